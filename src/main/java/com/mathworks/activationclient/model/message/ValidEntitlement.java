/*
 * Flag message reporting the check of the currently selected entitlement.
 */
package com.mathworks.activationclient.model.message;

/**
 * Whether the selected entitlement is valid.
 */
public final class ValidEntitlement extends BooleanActivationMessage {

    public ValidEntitlement(final boolean value) {
        super(value);
    }
}
