package com.mathworks.activationclient.view.key;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * Panel that takes an activation key; it adds nothing to PanelInterface.
 */
public interface ActivationKeyPanel extends PanelInterface {
}
