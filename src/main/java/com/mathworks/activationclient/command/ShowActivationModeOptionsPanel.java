/*
 * Command that asks the view to show the activation mode options panel through the show-panel
 * adapter.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

/**
 * Show the activation mode options panel
 *
 */
class ShowActivationModeOptionsPanel extends ShowPanelCommandAdapter {

    @Override
    public void show(final ApplicationView v) {
        // tell View
        v.showActivationModeOptionsPanel();
    }
}
