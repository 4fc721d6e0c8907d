// Working replacement: platform-dependent locations under the licensed program's root folder.
package com.mathworks.instutil;

import java.io.File;
import java.util.Locale;

public class PlatformImpl {

    /**
     * @return {@code <root>/bin/<arch>}
     */
    public String getNativeLibraryPath(final String root) {
        return InstallerUtilities.getLibDirPath(root);
    }

    /**
     * @param helpPath page path relative to the help folder, e.g. "activation/help.html"
     * @return file URI of {@code <root>/help/<language>/<helpPath>} when that page exists for the
     *         default locale's language, else of {@code <root>/help/<helpPath>}
     */
    public String getLocalizedHelpPath(final String helpPath, final String root) {
        final File help = new File(root, "help");
        final File localized = new File(new File(help, Locale.getDefault().getLanguage()), helpPath);
        return (localized.isFile() ? localized : new File(help, helpPath)).toURI().toString();
    }

    /**
     * @return the platform name, as {@link MachineInfo#getArch()}
     */
    public String getArchString() {
        return MachineInfo.getArch();
    }
}
