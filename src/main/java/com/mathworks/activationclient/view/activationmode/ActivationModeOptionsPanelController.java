package com.mathworks.activationclient.view.activationmode;

import com.mathworks.activationclient.view.PanelControllerInterface;

/**
 * The Next handler calls updateModel(true) when the INU button is selected and updateModel(false)
 * when the SNU button is selected.
 */
public interface ActivationModeOptionsPanelController extends PanelControllerInterface {
    /**
     * To be called by the factory
     */
    void setPanel(ActivationModeOptionsPanel panel);

    /**
     * For the NextButton listener
     */
    void updateModel(boolean inu);
}
