/*
 * Creates the activate-for-other panel from the wizard, its controller and an OptionPaneHandler
 * built on the wizard's frame. It then links panel and controller both ways: the panel keeps the
 * controller from its constructor, and setPanel gives the controller the panel.
 */
package com.mathworks.activationclient.view.other;

import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.OptionPaneHandler;

public final class ActivateOtherPanelFactory {
    private ActivateOtherPanelFactory() {
    }

    /**
     * Registers the new panel with the controller before returning it. The panel's dialogs are
     * centred on the wizard window.
     */
    public static ActivateOtherPanel createPanel(final InstWizardIntf app, final ActivateOtherPanelController controller) {
        final ActivateOtherPanel panel = new ActivateOtherPanelImpl(app, controller, new OptionPaneHandler(app.getFrame()));
        controller.setPanel(panel);
        return panel;
    }
}
