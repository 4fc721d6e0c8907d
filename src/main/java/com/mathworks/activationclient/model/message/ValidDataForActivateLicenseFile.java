/*
 * Result of the completeness check for the license-file path; the online path has its own message.
 */
package com.mathworks.activationclient.model.message;

/**
 * Whether the data for an activation from a license file is complete.
 */
public final class ValidDataForActivateLicenseFile extends BooleanActivationMessage {

    public ValidDataForActivateLicenseFile(final boolean value) {
        super(value);
    }
}
