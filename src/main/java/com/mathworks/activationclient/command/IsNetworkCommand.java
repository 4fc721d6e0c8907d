package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.mlwebservices.InstallerEntitlement;

/**
 * Determines if the entitlement received from the user was license file based
 * or server-based, and shows a panel accordingly.
 *
 */
final class IsNetworkCommand implements ControllerCommand {
    private ControllerCommand command;
    private final InstallerEntitlement ent;

    IsNetworkCommand(final ControllerCommand command,
                     final InstallerEntitlement ent) {
        // command may be null only if ent always has the network property, because execute runs it
        // otherwise.
        this.command = command;
        this.ent = ent;
    }

    public void execute(final ApplicationController controller) {
        // ent must be non-null. The replacement is stored in the field, so later executions reuse
        // it.
        if (ent.isNetworkPropertyPresent()) {
            // SERVER_BASED.
            command = controller.getCommandFactory().createShowLicenseFileRetrievalPanelCommand();
        }

        // Run either the given next command or the license file retrieval panel.
        command.execute(controller);
    }
}
