/*
 * Panel command for choosing whom to activate for: its show hook calls the view's
 * showActivateOtherPanel and changes no model state.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

/**
 * Shows the panel to activate for oneself or for another person.
 */
final class ShowActivateOtherPanel extends ShowPanelCommandAdapter {

    @Override
    public void show(final ApplicationView v) {
        v.showActivateOtherPanel();
    }
}
