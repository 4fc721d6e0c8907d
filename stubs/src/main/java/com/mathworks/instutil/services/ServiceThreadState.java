// Working replacement (outside library): outcome of a ServiceThread.
package com.mathworks.instutil.services;

/**
 * How a service request ended.
 */
public enum ServiceThreadState {
    SUCCESS,
    FAIL,
    CANCELLED
}
