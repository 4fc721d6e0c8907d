// Working replacement: reads licence text.
package com.mathworks.instutil.licensefiles;

import java.io.File;
import java.util.List;

public interface LicenseFileParser {

    /**
     * @return true when an INCREMENT or FEATURE line has a count of one or more
     */
    boolean hasCountedIncrementLine(String licenseText);

    /**
     * @return true when the text has a SERVER line
     */
    boolean containsServerLine(String licenseText);

    /**
     * @return one entry per INCREMENT or FEATURE line of the file
     */
    List<LicenseInfo> parseLicenseFile(File file);

    /**
     * @return one entry per INCREMENT or FEATURE line of the text
     */
    List<LicenseInfo> parseLicenseString(String licenseText);
}
