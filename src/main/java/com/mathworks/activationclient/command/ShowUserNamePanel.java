/*
 * Panel command for the user-name step; its show hook calls the view's showUserNamePanel and
 * changes no model state.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

/**
 * Shows the panel to enter the user name the license is locked to.
 */
final class ShowUserNamePanel extends ShowPanelCommandAdapter {

    @Override
    public void show(final ApplicationView v) {
        v.showUserNamePanel();
    }
}
