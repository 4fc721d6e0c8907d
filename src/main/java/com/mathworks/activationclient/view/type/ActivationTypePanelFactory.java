/*
 * Builds the activation-type panel and links it to its controller both ways: the panel keeps the
 * controller from its constructor, and setPanel gives the controller the panel.
 */
package com.mathworks.activationclient.view.type;

import com.mathworks.instwiz.InstWizardIntf;

public final class ActivationTypePanelFactory {
    private ActivationTypePanelFactory() {
    }

    /**
     * Registers the new panel with the controller before returning it.
     */
    public static ActivationTypePanel createPanel(final InstWizardIntf app, final ActivationTypePanelController controller) {
        final ActivationTypePanel panel = new ActivationTypePanelImpl(app, controller);
        controller.setPanel(panel);
        return panel;
    }
}
