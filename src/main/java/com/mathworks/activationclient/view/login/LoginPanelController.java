/*
 * Controller for the sign-in panel: it receives field texts and the sign-in or create-account
 * choice from the panel.
 */
package com.mathworks.activationclient.view.login;

import com.mathworks.activationclient.view.PanelControllerInterface;

/**
 * The panel sends each field's whole text after every edit, and the radio choice when it changes.
 */
public interface LoginPanelController extends PanelControllerInterface {

    void setPanel(LoginPanel panel);

    /**
     * Receives the full current text rather than the change, so an empty string means the field
     * was cleared.
     */
    void setEmailAddress(String emailAddress);

    /**
     * Gets the whole password text after each edit, empty when the field is cleared.
     */
    void setPassword(String password);

    /**
     * True when signing in is chosen, false when creating an account is chosen.
     */
    void setLoggingIn(boolean loggingIn);
}
