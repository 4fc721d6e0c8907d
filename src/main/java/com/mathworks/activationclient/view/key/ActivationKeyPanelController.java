package com.mathworks.activationclient.view.key;

import com.mathworks.activationclient.view.PanelControllerInterface;

public interface ActivationKeyPanelController extends PanelControllerInterface {
	/**
	 * Tells the controller which view it's talking to.
	 */
	void setPanel(ActivationKeyPanel panel);
	/**
	 * The panel calls this with the whole key field text after each edit and before display.
	 */
	void updateActivationKey(String text);
	String getRootDir();
}
