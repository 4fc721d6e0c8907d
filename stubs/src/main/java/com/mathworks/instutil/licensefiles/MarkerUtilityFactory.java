// Working replacement: marker files in the licence folder (see OverrideableLicenseLocationFactory),
// and a marker utility that does nothing.
package com.mathworks.instutil.licensefiles;

import com.mathworks.instutil.FileIO;
import com.mathworks.instutil.FilePermissionsUtil;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Marker files: {@code licensefile_<owner>_<host>.marker} after a licence file was installed,
 * {@code online_<user>_<host>.marker} for an online licence ({@code online_<host>.marker} with no
 * user), {@code computer.marker} for a computer-based online licence. Each holds lines
 * {@code type=}, {@code owner=}, {@code host=} (those given) and {@code root=}.
 */
public final class MarkerUtilityFactory {
    public static MarkerUtility createNoOpMarkerUtility() {
        return () -> { };
    }

    public static MarkerUtility createFileBasedMarkerUtility(final String ownerUserName, final String rootDir,
                                                             final String hostName, final Properties p) {
        return marker("licensefile", ownerUserName, rootDir, hostName, p);
    }

    public static MarkerUtility createOnlineMarkerUtility(final String userName, final String rootDir,
                                                          final String hostName, final Properties p) {
        return marker("online", userName, rootDir, hostName, p);
    }

    public static MarkerUtility createMarkerUtilityForComputerBasedLicense(final String rootDir, final Properties p) {
        return marker("computer", null, rootDir, null, p);
    }

    private static MarkerUtility marker(final String type, final String owner, final String root, final String host,
                                        final Properties p) {
        return () -> {
            final File folder = new OverrideableLicenseLocationFactory(p).getLicenseFolder(root);
            final String text = "type=" + type + "\n" + (owner == null ? "" : "owner=" + owner + "\n")
                    + (host == null ? "" : "host=" + host + "\n") + "root=" + root + "\n";
            try {
                new FileIO(null, new FilePermissionsUtil(null))
                        .writeFile(new File(folder, LicenseUtilityFactory.fileName(type, owner, host) + ".marker"), text);
            } catch (final IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }
}
