// Working replacement: a source of localized texts.
package com.mathworks.instutil;

/**
 * Localized texts by key.
 */
public interface InstUtilResourceBundle {

    /**
     * @return the text for the key (often a MessageFormat pattern or HTML)
     */
    String getString(String key);
}
