/*
 * Command that closes the wizard through the controller's exit, with no model step.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;

/**
 * Ends the wizard.
 */
final class FinishCommand implements ControllerCommand {

    public void execute(final ApplicationController controller) {
        controller.exit();
    }
}
