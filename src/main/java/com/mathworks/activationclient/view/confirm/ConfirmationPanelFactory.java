/*
 * Builds the confirmation panel and links it to its controller in one step.
 */
package com.mathworks.activationclient.view.confirm;

import com.mathworks.instwiz.InstWizardIntf;

public final class ConfirmationPanelFactory {
    /**
     * Private constructor: the class offers only a static method.
     */
    private ConfirmationPanelFactory() {
    }

    /**
     * Registers the new panel with the controller before returning it.
     */
    public static ConfirmationPanel createPanel(final InstWizardIntf app, final ConfirmationPanelController controller) {
        final ConfirmationPanel panel = new ConfirmationPanelImpl(app, controller);
        // setPanel runs before the panel is returned, so the controller holds it before any caller
        // can show it.
        controller.setPanel(panel);
        return panel;
    }
}
