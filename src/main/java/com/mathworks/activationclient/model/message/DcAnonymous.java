/*
 * Flag message: true for an anonymous activation, false for one with an account.
 */
package com.mathworks.activationclient.model.message;

/**
 * Whether the activation is anonymous (no account).
 */
public final class DcAnonymous extends BooleanActivationMessage {

    public DcAnonymous(final boolean value) {
        super(value);
    }
}
