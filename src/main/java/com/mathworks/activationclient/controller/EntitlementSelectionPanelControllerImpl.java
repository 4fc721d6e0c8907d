package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommand;
import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.SetSelectingEntitlement;
import com.mathworks.activationclient.model.message.UpdatedEntitlements;
import com.mathworks.activationclient.model.message.ValidActivationKey;
import com.mathworks.activationclient.model.message.ValidEntitlement;
import com.mathworks.activationclient.view.selection.EntitlementSelectionPanel;
import com.mathworks.activationclient.view.selection.EntitlementSelectionPanelController;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.InstallerEntitlement;

/** Controls the EntitlementSelectionPanel.  See its superclass for how it works. */
public class EntitlementSelectionPanelControllerImpl extends BasePanelController
implements EntitlementSelectionPanelController {

    private EntitlementSelectionPanel panel;
    private String selectedEntitlementId;
    private String activationKey;
    /**
     * Kept separately so that help path lookups can be forwarded to the application controller.
     */
    private ApplicationController applicationController;

    public EntitlementSelectionPanelControllerImpl(ApplicationController applicationController,
		    ActivationModel model, ControllerCommandFactory commandFactory) {
        super(applicationController, model, commandFactory);
        this.applicationController = applicationController;
    }

    @Override public final void setPanel(final EntitlementSelectionPanel newPanel) {
        assert null == panel;
        panel = newPanel;
	// the model is the source of truth
	Account account = model.getAccount();
	panel.setAccount(account);
	boolean entitlementSelection = model.getSelectingEntitlement();
	panel.setSelectingEntitlement(entitlementSelection);
	super.setPanel(newPanel);
	// Next stays disabled until a ValidEntitlement or ValidActivationKey message arrives with a
	// true value.
	setNextButtonCommand(null);
    }
    public void setSelectingEntitlement(boolean select) {
        model.setSelectingEntitlement(select);
    }
    @Override
	public String getLocalizedHelpPath(String rawPath) {
		return applicationController.getLocalizedHelpPath(rawPath);
	}
    public void selectEntitlement(String id) {
    	selectedEntitlementId = id;
    	model.validateEntitlementById(id);
    }
    public void setActivationKey(String key) {
        activationKey = key;
	model.validateActivationKeyForNewEntitlement(activationKey);
    }
    void dispatch(final SetSelectingEntitlement msg) {
	// The panel follows the value the model sends back, not the value passed to
	// setSelectingEntitlement.
	boolean selectingEntitlement = msg.getValue();
	// the model is the source of truth
	panel.setSelectingEntitlement(selectingEntitlement);
    }
    void dispatch(final ValidEntitlement valid) {
		if (valid.getValue()) {
			final Account account = model.getAccount();
			final ControllerCommand command;
			// With no id selected, or when a2ak on the account is false for the id, the
			// entitlement is set in the model. Next then runs the network check, which leads on to
			// the activation key panel, or to the licence-file retrieval panel for a network
			// entitlement. Otherwise Next validates the entitlement by its id.
			if(selectedEntitlementId == null || !account.a2ak(selectedEntitlementId)) {
			model.setEntitlement(selectedEntitlementId);
            InstallerEntitlement installerEntitlement = model.getEntitlement();
            command = commandFactory.createIsNetworkCommand(commandFactory
                    .createShowActivationKeyPanelCommand(), installerEntitlement);
        } else {
                   command = commandFactory.createValidateEntitlementByEntitlementIdCommand(selectedEntitlementId);
        }

		setNextButtonCommand(command);
       } else {
		setNextButtonCommand(null);
	}
    }
    void dispatch(final ValidActivationKey valid) {
        if (valid.getValue()) {
            // Next validates the entitlement by the most recently typed activation key.
            setNextButtonCommand(commandFactory.createValidateEntitlementByActivationKeyCommand(activationKey));
        } else {
	    setNextButtonCommand(null);
	}
    }
    /**
     * After the entitlements are refreshed, the panel redisplays the account and is always
     * switched into selection mode.
     */
    void dispatch(final UpdatedEntitlements entitlements) {
	Account account = model.getAccount();
	panel.setAccount(account);
	panel.setSelectingEntitlement(true);
    }
    @Override String getHelpPath() {
        return "help.select";
    }
}
