// Working replacement: small helpers of the installer utilities (file reading, folders, versions,
// running on the Swing event thread).
package com.mathworks.instutil;

import javax.swing.SwingUtilities;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;

public final class InstallerUtilities {
    /**
     * @return the release text of the bundle (key {@code releasenum.text}); the client is
     *         versioned with the release it ships with
     */
    public static String getClientVersion(final InstUtilResourceBundle resources) {
        return resources.getString("releasenum.text");
    }

    /**
     * @return operating system name and version, e.g. "Linux 6.1.0"
     */
    public static String getOsVersionString() {
        return System.getProperty("os.name") + " " + System.getProperty("os.version");
    }

    /**
     * Runs r on the Swing event dispatch thread and returns when it has finished.
     */
    public static void doNowOnEDT(final Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (final InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    /**
     * @return the whole file as text (UTF-8), or null after reporting a read error to the handler
     *         as non-fatal
     */
    public static String readFileIntoString(final String path, final InstUtilExceptionHandler handler) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (final IOException | InvalidPathException e) {
            handler.exception(e, false);
            return null;
        }
    }

    /**
     * @return {@code <root>/bin/<arch>}, the folder of the native libraries
     */
    public static String getLibDirPath(final String root) {
        return new File(new File(root, "bin"), MachineInfo.getArch()).getPath();
    }
}
