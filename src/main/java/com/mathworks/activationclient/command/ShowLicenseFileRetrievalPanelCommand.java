package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

/**
 * This panel tells the user how to get a license file for server based licenses.
 *
 */
class ShowLicenseFileRetrievalPanelCommand extends ShowPanelCommandAdapter {

    /**
     * Reached from IsNetworkCommand when the entitlement has the network property.
     */
    @Override
    public void show(final ApplicationView v) {
        v.showLicenseFileRetrievalPanel();
    }
}
