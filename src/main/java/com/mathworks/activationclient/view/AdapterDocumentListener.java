/*
 * Swing document listener that turns every kind of text change into one call with the field's full
 * text.
 */
package com.mathworks.activationclient.view;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Hands the field's whole text to setAdapterField on every change. The text is read from the
 * field, not from the event's document, so it follows the field if its document is replaced.
 */
public abstract class AdapterDocumentListener implements DocumentListener {
    /**
     * Add this listener to this field's document; the text is always read from the field, whatever
     * document fired.
     */
    private final JTextComponent field;

    public AdapterDocumentListener(final JTextComponent field) {
        this.field = field;
    }

    protected abstract void setAdapterField(String text);

    public void insertUpdate(final DocumentEvent e) {
        setAdapterField(field.getText());
    }

    public void removeUpdate(final DocumentEvent e) {
        setAdapterField(field.getText());
    }

    /**
     * Attribute changes also land here, so setAdapterField may receive text that did not change.
     */
    public void changedUpdate(final DocumentEvent e) {
        setAdapterField(field.getText());
    }
}
