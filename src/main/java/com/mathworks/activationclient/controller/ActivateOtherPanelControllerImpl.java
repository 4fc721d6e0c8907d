/*
 * Controls the panel where the user activates an entitlement either for themself or for another
 * person. Input typed in the panel goes straight to the model's setters. The model's replies come
 * back through the package-private dispatch overloads, one per message type, which fill panel
 * fields or decide what the Next button runs. setPanel must run before any dispatch that touches
 * the panel, since those methods use the field without a null check.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ActivatingForOther;
import com.mathworks.activationclient.model.message.ActivatingForSelf;
import com.mathworks.activationclient.model.message.InuSelected;
import com.mathworks.activationclient.model.message.IsLicenseAdmin;
import com.mathworks.activationclient.model.message.LeuData;
import com.mathworks.activationclient.model.message.UserNameRequired;
import com.mathworks.activationclient.model.message.ValidDataForActivateOther;
import com.mathworks.activationclient.model.message.ValidDataForActivateSelf;
import com.mathworks.activationclient.model.message.ValidateDataForInu;
import com.mathworks.activationclient.view.other.ActivateOtherPanel;
import com.mathworks.activationclient.view.other.ActivateOtherPanelController;

/**
 * Activate a selected entitlement with a select user.
 */
public class ActivateOtherPanelControllerImpl
        extends BasePanelController
        implements ActivateOtherPanelController {

    /**
     * Set once by setPanel; the assert rejects a second panel when assertions are enabled.
     */
    private ActivateOtherPanel panel;

    public ActivateOtherPanelControllerImpl(
            ApplicationController parentController,
            ActivationModel model,
            ControllerCommandFactory commandFactory) {
        super(parentController, model, commandFactory);
    }

    @Override
    public final void setPanel(ActivateOtherPanel panel) {
        assert (null == this.panel);
        this.panel = panel;
        // The user name field starts from the value the model already holds.
        final String userName = model.getUserName();
        this.panel.setUserNameFieldText(userName);
        // Initializes next button state
        model.notifyActivateState();

        super.setPanel(panel);
    }

    /**
     * Only the model is updated here. The panel changes mode in the dispatch overloads for
     * ActivatingForOther and ActivatingForSelf.
     */
    @Override
    public void activatingForOther() {
        model.activatingForOther();
    }

    @Override
    public void activatingForSelf() {
        model.activatingForSelf();
    }

    @Override
    public void setUserNameForSelf(String userName) {
        model.setUserNameForSelf(userName);
    }

    @Override
    public void setFirstNameForOther(String firstName) {
        model.setFirstNameForOther(firstName);
    }

    @Override
    public void setLastNameForOther(String lastName) {
        model.setLastNameForOther(lastName);
    }

    @Override
    public void setEmailForOther(final String email) {
        model.setEmailForOther(email);
    }

    @Override
    public void setUserNameForOther(String userName) {
        model.setUserNameForOther(userName);
    }

    void dispatch(final ActivatingForOther message) {
        panel.setActivatingOther();
    }

    void dispatch(final ActivatingForSelf message) {
        panel.setActivatingSelf();
    }

    void dispatch(final UserNameRequired message) {
        panel.setUserNameRequired(message.getValue());
    }

    void dispatch(final IsLicenseAdmin message) {
        // not used
    }

    /**
     * Valid data for the user themself leads to confirmation. Invalid data passes null, which
     * clears the Next command.
     */
    void dispatch(final ValidDataForActivateSelf message) {
        if (message.getValue()) {
            setNextButtonCommand(commandFactory.createShowConfirmationPanelCommand());
        } else {
            setNextButtonCommand(null);
        }
    }

    /**
     * Valid data for another person leads to creating that person's profile rather than going
     * straight to confirmation.
     */
    void dispatch(final ValidDataForActivateOther message) {
        if (message.getValue()) {
            setNextButtonCommand(commandFactory.createCreateProfileForOtherCommand());
        } else {
            setNextButtonCommand(null);
        }
    }

    /**
     * Routes to confirmation exactly as the self case does.
     */
    void dispatch(final ValidateDataForInu message) {
        if (message.getValue()) {
            setNextButtonCommand(commandFactory.createShowConfirmationPanelCommand());
        } else {
            setNextButtonCommand(null);
        }
    }

    /**
     * A false value leaves the panel's user name requirement as it was; only true forces it on.
     */
    void dispatch(final InuSelected message) {
        if (message.getValue()) {
            panel.setUserNameRequired(true);
        }
    }

    /**
     * Fills in the other person's details from the message and blanks the user name field, so a
     * name typed for an earlier person is not kept.
     */
    void dispatch(final LeuData message) {
        panel.setOtherFirstName(message.getFirstName());
        panel.setOtherLastName(message.getLastName());
        panel.setOtherEmailAddress(message.getEmailAddress());
        panel.setOtherUserName("");
    }

    @Override
    String getHelpPath() {
        return "help.other";
    }
}
