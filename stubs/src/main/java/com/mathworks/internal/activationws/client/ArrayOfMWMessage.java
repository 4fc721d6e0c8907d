// Working replacement (outside library): the messages of a licence server answer.
package com.mathworks.internal.activationws.client;

public class ArrayOfMWMessage {
    private final MWMessage[] message;

    public ArrayOfMWMessage(final MWMessage... message) {
        this.message = message;
    }

    public MWMessage[] getMessage() {
        return message;
    }
}
