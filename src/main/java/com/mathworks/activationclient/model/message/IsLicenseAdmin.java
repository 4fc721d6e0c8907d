/*
 * Flag message; true when the account administers the chosen entitlement.
 */
package com.mathworks.activationclient.model.message;

/**
 * Whether the account administers the selected entitlement.
 */
public final class IsLicenseAdmin extends BooleanActivationMessage {

    public IsLicenseAdmin(final boolean value) {
        super(value);
    }
}
