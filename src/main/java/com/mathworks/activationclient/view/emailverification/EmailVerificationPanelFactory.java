/*
 * Builds the e-mail verification panel and registers it with its controller in one step.
 */
package com.mathworks.activationclient.view.emailverification;

import com.mathworks.instwiz.InstWizardIntf;

public final class EmailVerificationPanelFactory {
    /**
     * Private constructor: only the static method is meant to be used.
     */
    private EmailVerificationPanelFactory() {
    }

    /**
     * Registers the new panel with the controller before returning it.
     */
    public static EmailVerificationPanel createPanel(final InstWizardIntf app, final EmailVerificationPanelController controller) {
        final EmailVerificationPanel panel = new EmailVerificationPanelImpl(app, controller);
        // setPanel is called before returning, so the controller already holds the panel when a
        // caller shows it.
        controller.setPanel(panel);
        return panel;
    }
}
