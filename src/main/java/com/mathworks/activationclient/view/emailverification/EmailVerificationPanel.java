package com.mathworks.activationclient.view.emailverification;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * Panel that asks the user to verify the new account's e-mail address; it adds nothing to
 * PanelInterface.
 */
public interface EmailVerificationPanel extends PanelInterface {
}
