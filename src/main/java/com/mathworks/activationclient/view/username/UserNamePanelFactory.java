/*
 * Creates the user name panel from the wizard, its controller and an OptionPaneHandler built on
 * the wizard's frame. It then links panel and controller both ways, with setPanel handing the
 * finished panel to the controller.
 */
package com.mathworks.activationclient.view.username;

import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.OptionPaneHandler;

public final class UserNamePanelFactory {
    private UserNamePanelFactory() {
    }

    /**
     * Registers the new panel with the controller before returning it. The panel's dialogs are
     * centred on the wizard window.
     */
    public static UserNamePanel createPanel(final InstWizardIntf app, final UserNamePanelController controller) {
        final UserNamePanel panel = new UserNamePanelImpl(app, controller, new OptionPaneHandler(app.getFrame()));
        controller.setPanel(panel);
        return panel;
    }
}
