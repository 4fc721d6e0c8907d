/*
 * Builds the guidance panel and links it to its controller both ways: the panel keeps the
 * controller from its constructor, and setPanel gives the controller the panel.
 */
package com.mathworks.activationclient.view.steps;

import com.mathworks.instwiz.InstWizardIntf;

public final class NextStepsPanelFactory {
    private NextStepsPanelFactory() {
    }

    /**
     * Registers the new panel with the controller before returning it.
     */
    public static NextStepsPanel createPanel(final InstWizardIntf app, final NextStepsPanelController controller) {
        final NextStepsPanel panel = new NextStepsPanelImpl(app, controller);
        controller.setPanel(panel);
        return panel;
    }
}
