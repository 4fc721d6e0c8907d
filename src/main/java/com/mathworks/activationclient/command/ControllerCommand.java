/*
 * Single-method command type. Commands chain by asking the controller's factory for the next
 * command and executing it directly.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;

/**
 * One step of the wizard, run with the application controller, for example by a Next button.
 */
public interface ControllerCommand {

    void execute(ApplicationController controller);
}
