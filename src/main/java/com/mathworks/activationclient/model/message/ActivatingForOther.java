package com.mathworks.activationclient.model.message;

/**
 * Sent when the user activates for another person.
 */
public final class ActivatingForOther implements ActivationMessage {
}
