/*
 * Panel controller that turns the panel's license-file choice and path into model calls, and turns
 * the model's replies into Next commands. The model answers through messages handled by the
 * dispatch overloads. Those can arrive before setPanel, so they either check the panel or touch
 * only the stored Next command.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ActivatingFromLicenseFile;
import com.mathworks.activationclient.model.message.ValidDataForActivateLicenseFile;
import com.mathworks.activationclient.model.message.ValidDataForOnlineActivateLicenseFile;
import com.mathworks.activationclient.view.options.ActivationOptionsPanel;
import com.mathworks.activationclient.view.options.ActivationOptionsPanelController;

/**
 * Controls the activation options panel. With a license file, Next activates from it once a path
 * is given; without one, Next shows the steps to activate by hand.
 */
public class ActivationOptionsPanelControllerImpl extends BasePanelController
        implements ActivationOptionsPanelController {

    /**
     * Null until setPanel. The dispatch overload checks for that; the UI callbacks assume the
     * panel is already set.
     */
    private ActivationOptionsPanel panel;

    public ActivationOptionsPanelControllerImpl(ApplicationController applicationController,
                                                ActivationModel model, ControllerCommandFactory commandFactory) {
        super(applicationController, model, commandFactory);
    }

    @Override
    public void setPanel(final ActivationOptionsPanel newPanel) {
        panel = newPanel;
        super.setPanel(newPanel);
        // Next stays disabled until a choice is made.
        setNextButtonCommand(null);
    }

    /**
     * The license-file branch only informs the model. License selection is enabled when the
     * ActivatingFromLicenseFile message comes back, and Next when a validity message reports
     * usable data.
     */
    public void activatingFromLicenseFile(final boolean fromLicenseFile) {
        if (fromLicenseFile) {
            model.activatingFromLicenseFile();
        } else {
            // Without a license file, Next skips activation and leads to the manual steps.
            model.notActivating();
            panel.setLicenseSelectionEnabled(false);
            setNextButtonCommand(commandFactory.createShowNextStepsPanelCommand());
        }
    }

    /**
     * Next is not changed here; only the validity messages change it.
     */
    public void setLicenseFile(final String licenseFile) {
        model.setLicenseFile(licenseFile);
    }

    void dispatch(final ActivatingFromLicenseFile activating) {
        if (panel != null) {
            panel.setLicenseSelectionEnabled(true);
        }
    }

    /**
     * Both validity messages map true to an activate command and false to a disabled Next.
     */
    void dispatch(final ValidDataForActivateLicenseFile valid) {
        setNextButtonCommand(valid.getValue() ? commandFactory.createActivateCommand() : null);
    }

    void dispatch(final ValidDataForOnlineActivateLicenseFile valid) {
        setNextButtonCommand(valid.getValue() ? commandFactory.createActivateCommand() : null);
    }

    @Override
    String getHelpPath() {
        return "help.options";
    }
}
