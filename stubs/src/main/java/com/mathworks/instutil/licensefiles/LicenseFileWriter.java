// Working replacement: what the licence utilities need from the party installing a licence
// (implemented by the wizard's model and by silent mode).
package com.mathworks.instutil.licensefiles;

import com.mathworks.instutil.IO;

public interface LicenseFileWriter {

    /**
     * @return root folder of the licensed program
     */
    String getRootDir();

    String getHostName();

    /**
     * @return where licence files go
     */
    LicenseLocationFactory getLicenseLocationFactory();

    /**
     * @return the file writer for licence files
     */
    IO getIO();

    /**
     * Reports a failure to install a licence.
     */
    void exception(Throwable t, boolean fatal);
}
