package com.mathworks.activationclient.model.message;

/**
 * Sent after each attempt to fetch the account's entitlement list, whatever its result.
 */
public final class UpdatedEntitlements implements ActivationMessage {
}
