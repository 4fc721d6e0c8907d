/*
 * Controller for the SNU options panel. All model updates and Next-button routing are inherited
 * from ActivationTypeSelectionController; this class only narrows the panel type and supplies its
 * help key.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.view.snuoptions.SnuOptionsPanel;
import com.mathworks.activationclient.view.snuoptions.SnuOptionsPanelController;

final class SnuOptionsPanelControllerImpl extends ActivationTypeSelectionController implements SnuOptionsPanelController {

    SnuOptionsPanelControllerImpl(ApplicationController appController,
                                  ActivationModel model,
                                  ControllerCommandFactory commandFactory) {
        super(appController, model, commandFactory);
    }

    public void setPanel(SnuOptionsPanel panel) {
        // Accepts only a SnuOptionsPanel, as the view's controller interface declares, and hands
        // it to the base class unchanged.
        super.setPanel(panel);
    }

    String getHelpPath() {
        return "help.snuoptions";
    }
}
