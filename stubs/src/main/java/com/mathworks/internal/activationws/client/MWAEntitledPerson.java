// Working replacement (outside library): a person entitled to use a licence.
package com.mathworks.internal.activationws.client;

public class MWAEntitledPerson {
    private final String emailAddress;
    private final String firstName;
    private final String lastName;

    public MWAEntitledPerson(final String emailAddress, final String firstName, final String lastName) {
        this.emailAddress = emailAddress;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
