/*
 * Lets a show command be run the same way as any other controller command.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommand;

/**
 * Base of the show commands: executing one hands it to the controller's nextPanel, which shows it
 * and puts it on the panel stack.
 */
public abstract class ShowPanelCommandAdapter implements ShowPanelCommand, ControllerCommand {

    public void execute(final ApplicationController controller) {
        // Passes itself rather than a panel, so the controller decides when show is called.
        controller.nextPanel(this);
    }
}
