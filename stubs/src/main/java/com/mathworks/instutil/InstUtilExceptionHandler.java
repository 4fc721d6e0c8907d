// Working replacement: the callback through which the installer utilities report exceptions.
package com.mathworks.instutil;

/**
 * Receives exceptions raised while doing work for the caller.
 */
public interface InstUtilExceptionHandler {

    /**
     * @param t the exception
     * @param fatal true when the caller should treat it as fatal
     */
    void exception(Throwable t, boolean fatal);
}
