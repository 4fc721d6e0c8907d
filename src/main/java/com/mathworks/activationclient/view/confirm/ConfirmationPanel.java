package com.mathworks.activationclient.view.confirm;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * Panel that shows what is about to be activated; Next activates.
 */
public interface ConfirmationPanel extends PanelInterface {

    /**
     * Shows this HTML text (lines separated by {@code <br>}).
     */
    void setConfirmationText(String text);
}
