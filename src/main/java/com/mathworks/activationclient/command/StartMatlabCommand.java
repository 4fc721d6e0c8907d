/*
 * Launches MATLAB from the model's root directory, stores the resulting process on the controller,
 * and then runs the finish command. The process comes from an MLProcessStarter given to the
 * constructor, or else from an adaptor that wraps MatlabLauncher.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.instwiz.InstWizard;
import com.mathworks.instwiz.MatlabLauncher;

class StartMatlabCommand implements ControllerCommand
{
    // Starts the MATLAB process; replaceable through the constructor.
    private final MLProcessStarter fMlps;

    StartMatlabCommand()
    {
        fMlps = new ProcessUtilToMLPSAdaptor();
    }

    StartMatlabCommand(MLProcessStarter mlps)
    {
        fMlps = mlps;
    }

    public void execute( final ApplicationController controller )
    {
        final String root = controller.getModel().getRootDir();
        // The cast requires the application view to be an InstWizard; any other view throws
        // ClassCastException here.
        final InstWizard wizard = (InstWizard) controller.getApplicationView();

        fMlps.startMatlab(root, wizard);
        // The process is read only after startMatlab returns, so the controller gets the process
        // from that call.
        controller.setMatlabProcess( fMlps.getProcess() );
        final ControllerCommand command = controller.getCommandFactory().createFinishCommand();
        // The finish command runs synchronously inside this execute call.
        command.execute(controller);
    }

    /**
     * Adapts MatlabLauncher to the MLProcessStarter interface.
     */
    private static class ProcessUtilToMLPSAdaptor implements MLProcessStarter
    {
        private final MatlabLauncher fProcUtil;

        ProcessUtilToMLPSAdaptor()
        {
            fProcUtil = new MatlabLauncher();
        }

        @Override
        public void startMatlab( String root, InstWizard wizard )
        {
            fProcUtil.startMatlab( root, wizard );
        }

        @Override
        public Process getProcess()
        {
            return fProcUtil.getProcess();
        }
    }
}
