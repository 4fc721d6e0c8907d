/*
 * Pairs a web-service call's end state with its result, so callers can branch on the state first.
 */
package com.mathworks.activationclient.model;

import com.mathworks.instutil.services.ServiceThreadState;

/**
 * The end state of a web-service call and its result.
 */
public interface WebServiceResponse<T> {

    ServiceThreadState getState();

    /**
     * @return the result, or null when the call did not succeed.
     */
    T getResult();
}
