// Working replacement: the texts of the installer utilities, read from the application bundle.
package com.mathworks.instutil;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public enum InstutilResourceKeys {
    ERROR_LICENSEFILE_TITLE("error.licensefile.title"),
    ERROR_LICENSEFILE_FOLDER("error.licensefile.folder"),
    ERROR_LICENSEFILE_EXCEPTION("error.licensefile.exception");

    private static final String BUNDLE = "com.mathworks.activationclient.resources.RES_activationclient";

    private final String fKey;

    InstutilResourceKeys(final String key) {
        fKey = key;
    }

    /**
     * @return the key's text with {0}, {1}, ... filled from args (MessageFormat)
     */
    public String getString(final Object... args) {
        return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(fKey), args);
    }
}
