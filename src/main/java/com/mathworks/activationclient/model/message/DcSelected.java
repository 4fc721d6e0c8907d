package com.mathworks.activationclient.model.message;

/**
 * Sent when the selected entitlement is computer based.
 */
public final class DcSelected implements ActivationMessage {
}
