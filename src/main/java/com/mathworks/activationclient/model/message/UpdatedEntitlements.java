package com.mathworks.activationclient.model.message;

/**
 * Sent when the account's entitlement list has been fetched again.
 */
public final class UpdatedEntitlements implements ActivationMessage {
}
