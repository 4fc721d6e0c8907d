/*
 * Controls the guilt panel. Its one action, gotoConfirmationPanel, sets a command that shows the
 * confirmation panel as the next-button command and then calls nextButton, so the step moves on
 * without further input.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.view.guiltscreen.GuiltPanel;
import com.mathworks.activationclient.view.guiltscreen.GuiltPanelController;

final class GuiltPanelControllerImpl extends BasePanelController implements GuiltPanelController {

    private final ControllerCommandFactory factory;

    GuiltPanelControllerImpl(ApplicationController applicationController, ActivationModel model,
                             ControllerCommandFactory factory) {
        super(applicationController, model, factory);

        this.factory = factory;
    }

    @Override
    public void setPanel(GuiltPanel panel) {
        super.setPanel(panel);
    }

    public void gotoConfirmationPanel() {
        // The command is set before nextButton runs, so that call acts on the confirmation
        // command.
        setNextButtonCommand(factory.createShowConfirmationPanelCommand());
        nextButton();
    }

    @Override
    String getHelpPath() {
        return "";
    }
}
