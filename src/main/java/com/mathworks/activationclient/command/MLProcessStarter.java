package com.mathworks.activationclient.command;

import com.mathworks.instwiz.InstWizard;

/**
 Starts MATLAB once activation is complete. StartMatlabCommand uses this interface so
 that the production MatlabLauncher can be replaced by another implementation.
 */
interface MLProcessStarter
{
    /**
     * root is the model's root directory, as passed by StartMatlabCommand.
     */
    void startMatlab( String root, InstWizard wizard );

    /**
     * Read after startMatlab returns.
     */
    Process getProcess();
}
