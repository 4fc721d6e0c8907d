/*
 * Controls the panel where the user picks the activation type for the account's selected
 * entitlement. updateModelSNU pairs the SNU type with USER_BASED locking, and updateModelDc pairs
 * the Dc type with COMPUTER_BASED locking. Both then share updateUserNameRequired, which stores
 * the locking type on the entitlement, mirrors its online-only flag into the model, and picks the
 * next panel. The model's activate state is validated before the chosen command reaches the Next
 * button.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommand;
import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.view.type.ActivationTypePanel;
import com.mathworks.activationclient.view.type.ActivationTypePanelController;
import com.mathworks.mlwebservices.InstallerEntitlement;
import com.mathworks.mlwebservices.LockingTypeConstants;

public class ActivationTypePanelControllerImpl
        extends BasePanelController
        implements ActivationTypePanelController {

    private ActivationTypePanel panel;

    public ActivationTypePanelControllerImpl(
            ApplicationController parentController,
            ActivationModel model,
            ControllerCommandFactory commandFactory) {
        super(parentController, model, commandFactory);
    }

    @Override
    public final void setPanel(ActivationTypePanel panel) {
        assert (null == this.panel);
        this.panel = panel;
        super.setPanel(panel);
    }

    @Override
    String getHelpPath() {
        return "help.type";
    }

    @Override
    public void updateModelSNU() {
        model.setActivationTypeSnu();
        updateUserNameRequired(LockingTypeConstants.USER_BASED);
    }

    @Override
    public void updateModelDc() {
        model.setActivationTypeDc();
        updateUserNameRequired(LockingTypeConstants.COMPUTER_BASED);
    }

    /**
     * Expects the account to have a selected entitlement; a null one fails at the first call made
     * on it.
     */
    protected void updateUserNameRequired(LockingTypeConstants lockingType) {
        ControllerCommand nextCommand;
        final InstallerEntitlement selectedEntitlement = model.getAccount().getSelectedEntitlement();
        // The named-user flag is read before the locking type is changed.
        final boolean isNamedUserEntitlement = selectedEntitlement.isNamedUserLicense();

        // The choice is written onto the account's selected entitlement itself, before any of the
        // checks below run.
        selectedEntitlement.setSelectedLockingType(lockingType);
        if (selectedEntitlement.isOnlineOnly()) {
            model.setInuSelected(true);
        } else {
            model.setInuSelected(false);
        }

        // Online-activatable entitlements leave the user name decision to the mode options panel.
        // That panel's controller repeats the checks below after the network choice is made.
        if (selectedEntitlement.isOnlineActivatableLicense()) {
            nextCommand = commandFactory.createShowActivationModeOptionsPanelCommand();
        } else if (selectedEntitlement.checkIfUsernameRequired()) {
            // An admin reaches the activate-other panel only with a named-user entitlement; every
            // other case asks for the user's own name.
            if (selectedEntitlement.isAdmin() && isNamedUserEntitlement) {
                model.getPeople();
                nextCommand = commandFactory.createShowActivateOtherPanelCommand();
            } else {
                model.activatingForSelf();
                nextCommand = commandFactory.createShowUserNamePanelCommand();
            }
        } else {
            model.activatingForSelf();
            if (model.getIsStudent()) {
                nextCommand = commandFactory.createShowStudentGuiltPanelCommand();
            } else {
                nextCommand = commandFactory.createShowConfirmationPanelCommand();
            }
        }

        model.validateActivateState();
        setNextButtonCommand(nextCommand);
    }
}
