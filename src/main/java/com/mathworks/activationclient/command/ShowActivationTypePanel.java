/*
 * Panel command for the activation-type choice: its show hook calls showActivationTypePanel on the
 * view and leaves the model alone.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

/**
 * Shows the panel to choose between named-user and computer activation.
 */
final class ShowActivationTypePanel extends ShowPanelCommandAdapter {

    @Override
    public void show(final ApplicationView v) {
        v.showActivationTypePanel();
    }
}
