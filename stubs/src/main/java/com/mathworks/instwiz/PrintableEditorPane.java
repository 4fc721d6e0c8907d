// Working replacement: an HTML pane meant to be printed (see actions.PrintAction).
package com.mathworks.instwiz;

public class PrintableEditorPane extends WIEditorPane {

    public PrintableEditorPane(final InstWizardIntf app, final String html) {
        super(app, html);
    }
}
