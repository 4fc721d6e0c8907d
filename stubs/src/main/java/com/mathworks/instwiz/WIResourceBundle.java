// Working replacement: a chain of resource bundles searched newest first.
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilExceptionHandler;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.arch.ArchGui;

import java.util.LinkedList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class WIResourceBundle implements InstUtilResourceBundle {

    private final LinkedList<ResourceBundle> fBundles = new LinkedList<ResourceBundle>();

    /**
     * @param baseName first bundle of the chain
     * @param handler the application's exception handler
     * @param gui the platform GUI helper
     */
    public WIResourceBundle(final String baseName, final InstUtilExceptionHandler handler, final ArchGui gui) {
        addResource(baseName);
    }

    /**
     * Adds a bundle whose keys take precedence over those added before. A bundle that cannot be
     * found adds nothing.
     */
    public void addResource(final String baseName) {
        try {
            fBundles.addFirst(ResourceBundle.getBundle(baseName));
        } catch (final MissingResourceException e) {
            // nothing to add
        }
    }

    /**
     * @throws MissingResourceException if no bundle has the key
     */
    public String getString(final String key) {
        for (final ResourceBundle b : fBundles) {
            if (b.containsKey(key)) {
                return b.getString(key);
            }
        }
        throw new MissingResourceException("No resource for " + key, getClass().getName(), key);
    }
}
