package com.mathworks.activationclient.view.guiltscreen;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * Class representing the interface for the Guilt panel
 */
public interface GuiltPanel extends PanelInterface {
	
}
