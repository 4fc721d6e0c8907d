/*
 * Result of the completeness check for activating for oneself, carried as one flag.
 */
package com.mathworks.activationclient.model.message;

/**
 * Whether the data for activating for oneself is complete.
 */
public final class ValidDataForActivateSelf extends BooleanActivationMessage {

    public ValidDataForActivateSelf(final boolean value) {
        super(value);
    }
}
