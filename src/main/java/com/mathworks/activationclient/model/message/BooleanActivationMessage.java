/*
 * Shared base for messages that carry only a flag; each subclass gives the flag its meaning.
 */
package com.mathworks.activationclient.model.message;

/**
 * A message that carries one boolean value.
 */
public abstract class BooleanActivationMessage implements ActivationMessage {

    /**
     * Fixed at construction, which keeps every flag message immutable.
     */
    private final boolean value;

    protected BooleanActivationMessage(final boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
