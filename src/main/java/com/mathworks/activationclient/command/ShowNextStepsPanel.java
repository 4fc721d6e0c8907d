/*
 * Panel command for manual activation; its show hook calls the view's showNextStepsPanel and
 * leaves the model untouched.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

/**
 * Shows the steps to activate this computer by hand.
 */
final class ShowNextStepsPanel extends ShowPanelCommandAdapter {

    @Override
    public void show(final ApplicationView v) {
        v.showNextStepsPanel();
    }
}
