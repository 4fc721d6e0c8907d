// Working replacement (outside library): licence server answer listing the people entitled to a licence.
package com.mathworks.internal.activationws.client;

public class MWAGetPeopleResponse {
    private int totalCount;
    private ArrayOfMWAEntitledPerson people;

    public int getTotalCount() {
        return totalCount;
    }

    public ArrayOfMWAEntitledPerson getPeople() {
        return people;
    }
}
