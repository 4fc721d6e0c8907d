/*
 * Panel controller whose Next signs in as the account just created, taking the credentials from
 * the model rather than from typed values.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.view.emailverification.EmailVerificationPanel;
import com.mathworks.activationclient.view.emailverification.EmailVerificationPanelController;
import com.mathworks.mlwebservices.Account;

/**
 * Controls the panel shown after an account is created. Next signs in with the new account.
 */
public class EmailVerificationPanelControllerImpl extends BasePanelController
        implements EmailVerificationPanelController {

    public EmailVerificationPanelControllerImpl(ApplicationController applicationController,
                                                ActivationModel model, ControllerCommandFactory commandFactory) {
        super(applicationController, model, commandFactory);
    }

    @Override
    public void setPanel(final EmailVerificationPanel panel) {
        // Adds nothing beyond the narrower panel type the view interface declares.
        super.setPanel(panel);
    }

    /**
     * The login is built when Next is pressed, from the account the last creation filled in.
     */
    @Override
    public void nextButton() {
        // The model must already hold an account, as after a successful creation; otherwise the
        // next line throws NullPointerException.
        final Account account = model.getAccount();
        // The command is set and then run in the same press, so Next on this panel is never
        // disabled through the base.
        setNextButtonCommand(commandFactory.createLoginCommand(account.getEmailAddress(), account.getPassword()));
        super.nextButton();
    }

    @Override
    String getHelpPath() {
        return "help.email";
    }
}
