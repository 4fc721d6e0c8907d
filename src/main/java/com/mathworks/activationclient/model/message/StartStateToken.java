package com.mathworks.activationclient.model.message;

/**
 * Start state: a security token was given, with no key or entitlement id.
 */
public final class StartStateToken implements ActivationMessage {
}
