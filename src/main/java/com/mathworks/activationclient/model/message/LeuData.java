/*
 * Immutable message carrying three strings that describe the end user of a license.
 */
package com.mathworks.activationclient.model.message;

/**
 * Name and e-mail address of the person a license is activated for.
 */
public final class LeuData implements ActivationMessage {

    private final String firstName;
    private final String lastName;
    private final String emailAddress;

    /**
     * The strings are stored exactly as passed; none is checked or trimmed, so empty or null
     * values reach observers unchanged.
     */
    public LeuData(final String firstName, final String lastName, final String emailAddress) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.emailAddress = emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }
}
