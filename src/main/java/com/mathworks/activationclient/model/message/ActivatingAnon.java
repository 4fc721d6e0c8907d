package com.mathworks.activationclient.model.message;

/**
 * Sent when the anonymous activation state becomes current.
 */
public final class ActivatingAnon implements ActivationMessage {
}
