package com.mathworks.activationclient.model.message;

/**
 * Start state: an activation key was given, with no token.
 */
public final class StartStateKey implements ActivationMessage {
}
