package com.mathworks.activationclient.view.activationmode;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * View interface for the "License Type selection" wizard panel.
 */
public interface  ActivationModeOptionsPanel extends PanelInterface {
}
