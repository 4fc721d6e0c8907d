package com.mathworks.activationclient.model.message;

/**
 * Sent at start-up when the polyspace property is true.
 */
public final class ActivatingPolyspace implements ActivationMessage {
}
