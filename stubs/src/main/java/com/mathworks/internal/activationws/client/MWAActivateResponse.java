// Working replacement (outside library): licence server answer to an activation.
package com.mathworks.internal.activationws.client;

/**
 * getResult() is 0 on success, when getLicenseFileString() holds the licence text; otherwise the
 * messages tell why.
 */
public class MWAActivateResponse {
    private final int result;
    private final ArrayOfMWMessage messages;
    private final String licenseFileString;

    public MWAActivateResponse(final int result, final ArrayOfMWMessage messages, final String licenseFileString) {
        this.result = result;
        this.messages = messages;
        this.licenseFileString = licenseFileString;
    }

    public int getResult() {
        return result;
    }

    /** May be null. */
    public ArrayOfMWMessage getMessages() {
        return messages;
    }

    public String getLicenseFileString() {
        return licenseFileString;
    }
}
