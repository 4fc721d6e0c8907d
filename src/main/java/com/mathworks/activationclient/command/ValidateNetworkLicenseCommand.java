/*
 * Branch step between a successful activation and installation, chosen by a single model check.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;

/**
 * A network license file without a SERVER line cannot be installed on this computer; it is
 * reported instead. Any other license is installed.
 */
final class ValidateNetworkLicenseCommand implements ControllerCommand {

    public void execute(final ApplicationController controller) {
        final ControllerCommandFactory factory = controller.getCommandFactory();
        // True leads to an error dialog that leaves the wizard on its current panel; false chains
        // straight to installation and, on success, to the final panel.
        if (controller.getModel().activatingNetworkLicenseFileWithoutServerLine()) {
            factory.createShowUnprocessedLicenseFileCommand().execute(controller);
        } else {
            factory.createInstallLicenseCommand().execute(controller);
        }
    }
}
