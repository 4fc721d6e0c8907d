/*
 * Declares the controller contract for the account-creation panel. The panel pushes each field's
 * text through the update methods, reads the activation key once to prefill its field, and
 * receives its panel through setPanel.
 */
package com.mathworks.activationclient.view.create;

import com.mathworks.activationclient.view.PanelControllerInterface;

public interface CreateAccountPanelController extends PanelControllerInterface{

    /**
     * Read by the panel constructor; a null or empty value leaves the key field blank.
     */
    String getActivationKey();

    void setActivationKey(String activationKey);

    void updateEmailAddress(String emailAddress);

    void updateFirstName(String firstName);

    void updateLastName(String lastName);

    void updatePassword(String password);

    void updateRetypedEmailAddress(String retypedEmailAddress);

    void updateRetypedPassword(String retypedPassword);

    void setPanel(CreateAccountPanel panel);

}
