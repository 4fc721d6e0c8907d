// Working replacement: a file-chooser filter by file-name extension.
package com.mathworks.mwswing;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

public class FileExtensionFilter extends FileFilter {

    private final String fDescription;
    private final String[] fExtensions;

    /**
     * @param extensions accepted extensions, without the dot; matched in any case
     * @param showExtensions whether the description lists the extensions
     */
    public FileExtensionFilter(final String description, final String[] extensions, final boolean showExtensions) {
        fExtensions = extensions;
        fDescription = showExtensions ? description + " (*." + String.join(", *.", extensions) + ")" : description;
    }

    @Override
    public boolean accept(final File f) {
        final String name = f.getName().toLowerCase(Locale.ROOT);
        for (final String ext : fExtensions) {
            if (name.endsWith("." + ext.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return f.isDirectory();
    }

    @Override
    public String getDescription() {
        return fDescription;
    }
}
