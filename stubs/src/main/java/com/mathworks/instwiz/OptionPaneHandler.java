// Working replacement: shows JOptionPane dialogs over a parent window.
package com.mathworks.instwiz;

import java.awt.Component;

import javax.swing.JOptionPane;

public class OptionPaneHandler {

    private final Component fParent;

    /**
     * @param parent the window the dialogs are centred on (may be null)
     */
    public OptionPaneHandler(final Component parent) {
        fParent = parent;
    }

    /**
     * The int constants are those of JOptionPane.
     *
     * @return the chosen option: 0 for OK/Yes, -1 if the dialog was closed
     */
    public int show(final String message, final String title, final int messageType, final int optionType) {
        return JOptionPane.showOptionDialog(fParent, message, title, optionType, messageType, null, null, null);
    }
}
