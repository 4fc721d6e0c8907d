/*
 * Static-only factory with a private constructor. createPanel builds the implementation and
 * registers it through controller.setPanel before returning it, so the controller holds the panel
 * the caller receives.
 */
package com.mathworks.activationclient.view.verificationcode;

import com.mathworks.instwiz.InstWizardIntf;

public class TwoStepVerificationPanelFactory {
    private TwoStepVerificationPanelFactory() {
    }

    public static TwoStepVerificationPanel createPanel(InstWizardIntf frame, TwoStepVerificationPanelController controller, String message, String securityToken, String clientString) {
        TwoStepVerificationPanel myPanel = new TwoStepVerificationPanelImpl(frame, controller, message, securityToken, clientString);
        controller.setPanel(myPanel);
        return myPanel;
    }
}
