/*
 * Flag message about how the entitlement is chosen; its meaning comes from the type.
 */
package com.mathworks.activationclient.model.message;

/**
 * Whether the user picks the entitlement from a list.
 */
public final class SetSelectingEntitlement extends BooleanActivationMessage {

    public SetSelectingEntitlement(final boolean value) {
        super(value);
    }
}
