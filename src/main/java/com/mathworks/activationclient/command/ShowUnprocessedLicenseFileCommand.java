/*
 * Command that reports an unusable license file in a dialog built from the view's resource
 * strings.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.instutil.InstUtilResourceBundle;

import javax.swing.JOptionPane;

/**
 * Tells the user that the license file is meant for a license server and has not been processed
 * by one. The current panel stays.
 */
final class ShowUnprocessedLicenseFileCommand implements ControllerCommand {

    public void execute(final ApplicationController controller) {
        final ApplicationView view = controller.getApplicationView();
        final InstUtilResourceBundle resources = view.getResources();
        // The message and title come from resource keys. ERROR_MESSAGE with DEFAULT_OPTION asks
        // for an error icon and the default button set, and no result is read, so the wizard state
        // does not change.
        view.showPanel(resources.getString("license.unprocessed.msg"),
                resources.getString("license.unprocessed.title"), JOptionPane.ERROR_MESSAGE,
                JOptionPane.DEFAULT_OPTION);
    }
}
