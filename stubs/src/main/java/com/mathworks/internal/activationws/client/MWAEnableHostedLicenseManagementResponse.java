// Working replacement (outside library): licence server answer to enabling online licence management.
package com.mathworks.internal.activationws.client;

/**
 * getResult() is 0 on success; otherwise the messages tell why.
 */
public class MWAEnableHostedLicenseManagementResponse {
    private final int result;
    private final ArrayOfMWMessage messages;

    public MWAEnableHostedLicenseManagementResponse(final int result, final ArrayOfMWMessage messages) {
        this.result = result;
        this.messages = messages;
    }

    public int getResult() {
        return result;
    }

    /** May be null. */
    public ArrayOfMWMessage getMessages() {
        return messages;
    }
}
