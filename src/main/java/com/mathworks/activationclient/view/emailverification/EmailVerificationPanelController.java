/*
 * Controller for the e-mail verification panel; it receives the panel once created.
 */
package com.mathworks.activationclient.view.emailverification;

import com.mathworks.activationclient.view.PanelControllerInterface;

public interface EmailVerificationPanelController extends PanelControllerInterface {

    void setPanel(EmailVerificationPanel panel);
}
