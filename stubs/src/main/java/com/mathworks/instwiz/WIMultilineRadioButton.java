// Working replacement: a radio button whose HTML text wraps; clicking the text selects it.
package com.mathworks.instwiz;

import com.mathworks.mwswing.MJMultilineRadioButton;

import javax.swing.AbstractButton;

public class WIMultilineRadioButton extends MJMultilineRadioButton {

    public WIMultilineRadioButton(final InstWizardIntf app, final String html) {
        super(new WIEditorPane(app, html), false);
    }

    /**
     * @return the radio button itself (a JRadioButton)
     */
    public AbstractButton getButton() {
        return getRadioButton();
    }
}
