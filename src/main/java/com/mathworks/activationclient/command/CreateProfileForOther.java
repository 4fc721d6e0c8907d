/*
 * Command that leaves profile creation to the model, which takes no arguments here, and moves on
 * to the confirmation panel only on a true result.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;

/**
 * Creates the profile of the person activated for from the values on the activate-other panel,
 * then shows the confirmation panel. A failed creation runs nothing, so the panel stays.
 */
final class CreateProfileForOther implements ControllerCommand {

    public void execute(final ApplicationController controller) {
        if (controller.getModel().createProfileForOther()) {
            controller.getCommandFactory().createShowConfirmationPanelCommand().execute(controller);
        }
    }
}
