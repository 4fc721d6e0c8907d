/*
 * Panel command for the license-file choice: its show hook calls the view's
 * showActivationOptionsPanel and touches no model state.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

/**
 * Shows the panel to activate from a license file or without one.
 */
final class ShowActivationOptionsPanel extends ShowPanelCommandAdapter {

    @Override
    public void show(final ApplicationView v) {
        v.showActivationOptionsPanel();
    }
}
