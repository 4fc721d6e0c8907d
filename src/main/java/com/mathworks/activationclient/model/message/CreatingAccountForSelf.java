/*
 * Flag message; its value tells whether creating an account for oneself is chosen.
 */
package com.mathworks.activationclient.model.message;

/**
 * Sent when the user chose to create an account.
 */
public final class CreatingAccountForSelf extends BooleanActivationMessage {

    public CreatingAccountForSelf(final boolean value) {
        super(value);
    }
}
