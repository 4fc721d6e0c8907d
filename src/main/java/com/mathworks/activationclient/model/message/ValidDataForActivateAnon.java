/*
 * Result of the completeness check for the anonymous path, carried as one flag.
 */
package com.mathworks.activationclient.model.message;

/**
 * Whether the data for an anonymous activation is complete.
 */
public final class ValidDataForActivateAnon extends BooleanActivationMessage {

    public ValidDataForActivateAnon(final boolean value) {
        super(value);
    }
}
