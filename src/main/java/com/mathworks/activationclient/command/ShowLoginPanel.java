/*
 * Panel command whose show hook calls showLoginPanel on the view and changes no model state.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

/**
 * Shows the sign-in panel.
 */
final class ShowLoginPanel extends ShowPanelCommandAdapter {

    @Override
    public void show(final ApplicationView v) {
        v.showLoginPanel();
    }
}
