package com.mathworks.activationclient.model.message;

/**
 * Sent when the selected entitlement is user based.
 */
public final class SnuSelected implements ActivationMessage {
}
