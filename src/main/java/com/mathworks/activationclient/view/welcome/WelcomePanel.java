package com.mathworks.activationclient.view.welcome;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * First panel of the wizard; it adds nothing to PanelInterface.
 */
public interface WelcomePanel extends PanelInterface {
}
