package com.mathworks.activationclient.model.message;

/**
 * Sent at start-up when the program variant is chosen by its property.
 */
public final class ActivatingPolyspace implements ActivationMessage {
}
