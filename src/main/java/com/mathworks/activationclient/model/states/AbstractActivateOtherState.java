/*
 * Base for states that activate on behalf of another person. It announces itself with an
 * ActivatingForOther message and checks the other account's details, and subclasses pick the
 * message type that carries the result. Validation reads names from the other account but takes
 * the selected entitlement from the model's primary account.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ActivatingForOther;
import com.mathworks.activationclient.model.message.ActivationMessage;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.InstallerEntitlement;

abstract class AbstractActivateOtherState implements ActivateState {

    protected final ActivationModel activationModel;

    /**
     * Not set here; it stays null unless a subclass assigns it.
     */
    protected String licenseString;

    AbstractActivateOtherState(ActivationModel model) {
        activationModel = model;
    }

    public void notifyState() {
        activationModel.sendMessage(new ActivatingForOther());
    }

    public void validate() {
        boolean allGood = false;
        final Account otherAccount = activationModel.getOtherAccount();
        final String firstName = otherAccount.getFirstName();
        final String lastName = otherAccount.getLastName();
        final String userEmail = otherAccount.getEmailAddress();
        final String userName = otherAccount.getUserName();
        final InstallerEntitlement selectedEntitlement = activationModel.getAccount().getSelectedEntitlement();

        // With no selected entitlement the result stays false.
        if(selectedEntitlement != null) {
            // Named-user licenses also need a user name. For example, first "A", last "B", email
            // "x" and user name "" gives false here, but true for any other license type.
            if (selectedEntitlement.isNamedUserLicense()) {
                if ("".equalsIgnoreCase(firstName) || "".equalsIgnoreCase(lastName) || "".equalsIgnoreCase(userName)) {
                    allGood = false;
                } else {
                    allGood = userEmail.length() > 0;
                }
            } else {
                if ("".equalsIgnoreCase(firstName) || "".equalsIgnoreCase(lastName)) {
                    allGood = false;
                } else {
                    allGood = userEmail.length() > 0;
                }
            }
        }
        // The result is sent as a message; validate returns nothing.
        activationModel.sendMessage(createValidateMessage(allGood));
    }

    protected abstract ActivationMessage createValidateMessage(boolean allGood);

    public Account getAccount() {
        return activationModel.getOtherAccount();
    }

    public String getLicenseString() {
        return licenseString;
    }

}
