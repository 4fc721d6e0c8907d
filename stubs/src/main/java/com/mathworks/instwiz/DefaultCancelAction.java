// Working replacement: closing the wizard window cancels the wizard.
package com.mathworks.instwiz;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class DefaultCancelAction extends WindowAdapter {

    private final InstWizard fWizard;

    public DefaultCancelAction(final InstWizard wizard) {
        fWizard = wizard;
    }

    @Override
    public void windowClosing(final WindowEvent e) {
        fWizard.cancel();
    }
}
