// Working replacement (outside library): licence server answer listing the people entitled to a licence.
package com.mathworks.internal.activationws.client;

public class MWAGetPeopleResponse {
    private final int totalCount;
    private final ArrayOfMWAEntitledPerson people;

    public MWAGetPeopleResponse(final int totalCount, final ArrayOfMWAEntitledPerson people) {
        this.totalCount = totalCount;
        this.people = people;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public ArrayOfMWAEntitledPerson getPeople() {
        return people;
    }
}
