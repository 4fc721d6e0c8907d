package com.mathworks.activationclient.model.message;

/**
 * Start state: an entitlement id was given, with no token or key.
 */
public final class StartStateId implements ActivationMessage {
}
