// Working replacement: file writing used by the licence-file utilities.
package com.mathworks.instutil;

import java.io.File;
import java.io.IOException;

public interface IO {

    /**
     * Writes the text to the file, replacing its content and creating missing parent folders.
     */
    void writeFile(File file, String text) throws IOException;
}
