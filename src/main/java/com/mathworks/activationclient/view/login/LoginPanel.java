/*
 * Sign-in panel's view side; the controller can turn each sign-in field off on its own.
 */
package com.mathworks.activationclient.view.login;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * Panel to sign in with e-mail and password, or to choose creating an account.
 */
public interface LoginPanel extends PanelInterface {

    void setEmailTextFieldEnabled(boolean enabled);

    void setPasswordFieldEnabled(boolean enabled);
}
