package com.mathworks.activationclient.view.guiltscreen;

import com.mathworks.activationclient.view.PanelControllerInterface;

/**
 * Class Describing the interface for the controller for the Guilt panel 
 */
public interface GuiltPanelController extends PanelControllerInterface {

	/**
     * Sets the GuiltPanel
     *
	 * @param panel GuiltPanel is set
     */
	public void setPanel(GuiltPanel panel);

	/**
     * Navigates to the confirm panel if the user has answered 'Yes' to the Guilt Screen Query
     */
	public void gotoConfirmationPanel();
}
