/*
 * Shared logic for panels where the user picks an activation type. Each choice updates the
 * activation model and then stores, as the Next button's command, the panel the wizard should show
 * next. Both update methods pass through updateUserNameRequired.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommand;
import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.mlwebservices.Account;

abstract class ActivationTypeSelectionController extends BasePanelController {

    ActivationTypeSelectionController(ApplicationController appController,
                                      ActivationModel model,
                                      ControllerCommandFactory commandFactory) {
        super(appController, model, commandFactory);
    }

    public void updateModelInu() {
        model.setActivationTypeSnu();
        model.setInuSelected(true);
        // INU always takes the user-name path, whatever the entitlement says.
        updateUserNameRequired(true);
    }

    public void updateModelSnu() {
        model.setActivationTypeSnu();
        // Here the entitlement decides whether a user name is needed.
        updateUserNameRequired(model.getEntitlement().checkIfUsernameRequired());
    }

    private boolean isActivationType(final String activationType) {
        return model.getEntitlement().getActivationTypeId().equals(activationType);
    }
    
    protected void updateUserNameRequired(boolean userNameRequired) {
        ControllerCommand cmd;

        final Account account = model.getAccount();
        final String entId = account.getSelectedEntitlement().getId();
        // Compares the entitlement's activation type id with the literal "186"; the admin branch
        // below needs both this match and admin rights on the selected entitlement.
        final boolean isSnu = isActivationType("186");
        if (userNameRequired) {
            if (account.isAdmin(entId) && isSnu) {
                model.getPeople();
                cmd = commandFactory.createShowActivateOtherPanelCommand();
            } else {
                model.activatingForSelf();
                cmd = commandFactory.createShowUserNamePanelCommand();
            }
        } else {
            model.activatingForSelf();
            cmd = commandFactory.createShowConfirmationPanelCommand();
        }
        // Runs after whichever branch was taken, so validation sees the model as that branch left
        // it.
        model.validateActivateState();
        setNextButtonCommand(cmd);
    }
}
