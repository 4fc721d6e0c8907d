/*
 * Command that turns an entitlement id into the model's selected entitlement and activation key
 * before validation.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.mlwebservices.InstallerEntitlement;

/**
 * Selects the account's license with the given id and validates it by its own activation key. The
 * account's licenses are fetched first when none are known yet, as when the id was given at start.
 * With no license of that id nothing runs, so the current panel stays.
 */
final class ValidateEntitlementByEntitlementIdCommand implements ControllerCommand {
    private final String entitlementId;

    ValidateEntitlementByEntitlementIdCommand(final String entitlementId) {
        this.entitlementId = entitlementId;
    }

    public void execute(final ApplicationController controller) {
        final ActivationModel model = controller.getModel();
        if (!model.hasEntitlements()) {
            // The fetch result is not checked; the null test below covers a fetch that left no
            // matching license.
            model.fetchEntitlements();
        }
        model.setEntitlement(entitlementId);
        // The selection is read back, and null means no license with that id was found.
        final InstallerEntitlement entitlement = model.getEntitlement();
        if (entitlement != null) {
            // The key comes from the selected license and replaces any key already in the model,
            // because validation reads the model's key.
            model.setActivationKey(entitlement.getActivationKey());
            controller.getCommandFactory().createValidateEntitlementCommand().execute(controller);
        }
    }
}
