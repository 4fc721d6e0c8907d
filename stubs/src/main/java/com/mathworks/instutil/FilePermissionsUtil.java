// Working replacement: file permissions through java.io.File; no native library is loaded.
package com.mathworks.instutil;

import java.io.File;

public class FilePermissionsUtil implements FilePermissions {

    /**
     * @param libDirPath folder of the native libraries; not used, and it need not exist
     */
    public FilePermissionsUtil(final String libDirPath) {
    }

    public void makeReadableByAll(final File file) {
        file.setReadable(true, false);
    }
}
