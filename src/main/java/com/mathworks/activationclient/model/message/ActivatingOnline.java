/*
 * Flag message: true for online activation, false for offline.
 */
package com.mathworks.activationclient.model.message;

/**
 * Whether the user chose to activate online.
 */
public final class ActivatingOnline extends BooleanActivationMessage {

    public ActivatingOnline(final boolean value) {
        super(value);
    }
}
