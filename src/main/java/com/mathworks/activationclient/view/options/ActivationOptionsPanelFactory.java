/*
 * Builds the activation-options panel and links it to its controller both ways: the panel gets the
 * controller at construction, and the controller gets the panel through setPanel.
 */
package com.mathworks.activationclient.view.options;

import com.mathworks.instwiz.InstWizardIntf;

public final class ActivationOptionsPanelFactory {
    /**
     * Private, because the class only holds the static createPanel.
     */
    private ActivationOptionsPanelFactory() {
    }

    /**
     * Registers the new panel with the controller before returning it.
     */
    public static ActivationOptionsPanel createPanel(final InstWizardIntf app, final ActivationOptionsPanelController controller) {
        final ActivationOptionsPanel panel = new ActivationOptionsPanelImpl(app, controller);
        controller.setPanel(panel);
        return panel;
    }
}
