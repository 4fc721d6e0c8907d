/*
 * Panel controller that keeps the typed credentials and the choice between signing in and creating
 * an account, and rebuilds Next from the model's validity messages. Each setter asks the model to
 * validate the current pair. The ValidEmailAndPassword reply decides Next only while signing in.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.CreatingAccountForSelf;
import com.mathworks.activationclient.model.message.ValidEmailAndPassword;
import com.mathworks.activationclient.view.login.LoginPanel;
import com.mathworks.activationclient.view.login.LoginPanelController;

/**
 * Controls the sign-in panel. Signing in, Next runs the login command with the typed e-mail
 * address and password once both are filled; creating an account, Next shows the create-account
 * panel.
 */
public class LoginPanelControllerImpl extends BasePanelController implements LoginPanelController {

    /**
     * Null until setPanel. setLoggingIn uses it without a check, so it must only run after the
     * panel exists.
     */
    private LoginPanel panel;
    /**
     * The typed values. They stay here and reach the account only through a successful login,
     * which is what lets the login reuse a saved token only for the credentials it belongs to.
     */
    private String emailAddress = "";
    private String password = "";
    /**
     * The panel starts with signing in chosen.
     */
    private boolean loggingIn = true;

    public LoginPanelControllerImpl(ApplicationController applicationController,
                                    ActivationModel model, ControllerCommandFactory commandFactory) {
        super(applicationController, model, commandFactory);
    }

    @Override
    public void setPanel(final LoginPanel newPanel) {
        // Any Next command that messages set before this point is discarded by the null set below,
        // so the panel always opens with Next disabled.
        panel = newPanel;
        super.setPanel(newPanel);
        // Next stays disabled until an e-mail address and a password are typed.
        setNextButtonCommand(null);
    }

    public void setEmailAddress(final String address) {
        emailAddress = address;
        // Nothing is returned; Next changes only through the ValidEmailAndPassword overload, which
        // sees the pair as it stands now.
        model.validateEmailPassword(emailAddress, password);
    }

    public void setPassword(final String pw) {
        password = pw;
        model.validateEmailPassword(emailAddress, password);
    }

    public void setLoggingIn(final boolean loggingIn) {
        this.loggingIn = loggingIn;
        // Both fields follow the choice and are disabled while creating an account.
        panel.setEmailTextFieldEnabled(loggingIn);
        panel.setPasswordFieldEnabled(loggingIn);
        if (loggingIn) {
            model.setLoggingIn();
            // The model checks the account's values; the typed ones decide.
            model.validateEmailPassword(emailAddress, password);
        } else {
            // Next is set to the create-account panel only by the CreatingAccountForSelf overload,
            // not here.
            model.setCreatingAccount();
        }
    }

    /**
     * While creating an account is chosen, Next keeps showing the create-account panel.
     */
    void dispatch(final ValidEmailAndPassword valid) {
        if (loggingIn) {
            // A false reply clears Next. A true reply builds a login command from the values held
            // at that moment, so a later edit needs a new reply to replace it.
            setNextButtonCommand(valid.getValue() ? commandFactory.createLoginCommand(emailAddress, password) : null);
        }
    }

    void dispatch(final CreatingAccountForSelf creating) {
        // Unconditional, so it replaces any sign-in command that was set, whatever loggingIn
        // holds.
        setNextButtonCommand(commandFactory.createShowCreateAccountPanelCommand());
    }

    @Override
    String getHelpPath() {
        return "help.login";
    }
}
