/*
 * Feeds the steps panel two values read from the model, the machine id and the user name, and
 * gives the panel's Next button a finish command when the panel is set.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.view.steps.NextStepsPanel;
import com.mathworks.activationclient.view.steps.NextStepsPanelController;

/**
 * Controls the panel with the steps to take next. Its Next button is Finish and ends the wizard.
 */
public class NextStepsPanelControllerImpl extends BasePanelController implements NextStepsPanelController {

    public NextStepsPanelControllerImpl(ApplicationController applicationController,
                                        ActivationModel model, ControllerCommandFactory commandFactory) {
        super(applicationController, model, commandFactory);
    }

    @Override
    public void setPanel(final NextStepsPanel panel) {
        // Each setPanel call makes a fresh finish command and sets it before the panel is passed
        // on to the base class.
        setNextButtonCommand(commandFactory.createFinishCommand());
        super.setPanel(panel);
    }

    /**
     * Read from the model at each call, so the panel sees the current value rather than one cached
     * here.
     */
    public String getMachineID() {
        return model.getMachineID();
    }

    public String getUserName() {
        return model.getUserName();
    }

    @Override
    String getHelpPath() {
        return "help.steps";
    }
}
