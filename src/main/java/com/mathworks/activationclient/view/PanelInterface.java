/*
 * Gives the wizard the Swing panel to show and gives controllers the Next button.
 */
package com.mathworks.activationclient.view;

import com.mathworks.instwiz.WIPanel;

import javax.swing.JButton;

/**
 * What every wizard panel offers to the view and to its controller.
 */
public interface PanelInterface {

    /**
     * The panel itself, as the wizard shows it.
     */
    WIPanel getPanel();

    JButton getNextButton();

    /**
     * Lets the Next button be turned on or off after the panel is built.
     */
    void setNextButtonEnabled(boolean enabled);
}
