// Working replacement: facts about the platform the program runs on.
package com.mathworks.util;

import java.util.Locale;

public final class PlatformInfo {
    public static boolean isMacintosh() {
        return System.getProperty("os.name", "").toLowerCase(Locale.ROOT).startsWith("mac");
    }
}
