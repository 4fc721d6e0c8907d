/*
 * Last panel's view side; its setters only change what is shown, while the check box's changes
 * reach the controller through FinalPanelController.startMatlab.
 */
package com.mathworks.activationclient.view.finish;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * Last panel of the wizard, with the choice to start the licensed program.
 */
public interface FinalPanel extends PanelInterface {

    void setStartMatlabSelected(boolean startMatlab);

    /**
     * Selection and visibility are set separately, so a hidden box can still hold a state.
     */
    void setStartMatlabVisible(boolean visible);

    /**
     * Replaces the heading with the advice to restart the licensed program.
     */
    void updateLabelToAdviseRestart();
}
