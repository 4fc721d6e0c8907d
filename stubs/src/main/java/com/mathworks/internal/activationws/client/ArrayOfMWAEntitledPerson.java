// Working replacement (outside library): the people of a licence server answer.
package com.mathworks.internal.activationws.client;

public class ArrayOfMWAEntitledPerson {
    private MWAEntitledPerson[] people;

    public MWAEntitledPerson[] getPeople() {
        return people;
    }
}
