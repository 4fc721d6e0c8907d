/*
 * Command that carries an activation key fixed when it was built.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;

/**
 * Makes the given activation key the account's key and validates it.
 */
final class ValidateEntitlementByActivationKeyCommand implements ControllerCommand {
    private final String activationKey;

    ValidateEntitlementByActivationKeyCommand(final String activationKey) {
        this.activationKey = activationKey;
    }

    public void execute(final ApplicationController controller) {
        // Set first because the validation command takes no key and so works from the model's key;
        // the other order would validate the previous key.
        controller.getModel().setActivationKey(activationKey);
        controller.getCommandFactory().createValidateEntitlementCommand().execute(controller);
    }
}
