// Working replacement: file writing with plain java.nio; no native library is loaded.
package com.mathworks.instutil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileIO implements IO {

    private final FilePermissions fPermissions;

    /**
     * @param libDirPath folder of the native libraries; not used, and it need not exist
     * @param permissions applied to each written file; may be null
     */
    public FileIO(final String libDirPath, final FilePermissionsUtil permissions) {
        fPermissions = permissions;
    }

    public void writeFile(final File file, final String text) throws IOException {
        final File parent = file.getAbsoluteFile().getParentFile();
        Files.createDirectories(parent.toPath());
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        if (fPermissions != null) {
            fPermissions.makeReadableByAll(file);
        }
    }
}
