/*
 * Three argument-free callbacks that each panel's button actions forward to.
 */
package com.mathworks.activationclient.view;

/**
 * What every panel calls on its controller when one of the common buttons is pressed.
 */
public interface PanelControllerInterface {

    void nextButton();

    void backButton();

    void helpButton();
}
