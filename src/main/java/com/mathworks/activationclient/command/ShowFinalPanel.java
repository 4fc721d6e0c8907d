/*
 * Panel command whose show hook calls the view's showFinalPanel; it reads and changes no model
 * state.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

/**
 * Shows the last panel, after a license is installed.
 */
final class ShowFinalPanel extends ShowPanelCommandAdapter {

    @Override
    public void show(final ApplicationView v) {
        v.showFinalPanel();
    }
}
