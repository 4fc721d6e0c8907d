// Stand-in: prints a pane with Swing's own text printing.
package com.mathworks.instwiz.actions;

import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.PrintableEditorPane;

import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;

import javax.swing.AbstractAction;

public class PrintAction extends AbstractAction {

    private final InstWizardIntf fApp;
    private final PrintableEditorPane fPane;

    public PrintAction(final InstWizardIntf app, final PrintableEditorPane pane) {
        fApp = app;
        fPane = pane;
    }

    public void actionPerformed(final ActionEvent e) {
        try {
            fPane.print();
        } catch (final PrinterException ex) {
            fApp.exception(ex);
        }
    }
}
