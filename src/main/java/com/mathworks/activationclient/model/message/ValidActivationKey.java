/*
 * Flag message reporting the activation key check; false means the key failed.
 */
package com.mathworks.activationclient.model.message;

/**
 * Whether the activation key is valid.
 */
public final class ValidActivationKey extends BooleanActivationMessage {

    public ValidActivationKey(final boolean value) {
        super(value);
    }
}
