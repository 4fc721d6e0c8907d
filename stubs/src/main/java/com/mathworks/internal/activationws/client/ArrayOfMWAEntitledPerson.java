// Working replacement (outside library): the people of a licence server answer.
package com.mathworks.internal.activationws.client;

public class ArrayOfMWAEntitledPerson {
    private final MWAEntitledPerson[] people;

    public ArrayOfMWAEntitledPerson(final MWAEntitledPerson... people) {
        this.people = people;
    }

    public MWAEntitledPerson[] getPeople() {
        return people;
    }
}
