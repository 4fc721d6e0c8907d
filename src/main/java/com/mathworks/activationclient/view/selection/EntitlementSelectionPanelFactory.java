/*
 * Builds the entitlement-selection panel and links it to its controller both ways: the panel keeps
 * the controller from its constructor, and setPanel gives the controller the panel.
 */
package com.mathworks.activationclient.view.selection;

import com.mathworks.instwiz.InstWizardIntf;

public final class EntitlementSelectionPanelFactory {
    private EntitlementSelectionPanelFactory() {
    }

    /**
     * Registers the new panel with the controller before returning it.
     */
    public static EntitlementSelectionPanel createPanel(final InstWizardIntf app, final EntitlementSelectionPanelController controller) {
        final EntitlementSelectionPanel panel = new EntitlementSelectionPanelImpl(app, controller);
        controller.setPanel(panel);
        return panel;
    }
}
