/*
 * Panel controller that records two start-up messages in fields and applies them when the panel is
 * given. It then switches Next between finishing and starting the program as the check box
 * changes.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ActivatingPolyspace;
import com.mathworks.activationclient.model.message.StartedFromMatlab;
import com.mathworks.activationclient.view.finish.FinalPanel;
import com.mathworks.activationclient.view.finish.FinalPanelController;

/**
 * Controls the last panel. Finish ends the wizard, first starting the licensed program when its
 * check box is ticked. The check box is hidden when the client was started from the licensed
 * program, which is then to be restarted, and in the program variant (ActivatingPolyspace).
 */
public class FinalPanelControllerImpl extends BasePanelController implements FinalPanelController {

    /**
     * Both are sent at start-up, long before the panel exists.
     */
    private boolean startedFromMatlab = false;
    private boolean activatingPolyspace = false;

    public FinalPanelControllerImpl(ApplicationController applicationController,
                                    ActivationModel model, ControllerCommandFactory commandFactory) {
        super(applicationController, model, commandFactory);
    }

    @Override
    public void setPanel(final FinalPanel panel) {
        // The flags are read here, not in the dispatch overloads, because those ran before any
        // panel existed.
        if (startedFromMatlab) {
            panel.updateLabelToAdviseRestart();
        }
        panel.setStartMatlabVisible(!startedFromMatlab && !activatingPolyspace);
        // On the first call this runs while the base still holds no panel, so the command is only
        // stored; the base call that follows then enables Next.
        setNextButtonCommand(commandFactory.createFinishCommand());
        super.setPanel(panel);
    }

    public void startMatlab(final boolean startMatlab) {
        // Ticked maps to the start command and unticked back to finish; Next stays enabled either
        // way.
        setNextButtonCommand(startMatlab ? commandFactory.createStartMatlabCommand() : commandFactory.createFinishCommand());
    }

    void dispatch(final StartedFromMatlab started) {
        // Only records the fact, since no panel exists yet to update.
        startedFromMatlab = true;
    }

    void dispatch(final ActivatingPolyspace polyspace) {
        activatingPolyspace = true;
    }

    /**
     * This panel has no Help button.
     */
    @Override
    String getHelpPath() {
        return "";
    }
}
