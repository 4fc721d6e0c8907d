/*
 * Result of the completeness check for the online license-file path, separate from
 * ValidDataForActivateLicenseFile so each gets its own handler.
 */
package com.mathworks.activationclient.model.message;

/**
 * Whether the data for an online activation from a license file is complete.
 */
public final class ValidDataForOnlineActivateLicenseFile extends BooleanActivationMessage {

    public ValidDataForOnlineActivateLicenseFile(final boolean value) {
        super(value);
    }
}
