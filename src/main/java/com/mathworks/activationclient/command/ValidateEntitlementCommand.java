/*
 * Looks up the entitlement for the account's activation key, decides which wizard step follows,
 * and runs that step at once. execute reads the key from the model's account and asks the model
 * for the entitlement. It copies the student and online-only flags onto the model and picks a
 * panel command by a fixed order of checks. The chosen command is wrapped by the factory's network
 * command together with the entitlement, and the wrapper is what runs. A cancelled lookup ends the
 * command with nothing run.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceResponse;
import com.mathworks.instutil.services.ServiceThreadState;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.InstallerEntitlement;

final class ValidateEntitlementCommand implements ControllerCommand {
    /**
     * Step to run after the lookup. A value given to the constructor runs only when the lookup
     * returns no entitlement, because any returned entitlement overwrites it.
     */
    private ControllerCommand nextCommand;

    /* Default Constructor.  Use this when we don't know the next step.  */
    ValidateEntitlementCommand() {
    }

    /* Use this if we want to go to a specific next step. */
    ValidateEntitlementCommand(ControllerCommand nextCommand) {
        this.nextCommand = nextCommand;
    }


    @Override
    public void execute(ApplicationController controller) {
        final ActivationModel model = controller.getModel();
        Account account = model.getAccount();
        String activationKey = account.getActivationKey();
        final WebServiceResponse<InstallerEntitlement> response =
                model.getEntitlementByActivationKey(activationKey);

        if (response.getState() != ServiceThreadState.CANCELLED) {
            final InstallerEntitlement entitlement = response.getResult();
            // With a null result the field keeps its constructor value and runs it below if it is
            // non-null. The no-argument constructor leaves it null, so in that case nothing runs.
            if (entitlement != null) {
                ControllerCommandFactory factory =
                        controller.getCommandFactory();
                if (entitlement.isGuiltScreenRequired()) {
                    model.setIsStudent(true);
                } else {
                    model.setIsStudent(false);
                }
                if (entitlement.isOnlineOnly()) {
                    model.setInuSelected(true);
                } else {
                    model.setInuSelected(false);
                }
                // Order matters here. When isDcAnonymous holds, confirmation is chosen before the
                // entitlement's own type is examined. After that, an unset entitlement goes to the
                // activation type panel and an online-activatable one goes to the mode options
                // panel.
                if (model.isDcAnonymous()) {
                    model.activatingForSelf();
                    nextCommand = factory.createShowConfirmationPanelCommand();
                } else if (entitlement.isUNSETEntitlement()) {
                    nextCommand =
                            factory.createShowActivationTypePanelCommand();

                } else if (entitlement.isOnlineActivatableLicense()) {
                    nextCommand = factory.createShowActivationModeOptionsPanelCommand();
                } else if (entitlement.checkIfUsernameRequired()) {
                    final InstallerEntitlement selectedEntitlement =
                            account.getSelectedEntitlement();
                    // Admin rights are checked against the id of the account's selected
                    // entitlement, not the one just fetched. For an admin, getPeople is called on
                    // the model and the activate-other panel is chosen.
                    if (account.isAdmin(selectedEntitlement.getId())) {
                        model.getPeople();
                        nextCommand =
                                factory.createShowActivateOtherPanelCommand();
                    } else {
                        model.activatingForSelf();
                        nextCommand =
                                factory.createShowUserNamePanelCommand();
                    }
                } else {
                    model.activatingForSelf();
                    // The student flag was set from isGuiltScreenRequired above, so such
                    // entitlements get the student guilt panel instead of confirmation.
                    if (model.getIsStudent()) {
                        nextCommand =
                                factory.createShowStudentGuiltPanelCommand();
                    } else {
                        nextCommand =
                                factory.createShowConfirmationPanelCommand();
                    }
                }
                // Every branch above has set nextCommand, so this wrap always receives a panel
                // command.
                nextCommand = factory.createIsNetworkCommand(nextCommand,
                                                             entitlement);
            }
            if (nextCommand != null) {
                nextCommand.execute(controller);
            }
        }
    }
}
