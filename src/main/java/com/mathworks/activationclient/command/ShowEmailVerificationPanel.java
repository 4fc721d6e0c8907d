/*
 * Command that asks the view to show the email verification panel through the show-panel adapter.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

/**
 * Shows the email verification panel.
 *
 */
public class ShowEmailVerificationPanel extends ShowPanelCommandAdapter {

    @Override
    public void show(final ApplicationView view) {

        view.showEmailVerificationPanel();
    }
}
