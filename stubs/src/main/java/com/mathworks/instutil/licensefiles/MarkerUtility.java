// Working replacement: writes a marker file that records how the licensed program was activated.
package com.mathworks.instutil.licensefiles;

public interface MarkerUtility {

    /**
     * @throws java.io.UncheckedIOException when the marker cannot be written
     */
    void installMarkerFile();
}
