// Working replacement: installs one licence text.
package com.mathworks.instutil.licensefiles;

import java.util.List;

public interface LicenseUtility {

    /**
     * Writes the licence text to its licence file.
     *
     * @return true when the file was written
     */
    boolean installLicense(LicenseFileParser parser);

    /**
     * @return the feature names of the licence text, each once, in file order
     */
    List<String> getFeatureNames(LicenseFileParser parser);
}
