/*
 * Next-button command that asks the model to activate. Only when that returns true does it hand on
 * to the network-license check, which ends in either an install or an error dialog.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;

/**
 * Activates in the model's current state. On success the license is checked and installed; on
 * failure nothing runs, so the current panel stays with the error the state reported.
 */
final class ActivateCommand implements ControllerCommand {

    public void execute(final ApplicationController controller) {
        if (controller.getModel().activate()) {
            controller.getCommandFactory().createValidateNetworkLicenseCommand().execute(controller);
        }
    }
}
