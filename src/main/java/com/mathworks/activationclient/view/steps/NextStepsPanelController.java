/*
 * Controller for the guidance panel; it receives the panel through setPanel and supplies the
 * machine id and user name.
 */
package com.mathworks.activationclient.view.steps;

import com.mathworks.activationclient.view.PanelControllerInterface;

public interface NextStepsPanelController extends PanelControllerInterface {

    void setPanel(NextStepsPanel panel);

    String getMachineID();

    String getUserName();
}
