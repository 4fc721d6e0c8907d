/*
 * Controls the two-step verification panel. Each change to the entered code either stores the code
 * in the model and makes the next button run a login-verify command for it, or clears the
 * next-button command.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.view.verificationcode.TwoStepVerificationPanel;
import com.mathworks.activationclient.view.verificationcode.TwoStepVerificationPanelController;

public class TwoStepVerificationPanelControllerImpl extends BasePanelController implements TwoStepVerificationPanelController {

    private TwoStepVerificationPanel panel;

    public TwoStepVerificationPanelControllerImpl(ApplicationController controller,
                                                  ActivationModel model,
                                                  ControllerCommandFactory factory) {
        super(controller, model, factory);
    }

    @Override
    public final void setPanel(TwoStepVerificationPanel panel) {
        // The panel is meant to be bound once; with assertions off, a second call simply replaces
        // it.
        assert null == this.panel;
        this.panel = panel;
        super.setPanel(panel);
    }

    @Override
    String getHelpPath() {
        return "help.2sv";
    }

    public void updateVerificationCode(String verificationCode) {
        if (verificationCode != null && !verificationCode.isEmpty()) {
            model.setVerificationCode(verificationCode);
            setNextButtonCommand(commandFactory.createLoginVerifyCommand(verificationCode));
        } else {
            // A null or empty code clears the command but leaves the code stored earlier in the
            // model in place.
            setNextButtonCommand(null);
        }
    }

}
