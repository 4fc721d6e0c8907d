package com.mathworks.activationclient.view.type;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * Panel that chooses the activation type; it adds nothing to PanelInterface.
 */
public interface ActivationTypePanel extends PanelInterface {
}
