/*
 * Collects the create-account form fields as the user edits them and lets the model judge them as
 * a whole. Each setter stores one field and passes all seven current values to
 * validateCreateAccountData; fields not yet edited are still null. The model's
 * ValidCreateAccountData reply either sets Next to a create-account command built from the stored
 * values or clears it.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ValidCreateAccountData;
import com.mathworks.activationclient.view.create.CreateAccountPanel;
import com.mathworks.activationclient.view.create.CreateAccountPanelController;

/** Controls the CreateAccountPanel.  See its superclass for how it works. */
public class CreateAccountPanelControllerImpl extends BasePanelController
implements CreateAccountPanelController {

    private CreateAccountPanel panel;
    private String emailAddress;
    private String firstName;
    private String lastName;
    private String activationKey;
    private String password;
    private String retypedEmailAddress;
    private String retypedPassword;

    public CreateAccountPanelControllerImpl(ApplicationController applicationController,
		    ActivationModel model, ControllerCommandFactory commandFactory) {
        super(applicationController, model, commandFactory);
    }

    @Override public final void setPanel(final CreateAccountPanel newPanel) {
        assert null == panel;
        panel = newPanel;
	super.setPanel(newPanel);
	// Next is cleared after the base setup, so no command is attached until the model reports
	// valid data.
	setNextButtonCommand(null);
    }
    /**
     * Returns the model's initial activation key, not the value stored by setActivationKey.
     */
    public String getActivationKey() {
        return model.getInitialActivationKey();
    }
    public void updateEmailAddress(String address) {
        emailAddress = address;
	model.validateCreateAccountData(emailAddress, retypedEmailAddress,
		password, retypedPassword, firstName, lastName, activationKey);
    }
    public void updateFirstName(String name) {
        firstName = name;
	model.validateCreateAccountData(emailAddress, retypedEmailAddress,
		password, retypedPassword, firstName, lastName, activationKey);
    }
    public void updateLastName(String name) {
        lastName = name;
	model.validateCreateAccountData(emailAddress, retypedEmailAddress,
		password, retypedPassword, firstName, lastName, activationKey);
    }
    public void updatePassword(String pw) {
        password = pw;
	model.validateCreateAccountData(emailAddress, retypedEmailAddress,
		password, retypedPassword, firstName, lastName, activationKey);
    }
    public void updateRetypedEmailAddress(String address) {
        retypedEmailAddress = address;
	model.validateCreateAccountData(emailAddress, retypedEmailAddress,
		password, retypedPassword, firstName, lastName, activationKey);
    }
    public void updateRetypedPassword(String pw) {
        retypedPassword = pw;
	model.validateCreateAccountData(emailAddress, retypedEmailAddress,
		password, retypedPassword, firstName, lastName, activationKey);
    }
    public void setActivationKey(String key) {
        activationKey = key;
	model.validateCreateAccountData(emailAddress, retypedEmailAddress,
		password, retypedPassword, firstName, lastName, activationKey);
    }
    void dispatch(final ValidCreateAccountData valid) {
        if (valid.getValue()) {
            // The command captures the field values at this moment, and its last two arguments are
            // passed as null. A later edit validates again and replaces or clears this command.
            setNextButtonCommand(commandFactory.createCreateAccountForSelfCommand(emailAddress, password,
                    firstName, lastName, activationKey, null, null));
        } else {
	    setNextButtonCommand(null);
	}
    }
    @Override String getHelpPath() {
        return "help.create";
    }
}
