/*
 * Builds the final panel and links it to its controller before returning it.
 */
package com.mathworks.activationclient.view.finish;

import com.mathworks.instwiz.InstWizardIntf;

public final class FinalPanelFactory {
    /**
     * Private constructor: the class has only a static method.
     */
    private FinalPanelFactory() {
    }

    /**
     * Registers the new panel with the controller before returning it.
     */
    public static FinalPanel createPanel(final InstWizardIntf app, final FinalPanelController controller) {
        final FinalPanel panel = new FinalPanelImpl(app, controller);
        // The controller gets the panel first, so it holds it before any caller can show it.
        controller.setPanel(panel);
        return panel;
    }
}
