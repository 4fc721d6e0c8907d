// Working replacement: where licence and marker files are written.
package com.mathworks.instutil.licensefiles;

import java.io.File;

public interface LicenseLocationFactory {

    /**
     * @return the licence folder for the licensed program installed in rootDir
     */
    File getLicenseFolder(String rootDir);
}
