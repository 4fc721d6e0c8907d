package com.mathworks.activationclient;

import com.mathworks.instutil.InstUtilExceptionHandler;

/**
 * The interactive client. It is also the exception handler while the wizard runs.
 */
interface ActivationClient extends InstUtilExceptionHandler
{
    /**
     * Starts the wizard.
     */
    void start();
}
