// Working replacement (outside library): one message of a licence server answer.
package com.mathworks.internal.activationws.client;

public class MWMessage {
    private final int code;
    private final String description;

    public MWMessage(final int code, final String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
