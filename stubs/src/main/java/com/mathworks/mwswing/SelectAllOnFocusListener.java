// Working replacement: selects all text of a component when it gains the focus.
package com.mathworks.mwswing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class SelectAllOnFocusListener extends FocusAdapter {

    private final JTextComponent fComponent;

    /**
     * Registers itself on c.
     */
    public SelectAllOnFocusListener(final JTextComponent c) {
        fComponent = c;
        c.addFocusListener(this);
    }

    @Override
    public void focusGained(final FocusEvent e) {
        // Later, so a mouse click that gave the focus does not move the caret afterwards.
        SwingUtilities.invokeLater(fComponent::selectAll);
    }
}
