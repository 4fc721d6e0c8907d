/*
 * Builds the license-type selection panel and links it to its controller in both directions.
 */
package com.mathworks.activationclient.view.activationmode;

import com.mathworks.instwiz.InstWizardIntf;

/**
 * Factory for creating the panel
 */
public final class ActivationModeOptionsPanelFactory {
    /**
     * Static-only utility; the private constructor prevents instances.
     */
    private ActivationModeOptionsPanelFactory() {}

    public static ActivationModeOptionsPanel createPanel(final InstWizardIntf app,
                                                         final ActivationModeOptionsPanelController controller) {
        ActivationModeOptionsPanelImpl panel = new ActivationModeOptionsPanelImpl(app);
        // init runs before setPanel, so the controller never receives a panel whose buttons and
        // nextButton field are not yet built.
        panel.init(controller);
        controller.setPanel(panel);

        return panel;
    }
}
