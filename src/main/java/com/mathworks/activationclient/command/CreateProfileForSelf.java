/*
 * Command that carries the create-account values captured when it was built and passes them to the
 * model when it runs.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;

/**
 * Creates an account with the values typed on the create-account panel, then shows the panel that
 * asks to verify its e-mail address. A failed creation runs nothing, so the panel stays.
 */
final class CreateProfileForSelf implements ControllerCommand {
    /**
     * Fixed at construction, so typing on the panel afterwards does not change them; new values
     * need a new command.
     */
    private final String emailAddress;
    private final String password;
    private final String firstName;
    private final String lastName;
    private final String activationKey;

    /**
     * The activation counter and network deploy values are accepted as the factory passes them;
     * nothing reads them.
     */
    CreateProfileForSelf(final String emailAddress, final String password, final String firstName,
                         final String lastName, final String activationKey, final String activationCounter,
                         final String networkDeploy) {
        this.emailAddress = emailAddress;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.activationKey = activationKey;
    }

    public void execute(final ApplicationController controller) {
        // Only the first five values reach the model. A true result chains to the e-mail
        // verification panel, whose Next later signs in with the account this call filled in.
        if (controller.getModel().createProfileForSelf(emailAddress, password, firstName, lastName, activationKey)) {
            controller.getCommandFactory().createShowEmailVerificationPanel().execute(controller);
        }
    }
}
