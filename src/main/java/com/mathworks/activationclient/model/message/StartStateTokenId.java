package com.mathworks.activationclient.model.message;

/**
 * Start state: a security token and an entitlement id were given.
 */
public final class StartStateTokenId implements ActivationMessage {
}
