/*
 * Callbacks a two-step verification page needs: it receives its panel through setPanel and each
 * updated verification code.
 */
package com.mathworks.activationclient.view.verificationcode;

import com.mathworks.activationclient.view.PanelControllerInterface;

public interface TwoStepVerificationPanelController extends PanelControllerInterface {

    void setPanel(TwoStepVerificationPanel twoStepVerificationPanel);

    void updateVerificationCode(String verificationCode);
}
