// Stand-in: opens an address in the system browser through java.awt.Desktop, else logs it.
package com.mathworks.instwiz;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

public class BrowserControl {

    private final InstWizardIntf fApp;

    public BrowserControl(final InstWizardIntf app) {
        fApp = app;
    }

    /**
     * @param url a URL, or a file path (help pages under the root)
     */
    public void displayURL(final String url) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                // A scheme has two letters or more, so "C:\..." counts as a path.
                Desktop.getDesktop().browse(url.matches("[a-zA-Z][a-zA-Z0-9+.-]+:.*") ? new URI(url) : new File(url).toURI());
                return;
            }
        } catch (final Exception e) {
            fApp.logWarning(e.toString());
        }
        fApp.logInfo("No browser could be opened for: " + url);
    }
}
