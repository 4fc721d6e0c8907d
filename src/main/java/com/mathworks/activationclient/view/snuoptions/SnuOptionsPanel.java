package com.mathworks.activationclient.view.snuoptions;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * The snuOptionsPanel.
 */

public interface SnuOptionsPanel extends PanelInterface {
}
