/*
 * Builds controller commands by creating a new command object for each request and passing any
 * arguments straight to that command's constructor. The class is final and holds no fields, so
 * calls may come in any order and share no state. Overloads that take a ControllerCommand hand it
 * to the new command as the step to run next. ValidateEntitlementCommand, for one, runs that step
 * only when its lookup is not cancelled and finds no entitlement.
 */
package com.mathworks.activationclient.command;

import com.mathworks.mlwebservices.InstallerEntitlement;

/**
 * Default implementation of the ControllerCommandFactory.
 *
 */
public final class ControllerCommandFactoryImpl implements ControllerCommandFactory {

    /**
     * Every method returns a new instance; nothing is cached or shared between calls.
     */
    public ControllerCommand createActivateCommand() {
        return new ActivateCommand();
    }

    public ControllerCommand createConnectToServiceCommand(final ControllerCommand command) {
        // The given command is handed to ConnectToService unchanged, and a null argument is not
        // checked here.
        return new ConnectToService(command);
    }

    public ControllerCommand createConnectToServiceCommand() {
        // This form gives ConnectToService no next command.
        return new ConnectToService();
    }

    public ControllerCommand createCreateAccountForSelfCommand(final String emailAddress,
                                                               final String password,
                                                               final String firstName,
                                                               final String lastName,
                                                               final String activationKey,
                                                               final String activationCounter,
                                                               final String networkDeploy) {
        // activationCounter and networkDeploy are passed through unchanged along with the profile
        // fields.
        return new CreateProfileForSelf(emailAddress, password, firstName, lastName, activationKey, activationCounter, networkDeploy);
    }

    public ControllerCommand createCreateProfileForOtherCommand() {
        return new CreateProfileForOther();
    }

    public ControllerCommand createValidateEntitlementCommand() {
        // With no next command, a ValidateEntitlementCommand whose lookup finds no entitlement
        // runs nothing further.
        return new ValidateEntitlementCommand();
    }

    public ControllerCommand createValidateEntitlementCommand(final ControllerCommand command) {
        // The command given here runs only if the lookup is not cancelled and returns no
        // entitlement. A found entitlement replaces it with a panel command wrapped by
        // createIsNetworkCommand.
        return new ValidateEntitlementCommand(command);
    }

    public ControllerCommand createValidateEntitlementByActivationKeyCommand(final String activationKey) {
        // The key is captured when the command is created; the ID variant below takes an
        // entitlement ID instead.
        return new ValidateEntitlementByActivationKeyCommand(activationKey);
    }

    public ControllerCommand createValidateEntitlementByEntitlementIdCommand(final String entitlementId) {
        return new ValidateEntitlementByEntitlementIdCommand(entitlementId);
    }

    public ControllerCommand createGetEntitlementsCommand() {
        return new GetEntitlements();
    }

    public ControllerCommand createLoginCommand(final String username, final String password, final ControllerCommand command) {
        // A null command is ignored by Login, which then uses its default routing after a
        // successful login.
        return new Login(username, password, command);
    }

    public ControllerCommand createLoginCommand(final String username, final String password) {
        // Login decides the next step only after a successful login.
        return new Login(username, password);
    }

    public ControllerCommand createShowActivateOtherPanelCommand() {
        // ValidateEntitlementCommand asks for this panel when a username is required and the
        // account is an admin of the selected entitlement, after calling getPeople.
        return new ShowActivateOtherPanel();
    }

    public ControllerCommand createShowActivationOptionsPanelCommand() {
        return new ShowActivationOptionsPanel();
    }

    public ControllerCommand createShowActivationTypePanelCommand() {
        // ValidateEntitlementCommand picks this panel when the entitlement is UNSET and the model
        // is not anonymous DC.
        return new ShowActivationTypePanel();
    }

    public ControllerCommand createShowConfirmationPanelCommand() {
        // ValidateEntitlementCommand picks this panel for an anonymous DC model, or for a self
        // activation whose student flag is false.
        return new ShowConfirmationPanel();
    }

    public ControllerCommand createShowCreateAccountPanelCommand() {
        return new ShowCreateAccountPanel();
    }

    public ControllerCommand createShowEmailVerificationPanel() {
        return new ShowEmailVerificationPanel();
    }

    public ControllerCommand createShowActivationModeOptionsPanelCommand() {
        // ValidateEntitlementCommand picks this panel for an online activatable entitlement once
        // the anonymous DC and UNSET checks have failed.
        return new ShowActivationModeOptionsPanel();
    }

    public ControllerCommand createShowStudentGuiltPanelCommand() {
        // The method name and the class name differ. ValidateEntitlementCommand asks for this
        // command when the model's student flag is true.
        return new ShowStudentGuiltScreen();
    }

    public ControllerCommand createShowEntitlementSelectionPanelCommand() {
        return new ShowEntitlementSelectionPanel();
    }

    public ControllerCommand createShowFinalPanelCommand() {
        return new ShowFinalPanel();
    }

    public ControllerCommand createShowLoginPanelCommand() {
        return new ShowLoginPanel();
    }

    public ControllerCommand createShowActivationKeyPanelCommand() {
        return new ShowActivationKeyPanel();
    }

    public ControllerCommand createShowUserNamePanelCommand() {
        // ValidateEntitlementCommand picks this panel when a username is required but the account
        // is not an admin of the selected entitlement.
        return new ShowUserNamePanel();
    }

    public ControllerCommand createShowWelcomePanelCommand() {
        return new ShowWelcomePanel();
    }

    public ControllerCommand createShowNextStepsPanelCommand() {
        return new ShowNextStepsPanel();
    }

    public ControllerCommand createShowTwoStepVerificationPanelCommand(final String message, final String securityToken) {
        // The token is copied into the command now, so a token changed later is not shown.
        return new ShowTwoStepVerificationPanel(message, securityToken);
    }

    public ControllerCommand createLoginVerifyCommand(final String code) {
        // LoginVerifyCommand always continues with entitlement retrieval after a successful
        // verification.
        return new LoginVerifyCommand(code);
    }

    public ControllerCommand createFinishCommand() {
        return new FinishCommand();
    }

    public ControllerCommand createStartMatlabCommand() {
        return new StartMatlabCommand();
    }

    public ControllerCommand createInstallLicenseCommand() {
        return new InstallLicenseCommand();
    }

    public ControllerCommand createStartSilentInstallCommand() {
        return new StartSilentInstallCommand();
    }

    public ControllerCommand createShowLicenseFileRetrievalPanelCommand() {
        return new ShowLicenseFileRetrievalPanelCommand();
    }

    public ControllerCommand createShowUnprocessedLicenseFileCommand() {
        return new ShowUnprocessedLicenseFileCommand();
    }

    /**
     * ValidateEntitlementCommand passes every panel command it chooses through this method, so the
     * network check always wraps that step.
     */
    public ControllerCommand createIsNetworkCommand(final ControllerCommand command, final InstallerEntitlement ent) {
        // IsNetworkCommand runs the given command only when the entitlement lacks the network
        // property.
        return new IsNetworkCommand(command, ent);
    }

    public ControllerCommand createValidateNetworkLicenseCommand() {
        return new ValidateNetworkLicenseCommand();
    }

}
