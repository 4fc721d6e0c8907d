/*
 * Flag message on the sign-in fields; it reports their form, not whether sign-in succeeds.
 */
package com.mathworks.activationclient.model.message;

/**
 * Whether the e-mail address and password are well formed.
 */
public final class ValidEmailAndPassword extends BooleanActivationMessage {

    public ValidEmailAndPassword(final boolean value) {
        super(value);
    }
}
