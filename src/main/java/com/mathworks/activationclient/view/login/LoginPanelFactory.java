/*
 * Builds the sign-in panel and hands it to its controller before returning it.
 */
package com.mathworks.activationclient.view.login;

import com.mathworks.instwiz.InstWizardIntf;

public final class LoginPanelFactory {
    /**
     * Private constructor: the class offers only a static method.
     */
    private LoginPanelFactory() {
    }

    /**
     * Registers the new panel with the controller before returning it.
     */
    public static LoginPanel createPanel(final InstWizardIntf app, final LoginPanelController controller) {
        final LoginPanel panel = new LoginPanelImpl(app, controller);
        // The controller gets the panel before any caller sees it.
        controller.setPanel(panel);
        return panel;
    }
}
