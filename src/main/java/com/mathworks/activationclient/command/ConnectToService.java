/*
 * Command that runs an optional follow-up command once the model has connected to the services.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;

/**
 * Connects to the sign-in and license services. When connected, the next command runs, if one was
 * given; otherwise the current panel stays.
 */
final class ConnectToService implements ControllerCommand {
    /**
     * Follow-up run after a successful connection; it is null when the command is built without an
     * argument.
     */
    private final ControllerCommand next;

    ConnectToService(final ControllerCommand next) {
        this.next = next;
    }

    /**
     * Connect-only variant: a success runs nothing further.
     */
    ConnectToService() {
        this(null);
    }

    public void execute(final ApplicationController controller) {
        // true shows the errors of a failed connection, as the proxy test does.
        if (controller.getModel().connectToServices(true) && next != null) {
            next.execute(controller);
        }
    }
}
