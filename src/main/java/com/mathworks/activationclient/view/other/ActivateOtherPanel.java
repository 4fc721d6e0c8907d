/*
 * Declares the view that an activation page drives to choose between activating for the current
 * user or for someone else, with setters that fill in the other person's name, email address and
 * user name.
 */
package com.mathworks.activationclient.view.other;

import com.mathworks.activationclient.view.PanelInterface;
import com.mathworks.instwiz.InstWizardIntf;

/**
 * View for choosing whether activation is for this user or another.
 */
public interface ActivateOtherPanel extends PanelInterface {
    void setUserNameFieldText(final String username);

    void setActivatingOther();

    void setActivatingSelf();

    void setUserNameRequired(boolean required);

    void setOtherFirstName(String firstName);

    void setOtherLastName(String lastName);

    void setOtherEmailAddress(String emailAddress);

    void setOtherUserName(String userName);

    InstWizardIntf getApp();
}
