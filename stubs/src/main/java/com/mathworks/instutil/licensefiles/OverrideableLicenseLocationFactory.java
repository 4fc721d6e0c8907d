// Working replacement: the licence folder is <root>/licenses unless the property "licenseFolder"
// names another folder.
package com.mathworks.instutil.licensefiles;

import java.io.File;
import java.util.Properties;

public class OverrideableLicenseLocationFactory implements LicenseLocationFactory {

    /**
     * Property naming a folder that replaces {@code <root>/licenses}.
     */
    public static final String LICENSE_FOLDER_PROPERTY = "licenseFolder";

    private final Properties fProperties;

    public OverrideableLicenseLocationFactory(final Properties properties) {
        fProperties = properties;
    }

    public File getLicenseFolder(final String rootDir) {
        final String override = fProperties.getProperty(LICENSE_FOLDER_PROPERTY);
        return override != null && !override.trim().isEmpty() ? new File(override.trim()) : new File(rootDir, "licenses");
    }
}
