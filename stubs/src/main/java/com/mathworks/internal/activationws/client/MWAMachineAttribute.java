// Working replacement (outside library): one attribute of this computer, sent with activation requests.
package com.mathworks.internal.activationws.client;

/**
 * A named value describing the computer (host name, address, ...).
 */
public class MWAMachineAttribute {
    private final String name;
    private final String value;

    public MWAMachineAttribute(final String name, final String value) {
        this.name = name;
        this.value = value;
    }
}
