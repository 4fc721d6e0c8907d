/*
 * Result of the completeness check for activating another person, carried as one flag.
 */
package com.mathworks.activationclient.model.message;

/**
 * Whether the data for activating another person is complete.
 */
public final class ValidDataForActivateOther extends BooleanActivationMessage {

    public ValidDataForActivateOther(final boolean value) {
        super(value);
    }
}
