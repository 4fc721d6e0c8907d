// Stand-in: starts the licensed program from its root folder as a plain process.
package com.mathworks.instwiz;

import java.io.File;
import java.io.IOException;

public class MatlabLauncher {

    private Process fProcess;

    /**
     * Starts root/bin/matlab when it exists and is executable; otherwise tells the user.
     */
    public void startMatlab(final String matlabRoot, final InstWizard parent) {
        final File launcher = new File(new File(matlabRoot, "bin"), "matlab");
        if (!launcher.isFile() || !launcher.canExecute()) {
            parent.error("The licensed program could not be started: " + launcher + " is missing or not executable.",
                         "Start the licensed program");
            return;
        }
        try {
            fProcess = new ProcessBuilder(launcher.getPath()).directory(new File(matlabRoot)).start();
        } catch (final IOException e) {
            parent.exception(e);
        }
    }

    /**
     * @return the started process, null if none was started
     */
    public Process getProcess() {
        return fProcess;
    }
}
