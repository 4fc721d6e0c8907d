/*
 * Runs a two-step verification code through the model and, only on success, continues to the next
 * command, by default entitlement retrieval.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.model.ActivationModel;

/**
 * If the verification code is successfully validated, execute the next command. Otherwise, stay on the current page.
 *
 */
class LoginVerifyCommand implements ControllerCommand {
    /**
     * Stays null until the first successful execute, which stores the created command so later
     * runs reuse it.
     */
    private ControllerCommand command = null;
    private String verificationCode;

    LoginVerifyCommand(final String code) {
        this.verificationCode = code;
    }

    public void execute(final ApplicationController controller) {
        final ActivationModel model = controller.getModel();

        // On failure, nothing runs and the current panel stays.
        if (model.loginVerify(verificationCode)) {
            final ControllerCommandFactory commandFactory = controller.getCommandFactory();

            if (command == null) {
                command = commandFactory.createGetEntitlementsCommand();
            }
            command.execute(controller);
        }
    }
}
