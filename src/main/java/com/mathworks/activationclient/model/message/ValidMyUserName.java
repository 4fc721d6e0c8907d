/*
 * Flag message reporting the check of the user's own user name.
 */
package com.mathworks.activationclient.model.message;

/**
 * Whether the user's own user name is valid.
 */
public final class ValidMyUserName extends BooleanActivationMessage {

    public ValidMyUserName(final boolean value) {
        super(value);
    }
}
