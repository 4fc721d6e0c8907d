/*
 * Panel command that reaches the confirmation step; its show hook calls the view's
 * showConfirmationPanel and changes no model state.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

/**
 * Shows the panel that confirms what is about to be activated.
 */
final class ShowConfirmationPanel extends ShowPanelCommandAdapter {

    @Override
    public void show(final ApplicationView v) {
        v.showConfirmationPanel();
    }
}
