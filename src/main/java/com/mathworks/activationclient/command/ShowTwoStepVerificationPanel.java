/*
 * Command that captures a two-step message and security token at construction and passes both to
 * the view when shown.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

/**
 * Shows the two-step verification panel with the given message and security token.
 *
 */
public class ShowTwoStepVerificationPanel extends ShowPanelCommandAdapter {
    /**
     * Login supplies this value from the account's two-step message.
     */
    private String twoSVMessage;
    /**
     * Login supplies the account's current security token here.
     */
    private String securityToken;

    public ShowTwoStepVerificationPanel(final String message, final String token) {
        this.twoSVMessage = message;
        this.securityToken = token;
    }

    public void show(final ApplicationView view) {

        view.showTwoStepVerificationPanel(twoSVMessage, securityToken);
    }
}
