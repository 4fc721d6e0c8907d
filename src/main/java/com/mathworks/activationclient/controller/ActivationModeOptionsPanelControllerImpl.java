/*
 * Controls the panel that reports an activateNetwork choice for the entitlement the model already
 * holds. updateModel is the only method with logic. It sets the activation type from the
 * entitlement's named-user flag, records the network choice as InuSelected, and picks the next
 * panel. It then asks the model to validate the activate state and only afterwards hands the
 * chosen command to the Next button.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommand;
import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.view.activationmode.ActivationModeOptionsPanel;
import com.mathworks.activationclient.view.activationmode.ActivationModeOptionsPanelController;
import com.mathworks.mlwebservices.InstallerEntitlement;

final class ActivationModeOptionsPanelControllerImpl
        extends BasePanelController
        implements ActivationModeOptionsPanelController {

    ActivationModeOptionsPanelControllerImpl(
            ApplicationController applicationController,
            ActivationModel model,
            ControllerCommandFactory commandFactory) {
        super(applicationController, model, commandFactory);
    }

    /**
     * No panel field is kept here, unlike the other panel controllers; the panel is passed only to
     * the base class.
     */
    @Override
    public void setPanel(ActivationModeOptionsPanel panel) {
        super.setPanel(panel);
    }

    @Override
    String getHelpPath() {
        return "help.snuoptions";
    }

    @Override
    public void updateModel(final boolean activateNetwork) {
        final InstallerEntitlement installerEntitlement = model.getEntitlement();
        final boolean isNamedUserEntitlement = installerEntitlement.isNamedUserLicense();
        if (isNamedUserEntitlement) {
            model.setActivationTypeSnu();
        } else {
            model.setActivationTypeDc();
        }

        ControllerCommand nextCommand;
        // The user's choice sets InuSelected directly. The type panel and
        // ValidateEntitlementCommand instead copy the entitlement's isOnlineOnly flag.
        if (activateNetwork) {
            model.setInuSelected(true);
        } else {
            model.setInuSelected(false);
        }
        if (installerEntitlement.checkIfUsernameRequired()) {
            // Admin status comes from the entitlement itself, and the activate-other panel is
            // offered only for named-user entitlements. An admin of any other entitlement gets the
            // user name panel.
            if (installerEntitlement.isAdmin() && isNamedUserEntitlement) {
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
