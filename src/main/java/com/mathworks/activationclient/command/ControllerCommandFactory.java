/*
 * Declares one creation method per controller step, each returning a ControllerCommand that runs
 * against an ApplicationController. Commands in this package, such as Login, LoginVerifyCommand
 * and IsNetworkCommand, fetch this factory from the controller to build the command they run next.
 * Flows therefore chain, with each command creating the one that follows it.
 */
package com.mathworks.activationclient.command;

import com.mathworks.mlwebservices.InstallerEntitlement;

/**
 * Factory for creating ControllerCommands.
 *
 */
public interface ControllerCommandFactory {

    ControllerCommand createActivateCommand();

    ControllerCommand createConnectToServiceCommand(ControllerCommand command);

    ControllerCommand createConnectToServiceCommand();

    /**
     * The activation counter and network-deploy values are passed as strings, like the account
     * fields.
     */
    ControllerCommand createCreateAccountForSelfCommand(final String emailAddress, final String password, final String firstName,
            final String lastName, final String activationKey, final String activationCounter,
            final String networkDeploy);

    ControllerCommand createCreateProfileForOtherCommand();

    ControllerCommand createValidateEntitlementCommand();

    ControllerCommand createValidateEntitlementCommand(ControllerCommand command);

    ControllerCommand createValidateEntitlementByActivationKeyCommand(String activationKey);

    ControllerCommand createValidateEntitlementByEntitlementIdCommand(String entitlementId);

    /**
     * Login and LoginVerifyCommand fall back to this command after a successful check when they
     * were given no next command.
     */
    ControllerCommand createGetEntitlementsCommand();

    ControllerCommand createLoginCommand(String username, String password, ControllerCommand command);

    /**
     * Login has the same two constructor shapes. Without a next command, it picks two-step
     * verification or entitlement retrieval after a successful login.
     */
    ControllerCommand createLoginCommand(String username, String password);

    ControllerCommand createShowActivateOtherPanelCommand();

    ControllerCommand createShowActivationOptionsPanelCommand();

    ControllerCommand createShowActivationTypePanelCommand();

    ControllerCommand createShowConfirmationPanelCommand();

    ControllerCommand createShowCreateAccountPanelCommand();

    ControllerCommand createShowEntitlementSelectionPanelCommand();

    ControllerCommand createShowFinalPanelCommand();

    ControllerCommand createShowLoginPanelCommand();

    ControllerCommand createShowActivationKeyPanelCommand();

    ControllerCommand createShowUserNamePanelCommand();

    ControllerCommand createShowWelcomePanelCommand();

    ControllerCommand createShowNextStepsPanelCommand();

    /**
     * Login fills both arguments from the account's two-step message and its current security
     * token.
     */
    ControllerCommand createShowTwoStepVerificationPanelCommand(String message, String securityToken);

    ControllerCommand createLoginVerifyCommand(String code);

    ControllerCommand createFinishCommand();

    /**
     * Starts the licensed program, then ends the wizard.
     */
    ControllerCommand createStartMatlabCommand();

    ControllerCommand createInstallLicenseCommand();

    ControllerCommand createStartSilentInstallCommand();

    /**
     * IsNetworkCommand substitutes this panel for its next command when the entitlement carries
     * the network property.
     */
    ControllerCommand createShowLicenseFileRetrievalPanelCommand();

    ControllerCommand createShowUnprocessedLicenseFileCommand();

    ControllerCommand createValidateNetworkLicenseCommand();

    /**
     * IsNetworkCommand takes the same pair and runs the given command only when the entitlement
     * lacks the network property.
     */
    ControllerCommand createIsNetworkCommand(final ControllerCommand command, final InstallerEntitlement ent);

    ControllerCommand createShowEmailVerificationPanel();

    ControllerCommand createShowActivationModeOptionsPanelCommand();

    ControllerCommand createShowStudentGuiltPanelCommand();
}
