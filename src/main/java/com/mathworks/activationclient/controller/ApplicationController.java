/*
 * Contract of the top-level controller that commands and panel controllers share. It exposes the
 * model and the command factory, which commands such as ValidateEntitlementCommand read. It also
 * offers a getter for each panel's controller, the navigation calls nextPanel and backPanel,
 * application-level error dispatch, help lookup and exit.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ErrorMessage;
import com.mathworks.activationclient.view.activationmode.ActivationModeOptionsPanelController;
import com.mathworks.activationclient.view.confirm.ConfirmationPanelController;
import com.mathworks.activationclient.view.create.CreateAccountPanelController;
import com.mathworks.activationclient.view.emailverification.EmailVerificationPanelController;
import com.mathworks.activationclient.view.finish.FinalPanelController;
import com.mathworks.activationclient.view.guiltscreen.GuiltPanelController;
import com.mathworks.activationclient.view.key.ActivationKeyPanelController;
import com.mathworks.activationclient.view.login.LoginPanelController;
import com.mathworks.activationclient.view.options.ActivationOptionsPanelController;
import com.mathworks.activationclient.view.other.ActivateOtherPanelController;
import com.mathworks.activationclient.view.selection.EntitlementSelectionPanelController;
import com.mathworks.activationclient.view.steps.NextStepsPanelController;
import com.mathworks.activationclient.view.type.ActivationTypePanelController;
import com.mathworks.activationclient.view.username.UserNamePanelController;
import com.mathworks.activationclient.view.verificationcode.TwoStepVerificationPanelController;
import com.mathworks.activationclient.view.welcome.WelcomePanelController;

/**
 * Main application Controller.
 */
public interface ApplicationController {
    /**
     * Start the application.
     */
    void start();

    /**
     * Each panel's controller is reached through these getters.
     */
    ActivateOtherPanelController getActivateOtherPanelAdapter();

    ActivationOptionsPanelController getActivationOptionsPanelAdapter();

    ActivationTypePanelController getActivationTypePanelAdapter();

    ConfirmationPanelController getConfirmationPanelAdapter();

    CreateAccountPanelController getCreateAccountPanelAdapter();

    EntitlementSelectionPanelController getEntitlementSelectionPanelAdapter();

    FinalPanelController getFinalPanelAdapter();

    LoginPanelController getLoginPanelAdapter();

    ActivationKeyPanelController getActivationKeyPanelAdapter();

    UserNamePanelController getUserNamePanelAdapter();

    WelcomePanelController getWelcomePanelAdapter();

    NextStepsPanelController getNextStepsPanelAdapter();

    ApplicationView getApplicationView();

    /**
     * Moves forward by taking a ShowPanelCommand, the kind of command the panel controllers place
     * on their Next buttons.
     */
    void nextPanel(ShowPanelCommand command);

    void backPanel();

    /**
     * Errors reach the application level through this method, separate from the per-message
     * dispatch overloads of each panel controller.
     */
    void dispatch(final ErrorMessage errorMessage);

    ActivationModel getModel();

    void exit();

    /**
     * Keeps the process of the licensed program that StartMatlabCommand started.
     */
    void setMatlabProcess(Process process);

    /**
     * helpKey is a key such as "help.key", as returned by a panel controller's getHelpPath.
     * getLocalizedHelpPath below works on the resource text of such a key instead.
     */
    void helpButton(String helpKey);

    /**
     * ValidateEntitlementCommand obtains its factory here rather than holding one of its own.
     */
    ControllerCommandFactory getCommandFactory();

    EmailVerificationPanelController getEmailVerificationPanelAdapter();

    /**
     * helpPath is the resource text of a help key such as "help.key", not the key itself.
     */
    String getLocalizedHelpPath(String helpPath);

    /**
     * Returns the controller of the activation mode options panel, whose help key is
     * "help.snuoptions".
     */
    ActivationModeOptionsPanelController getSnuOptionsPanelAdapter();

    /**
     * Controller of the student guilt panel, which is chosen when the model's student flag is set.
     */
    GuiltPanelController getStudentGuiltScreenAdaptor();

    TwoStepVerificationPanelController getTwoStepVerificationPanelAdapter();
}
