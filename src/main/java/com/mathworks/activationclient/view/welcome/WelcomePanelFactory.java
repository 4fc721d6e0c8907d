/*
 * Builds the welcome panel and links it to its controller both ways. The controller already hears
 * the default online choice inside the constructor, before setPanel runs.
 */
package com.mathworks.activationclient.view.welcome;

import com.mathworks.instwiz.InstWizardIntf;

public final class WelcomePanelFactory {
    private WelcomePanelFactory() {
    }

    /**
     * Registers the new panel with the controller before returning it.
     */
    public static WelcomePanel createPanel(final InstWizardIntf app, final WelcomePanelController controller) {
        final WelcomePanel panel = new WelcomePanelImpl(app, controller);
        controller.setPanel(panel);
        return panel;
    }
}
