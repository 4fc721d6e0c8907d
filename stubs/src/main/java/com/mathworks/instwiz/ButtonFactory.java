// Working replacement: makes the standard wizard buttons.
package com.mathworks.instwiz;

import com.mathworks.instwiz.resources.ComponentName;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;

public class ButtonFactory {

    private final InstWizard fWizard;

    ButtonFactory(final InstWizard wizard) {
        fWizard = wizard;
    }

    /**
     * @return a button labelled for its kind that runs action
     */
    public JButton createButton(final WIButtonProperties kind, final Action action, final ComponentName name) {
        final JButton b = new JButton(action);
        b.setText(kind.fLabel);
        b.setMnemonic(kind.fMnemonic);
        b.setName(name.toString());
        return b;
    }

    /**
     * @return a Cancel button that ends the wizard
     */
    public JButton createCancelButton(final ComponentName name) {
        final JButton b = new JButton(new AbstractAction("Cancel") {
            public void actionPerformed(final ActionEvent e) {
                fWizard.cancel();
            }
        });
        b.setName(name.toString());
        return b;
    }
}
