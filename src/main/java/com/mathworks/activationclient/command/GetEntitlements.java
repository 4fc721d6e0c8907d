/*
 * Routing command run after sign-in; it picks between validating a key and fetching the account's
 * licenses.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.instutil.services.ServiceThreadState;

/**
 * Runs after signing in. With an activation key already known (given at start, or entered when the
 * account was created) that key is validated. Otherwise the account's licenses are fetched: the
 * selection panel shows them, or, with none, the activation key panel asks for a key. A failed
 * fetch runs nothing, so the current panel stays.
 */
final class GetEntitlements implements ControllerCommand {

    public void execute(final ApplicationController controller) {
        final ActivationModel model = controller.getModel();
        final ControllerCommandFactory factory = controller.getCommandFactory();
        // Checked before any fetch, so in these cases this command never asks the license service
        // for the account's licenses.
        if (model.activationKeyPassedIntoClient() || model.isCreatingAccount()) {
            factory.createValidateEntitlementCommand().execute(controller);
        } else if (model.fetchEntitlements() == ServiceThreadState.SUCCESS) {
            // Read after the fetch, so it reflects the list that was just fetched.
            if (model.hasEntitlements()) {
                factory.createShowEntitlementSelectionPanelCommand().execute(controller);
            } else {
                factory.createShowActivationKeyPanelCommand().execute(controller);
            }
        }
    }
}
