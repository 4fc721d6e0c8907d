package com.mathworks.activationclient.model.message;

/**
 * Start state: a security token and an activation key were given.
 */
public final class StartStateTokenKey implements ActivationMessage {
}
