/*
 * Wizard command that, when run, asks the application view to show the activation-mode options
 * panel.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

final class ShowSnuOptionsPanel extends ShowPanelCommandAdapter {
    public void show(ApplicationView view) {
        view.showActivationModeOptionsPanel();
    }
}
