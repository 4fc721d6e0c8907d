/*
 * Panel command whose show hook calls the view's showCreateAccountPanel; it reads and changes no
 * model state.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

/**
 * Shows the panel to create an account.
 */
final class ShowCreateAccountPanel extends ShowPanelCommandAdapter {

    @Override
    public void show(final ApplicationView v) {
        v.showCreateAccountPanel();
    }
}
