/*
 * Command that asks the view to show the student guilt screen through the show-panel adapter.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

/**
 * Shows the student guilt screen.
 *
 */
final class ShowStudentGuiltScreen extends ShowPanelCommandAdapter {

    public void show(final ApplicationView v) {
        v.showStudentGuiltScreen();
    }
}
