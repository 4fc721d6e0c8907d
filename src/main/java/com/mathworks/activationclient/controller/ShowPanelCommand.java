/*
 * Commands of this kind put one panel on screen through the application view.
 */
package com.mathworks.activationclient.controller;

/**
 * A command that shows one panel. Only these commands go on the controller's panel stack, so Back
 * can show the previous one again.
 */
public interface ShowPanelCommand {

    void show(ApplicationView view);
}
