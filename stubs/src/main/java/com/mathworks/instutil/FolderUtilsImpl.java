// Working replacement: clean-up of paths typed or pasted by the user.
package com.mathworks.instutil;

import java.io.File;

public class FolderUtilsImpl {

    /**
     * Trims the path, drops one pair of surrounding quotes and normalises the separators
     * (no doubled or trailing separator).
     */
    public String scrub(final String path) {
        if (path == null) {
            return null;
        }
        String p = path.trim();
        if (p.length() > 1 && (p.startsWith("\"") && p.endsWith("\"") || p.startsWith("'") && p.endsWith("'"))) {
            p = p.substring(1, p.length() - 1).trim();
        }
        return new File(p).getPath();
    }
}
