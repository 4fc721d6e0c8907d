// Working replacement: licence utilities that write the licence text into the licence folder
// (see OverrideableLicenseLocationFactory), and one that does nothing.
package com.mathworks.instutil.licensefiles;

import com.mathworks.mlwebservices.Account;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Licence file names: {@code license_<host>_<entitlementId>.lic}, and {@code license_<host>.lic}
 * for the silent default; characters other than letters, digits, '.', '-' and '_' become '_'.
 */
public final class LicenseUtilityFactory {
    /**
     * @param account the person the licence is for; the file name does not depend on it
     */
    public static LicenseUtility createLicenseUtilityForOther(final LicenseFileWriter writer, final String licenseText,
                                                              final String entitlementId, final Account account) {
        return new FileLicenseUtility(writer, licenseText, entitlementId);
    }

    public static LicenseUtility createDefaultLicenseUtilityForTSUR(final LicenseFileWriter writer,
                                                                    final String licenseText) {
        return new FileLicenseUtility(writer, licenseText, null);
    }

    /**
     * @return a utility that installs nothing (installLicense gives false) and has no features
     */
    public static LicenseUtility createNoOpLicenseUtility() {
        return new LicenseUtility() {
            public boolean installLicense(final LicenseFileParser parser) {
                return false;
            }

            public List<String> getFeatureNames(final LicenseFileParser parser) {
                return Collections.emptyList();
            }
        };
    }

    /**
     * @return the non-empty parts joined with '_', each reduced to file-name characters
     */
    static String fileName(final String... parts) {
        final StringBuilder sb = new StringBuilder();
        for (final String part : parts) {
            if (part != null && !part.isEmpty()) {
                sb.append(sb.length() > 0 ? "_" : "").append(part.replaceAll("[^A-Za-z0-9._-]", "_"));
            }
        }
        return sb.toString();
    }

    private static final class FileLicenseUtility implements LicenseUtility {
        private final LicenseFileWriter fWriter;
        private final String fText;
        private final String fId;

        FileLicenseUtility(final LicenseFileWriter writer, final String text, final String id) {
            fWriter = writer;
            fText = text;
            fId = id;
        }

        /**
         * A write error goes to the writer's exception handler as non-fatal and gives false.
         */
        public boolean installLicense(final LicenseFileParser parser) {
            final File folder = fWriter.getLicenseLocationFactory().getLicenseFolder(fWriter.getRootDir());
            try {
                fWriter.getIO().writeFile(new File(folder, fileName("license", fWriter.getHostName(), fId) + ".lic"), fText);
                return true;
            } catch (final IOException e) {
                fWriter.exception(e, false);
                return false;
            }
        }

        public List<String> getFeatureNames(final LicenseFileParser parser) {
            final List<String> names = new ArrayList<String>();
            for (final LicenseInfo info : parser.parseLicenseString(fText)) {
                if (!names.contains(info.getFeatureName())) {
                    names.add(info.getFeatureName());
                }
            }
            return names;
        }
    }
}
