/*
 * ControllerCommand whose execute body is empty, so the controller passed in is never read or
 * changed.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;

/**
 * Nothing in the wizard runs this command, and no model or view step belongs to it; it does
 * nothing.
 */
final class StartSilentInstallCommand implements ControllerCommand {

    public void execute(final ApplicationController controller) {
    }
}
