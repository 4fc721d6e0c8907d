/*
 * Builds the activation-key panel and registers it with its controller in one step.
 */
package com.mathworks.activationclient.view.key;

import com.mathworks.instwiz.InstWizardIntf;

public final class ActivationKeyPanelFactory {
    /**
     * Private constructor: only the static method is meant to be used.
     */
    private ActivationKeyPanelFactory() {
    }

    /**
     * Registers the new panel with the controller before returning it.
     */
    public static ActivationKeyPanel createPanel(final InstWizardIntf app, final ActivationKeyPanelController controller) {
        final ActivationKeyPanel panel = new ActivationKeyPanelImpl(app, controller);
        // setPanel runs before the panel is returned, so the controller is linked before the panel
        // is shown.
        controller.setPanel(panel);
        return panel;
    }
}
