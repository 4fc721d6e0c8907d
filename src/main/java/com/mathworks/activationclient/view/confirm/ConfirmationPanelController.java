/*
 * Controller for the confirmation panel; it receives the panel once created.
 */
package com.mathworks.activationclient.view.confirm;

import com.mathworks.activationclient.view.PanelControllerInterface;

public interface ConfirmationPanelController extends PanelControllerInterface {

    void setPanel(ConfirmationPanel panel);
}
