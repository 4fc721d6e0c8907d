package com.mathworks.activationclient.model.message;

/**
 * Sent when the user activates for themselves.
 */
public final class ActivatingForSelf implements ActivationMessage {
}
