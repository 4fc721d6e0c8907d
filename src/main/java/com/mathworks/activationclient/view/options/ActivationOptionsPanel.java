package com.mathworks.activationclient.view.options;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * Panel to activate from a licence file or to go on without one.
 */
public interface ActivationOptionsPanel extends PanelInterface {

    /**
     * Enables or disables the licence file field and its Browse button.
     */
    void setLicenseSelectionEnabled(boolean enabled);
}
