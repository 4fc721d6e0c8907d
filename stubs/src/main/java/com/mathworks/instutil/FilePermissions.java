// Working replacement: permissions of files written for the licensed program.
package com.mathworks.instutil;

import java.io.File;

public interface FilePermissions {

    /**
     * Lets every user of the computer read the file.
     */
    void makeReadableByAll(File file);
}
