/*
 * Flag message for the key-to-entitlement check, kept apart from ValidActivationKey so each has
 * its own dispatch overload.
 */
package com.mathworks.activationclient.model.message;

/**
 * Whether the activation key is valid for its entitlement.
 */
public final class ValidActivationKeyForA2akOffEntitlement extends BooleanActivationMessage {

    public ValidActivationKeyForA2akOffEntitlement(final boolean value) {
        super(value);
    }
}
