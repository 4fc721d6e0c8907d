package com.mathworks.activationclient.view.snuoptions;

import com.mathworks.activationclient.view.PanelControllerInterface;

/**
 * Controller interface for the {@link com.mathworks.activationclient.view.snuoptions.SnuOptionsPanel SnuOptionsPanel}.
 */
public interface SnuOptionsPanelController extends PanelControllerInterface {
    /** Should store a reference to the panel so that the controller can call methods of the panel. */
    void setPanel(SnuOptionsPanel panel);

    /** Called when the user proceeds with the SNU option selected. */
    void updateModelSnu();

    /** Called when the user proceeds with the INU option selected. */
    void updateModelInu();
}
