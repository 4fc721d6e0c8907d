/*
 * Creates the panel, runs init with the controller, then hands the panel to the controller, so
 * each side references the other before use.
 */
package com.mathworks.activationclient.view.guiltscreen;

import com.mathworks.instwiz.InstWizardIntf;

public final class GuiltPanelFactory {

    private GuiltPanelFactory(){}

    public static GuiltPanel createPanel(
            final InstWizardIntf app,
            final GuiltPanelController controller) {

        GuiltPanelImpl panel = new GuiltPanelImpl(app);
        panel.init(controller);
        controller.setPanel(panel);
        return panel;
    }

}
