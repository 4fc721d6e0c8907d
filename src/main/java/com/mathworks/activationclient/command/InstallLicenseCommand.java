/*
 * Command that asks the model to install and moves to the final panel only when installLicense
 * returns true; on false the current panel stays.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;

/**
 * Installs the license and marker the last successful activation produced, then shows the final
 * panel.
 */
final class InstallLicenseCommand implements ControllerCommand {

    public void execute(final ApplicationController controller) {
        if (controller.getModel().installLicense()) {
            controller.getCommandFactory().createShowFinalPanelCommand().execute(controller);
        }
    }
}
