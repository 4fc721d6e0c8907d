/*
 * Controller for the last panel, told of each change of the start check box.
 */
package com.mathworks.activationclient.view.finish;

import com.mathworks.activationclient.view.PanelControllerInterface;

public interface FinalPanelController extends PanelControllerInterface {

    /**
     * Receives the panel once created.
     */
    void setPanel(FinalPanel panel);

    /**
     * Called with the new state each time the start check box changes.
     */
    void startMatlab(boolean startMatlab);
}
