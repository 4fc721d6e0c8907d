package com.mathworks.activationclient.model.message;

/**
 * Sent at start-up when the client was started from inside the licensed program.
 */
public final class StartedFromMatlab implements ActivationMessage {
}
