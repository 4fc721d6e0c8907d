/*
 * Callbacks from the activation-options panel to its controller. The factory calls setPanel first.
 * After that, the panel feeds in the user's choice and the file path as they change.
 */
package com.mathworks.activationclient.view.options;

import com.mathworks.activationclient.view.PanelControllerInterface;

/**
 * The panel reports the radio choice when it changes and the licence file path after every edit.
 */
public interface ActivationOptionsPanelController extends PanelControllerInterface {

    void setPanel(ActivationOptionsPanel panel);

    /**
     * True when the user has a licence file, false when not.
     */
    void activatingFromLicenseFile(boolean fromLicenseFile);

    void setLicenseFile(String licenseFile);
}
