/*
 * Builds the create-account panel and hands it to its controller before anyone else gets it.
 */
package com.mathworks.activationclient.view.create;

import com.mathworks.instwiz.InstWizardIntf;

public final class CreateAccountPanelFactory {
    /**
     * Private constructor: the class is used only through its static method.
     */
    private CreateAccountPanelFactory() {
    }

    /**
     * Registers the new panel with the controller before returning it.
     */
    public static CreateAccountPanel createPanel(final InstWizardIntf app, final CreateAccountPanelController controller) {
        final CreateAccountPanel panel = new CreateAccountPanelImpl(app, controller);
        // The controller is given the panel before it is returned, so it never waits for it.
        controller.setPanel(panel);
        return panel;
    }
}
