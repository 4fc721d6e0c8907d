// Working replacement (outside library): a person entitled to use a licence.
package com.mathworks.internal.activationws.client;

public class MWAEntitledPerson {
    private String emailAddress;
    private String firstName;
    private String lastName;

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
