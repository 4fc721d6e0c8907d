/*
 * Common superclass that ties each activation panel to a CommercialActivationComponentName.
 */
package com.mathworks.activationclient.view;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.WIPanel;

/**
 * Base of the activation wizard's panels; the component name becomes the panel's name.
 */
public abstract class CommercialActivationPanel extends WIPanel {

    /**
     * Protected, so only subclasses create panels; the name goes straight to WIPanel.
     */
    protected CommercialActivationPanel(final InstWizardIntf app, final CommercialActivationComponentName name) {
        super(app, name);
    }
}
