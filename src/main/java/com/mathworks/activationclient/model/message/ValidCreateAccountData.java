/*
 * Flag message; true when all create-account data passes the model's check.
 */
package com.mathworks.activationclient.model.message;

/**
 * Whether the create-account data is complete and well formed.
 */
public final class ValidCreateAccountData extends BooleanActivationMessage {

    public ValidCreateAccountData(final boolean value) {
        super(value);
    }
}
