// Working replacement (outside library): one attribute of this computer, sent with activation requests.
package com.mathworks.internal.activationws.client;

/**
 * A named value describing the computer (host name, address, ...).
 */
public class MWAMachineAttribute {
    private String name;
    private String value;

    public MWAMachineAttribute() {
    }

    public MWAMachineAttribute(final String name, final String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }
}
