// Working replacement: read-only HTML text whose links open in the system browser.
package com.mathworks.instwiz;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;

public class WIEditorPane extends JEditorPane {

    public WIEditorPane(final InstWizardIntf app, final String html) {
        super("text/html", html);
        setEditable(false);
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder());
        // The text uses the component's font rather than the HTML default one.
        putClientProperty(HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        addHyperlinkListener(e -> {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                // Help links are often plain paths, which give no URL.
                new BrowserControl(app).displayURL(e.getURL() != null ? e.getURL().toString() : e.getDescription());
            }
        });
    }
}
