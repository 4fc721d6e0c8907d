/*
 * Panel command whose show hook calls the view's showWelcomePanel; it reads and changes no model
 * state.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

/**
 * Shows the first panel.
 */
final class ShowWelcomePanel extends ShowPanelCommandAdapter {

    @Override
    public void show(final ApplicationView v) {
        v.showWelcomePanel();
    }
}
