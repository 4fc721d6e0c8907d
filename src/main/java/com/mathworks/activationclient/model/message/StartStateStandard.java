package com.mathworks.activationclient.model.message;

/**
 * Start state: no key, token or entitlement id was given.
 */
public final class StartStateStandard implements ActivationMessage {
}
