/*
 * Immutable holder for the two values of a WebServiceResponse, both set once in the constructor.
 */
package com.mathworks.activationclient.model;

import com.mathworks.instutil.services.ServiceThreadState;

/**
 * Holds the end state of a web-service call and its result.
 */
public final class WebServiceResponseImpl<T> implements WebServiceResponse<T> {

    private final ServiceThreadState state;
    private final T result;

    /**
     * Stores both values as given without checks, so a null result or state stays null.
     */
    public WebServiceResponseImpl(final ServiceThreadState state, final T result) {
        this.state = state;
        this.result = result;
    }

    public ServiceThreadState getState() {
        return state;
    }

    public T getResult() {
        return result;
    }
}
