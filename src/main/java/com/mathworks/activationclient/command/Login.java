package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.mlwebservices.Account;

/**
 * If the credential is successfully validated, execute the next command. Otherwise, stay on the login page.
 *
 *
 */
class Login implements ControllerCommand {
    private ControllerCommand command = null;
    private String emailAddress;
    private String password;

    /**
     * A null command keeps the field null so execute picks the next step.
     */
    Login(final String username, final String password, final ControllerCommand command) {
        this(username, password);
        if (command != null) {
            this.command = command;
        }
    }

    Login(final String username, final String password) {
        this.emailAddress = username;
        this.password = password;
    }

    public void execute(final ApplicationController controller) {
        final ActivationModel model = controller.getModel();
        final Account account = model.getAccount();

        // A failed login runs nothing, so the current page stays showing.
        if (model.login(emailAddress, password)) {
            final ControllerCommandFactory commandFactory = controller.getCommandFactory();

            // The chosen command is stored, so executing again reuses it even if the verification
            // requirement changes.
            if (command == null) {
                // If further validation is needed, then go to the verification panel,
                // otherwise go straight to retrieving the entitlements
                if (account.isCodeVerificationRequired()) {
                    command = commandFactory.createShowTwoStepVerificationPanelCommand(
                            account.getTwoSVMessage(), account.getSecurityToken());
                } else {
                    command = commandFactory.createGetEntitlementsCommand();
                }
            }
            command.execute(controller);
        }
    }
}
