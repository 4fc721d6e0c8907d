/*
 * Controls the panel where an activation key is entered. Each key update is kept and sent to the
 * model for checking. The model's ValidActivationKeyForA2akOffEntitlement reply then either arms
 * the Next button with a command built from the kept key or clears it.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ValidActivationKeyForA2akOffEntitlement;
import com.mathworks.activationclient.view.key.ActivationKeyPanel;
import com.mathworks.activationclient.view.key.ActivationKeyPanelController;

public class ActivationKeyPanelControllerImpl
        extends BasePanelController
        implements ActivationKeyPanelController {

    private ActivationKeyPanel panel;
    /**
     * Latest key passed to updateActivationKey. It is stored before validation is requested
     * because the reply's dispatch reads it to build the command.
     */
    private String activationKey;

    public ActivationKeyPanelControllerImpl(
            ApplicationController parentController,
            ActivationModel model,
            ControllerCommandFactory commandFactory) {
        super(parentController, model, commandFactory);
    }

    @Override
    public final void setPanel(ActivationKeyPanel panel) {
        assert (null == this.panel);
        this.panel = panel;
        super.setPanel(panel);
    }

    @Override
    public void updateActivationKey(String activationKey) {
        this.activationKey = activationKey;
        model.validateActivationKeyForA2akOffEntitlement(activationKey);
    }

    /**
     * A true value builds the validation command for the stored key.
     */
    void dispatch(final ValidActivationKeyForA2akOffEntitlement message) {
        if (message.getValue()) {
            setNextButtonCommand(commandFactory.createValidateEntitlementByActivationKeyCommand(
                activationKey));
        } else {
            setNextButtonCommand(null);
        }
    }

    @Override
    String getHelpPath() {
        return "help.key";
    }
}
