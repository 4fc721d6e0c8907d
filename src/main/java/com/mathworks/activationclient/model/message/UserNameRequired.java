/*
 * Flag message; true when the current path asks for a user name.
 */
package com.mathworks.activationclient.model.message;

/**
 * Whether a user name must be entered.
 */
public final class UserNameRequired extends BooleanActivationMessage {

    public UserNameRequired(final boolean value) {
        super(value);
    }
}
