/*
 * Panel command for picking a license: its show hook calls the view's
 * showEntitlementSelectionPanel and leaves the model untouched.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

/**
 * Shows the panel to pick one of the account's licenses or to enter an activation key.
 */
final class ShowEntitlementSelectionPanel extends ShowPanelCommandAdapter {

    @Override
    public void show(final ApplicationView v) {
        v.showEntitlementSelectionPanel();
    }
}
