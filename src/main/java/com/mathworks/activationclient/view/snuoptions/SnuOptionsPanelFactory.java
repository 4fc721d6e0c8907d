package com.mathworks.activationclient.view.snuoptions;

import com.mathworks.instwiz.InstWizardIntf;

/**
 * A static factory class which can create a {@link SnuOptionsPanel}.
 */
public final class SnuOptionsPanelFactory {

    private SnuOptionsPanelFactory() {
    }

    /**
     * Create and return a {@link SnuOptionsPanel}.
     * @return SnuOptionsPanel
     */
    public static SnuOptionsPanel createPanel(final InstWizardIntf app,
                                              final SnuOptionsPanelController controller) {
        // init must run before the controller gets the panel, because nextButton stays null until
        // init creates it.
        final SnuOptionsPanelImpl panel = new SnuOptionsPanelImpl(app);
        panel.init(controller);
        controller.setPanel(panel);
        return panel;
    }
}
