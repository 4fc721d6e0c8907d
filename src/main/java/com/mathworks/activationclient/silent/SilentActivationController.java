package com.mathworks.activationclient.silent;

import com.mathworks.instutil.InstUtilExceptionHandler;

/**
 * Runs an activation without a window. It is also the exception handler of a silent run.
 */
public interface SilentActivationController extends InstUtilExceptionHandler {

    /**
     * Runs the activation command given in the properties.
     * @return true if a license file was installed
     */
    boolean activate();
}
