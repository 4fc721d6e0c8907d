package com.mathworks.activationclient.controller;

import com.mathworks.instwiz.InstWizardIntf;

/** communicates back to the View.  Being an InstWiz gives some new methods, and
 * this interface also declares methods used to show the content panels */
public interface ApplicationView extends InstWizardIntf {

	/** Gives the view a controller to work with */
	void setApplicationController(ApplicationController controller);

	void showActivateOtherPanel();

	void showActivationOptionsPanel();

	void showActivationTypePanel();

	void showConfirmationPanel();

	void showCreateAccountPanel();
	
	/**
	 * The two-step verification panel is the only panel here that takes data. It needs the two-step
	 * message and the security token of the sign-in it verifies.
	 */
	void showTwoStepVerificationPanel(String twoStepMessage, String securityToken);

	void showEntitlementSelectionPanel();

	void showFinalPanel();

	void showLoginPanel();

	void showActivationKeyPanel();

	void showUserNamePanel();

	void showWelcomePanel();

	void showNextStepsPanel();

	// methods used during activation, currently called from controller.
	void setVerbose(boolean verbose);

	String getResource(String resourceName);

	void setLogLevel(String level);

    void setLogPath(String path);

    void showLicenseFileRetrievalPanel();

    void showEmailVerificationPanel();

    void showActivationModeOptionsPanel();

    void showStudentGuiltScreen();
}
