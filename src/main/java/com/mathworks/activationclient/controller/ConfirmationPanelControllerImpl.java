/*
 * Builds the HTML confirmation summary shown before activation from the model's entitlement,
 * account and activating account. Two flags, set by the DC, SNU and INU selection messages, decide
 * which lines appear. Every other message handled here just rebuilds the text from the current
 * model. setPanel stores the panel, sets Next to the activate command and builds the first text.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ActivatingAnon;
import com.mathworks.activationclient.model.message.ActivatingForOther;
import com.mathworks.activationclient.model.message.ActivatingForSelf;
import com.mathworks.activationclient.model.message.DcSelected;
import com.mathworks.activationclient.model.message.InuSelected;
import com.mathworks.activationclient.model.message.SnuSelected;
import com.mathworks.activationclient.model.message.ValidDataForActivateAnon;
import com.mathworks.activationclient.model.message.ValidDataForActivateOther;
import com.mathworks.activationclient.model.message.ValidDataForActivateSelf;
import com.mathworks.activationclient.view.confirm.ConfirmationPanel;
import com.mathworks.activationclient.view.confirm.ConfirmationPanelController;
import com.mathworks.instutil.HtmlUtility;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.MachineInfo;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.InstallerEntitlement;

/** Controls the ConfirmationPanel.  See its superclass for how it works. */
public class ConfirmationPanelControllerImpl extends BasePanelController
implements ConfirmationPanelController {

    private ConfirmationPanel panel;
    /**
     * Starts true, so until an SnuSelected message arrives the user name and activating-email
     * lines are left out.
     */
    private boolean entitlementIsDC = true; // assume DC unless we hear otherwise
    private boolean inuSelected = false;
    
    public ConfirmationPanelControllerImpl(ApplicationController applicationController,
		    ActivationModel model, ControllerCommandFactory commandFactory) {
        super(applicationController, model, commandFactory);
    }

    @Override public final void setPanel(final ConfirmationPanel newPanel) {
        assert null == panel;
        // The panel must be stored before setConfirmationText runs, since that method does nothing
        // while panel is null.
        panel = newPanel;
	setNextButtonCommand(commandFactory.createActivateCommand());
	setConfirmationText();
	super.setPanel(newPanel);
    }
    private void setConfirmationText() {
	InstallerEntitlement entitlement = model.getEntitlement();
	Account account = model.getAccount();
	Account activatingAccount = model.getActivatingAccount();
	if (null != panel) {
		WIPanel wiPanel = panel.getPanel();
	    // Without a wizard panel or an entitlement in the model, no text is built and the panel
	    // keeps whatever text it had.
	    if (null != wiPanel && null != entitlement) {
	        InstUtilResourceBundle res = wiPanel.getApp().getResources();
		StringBuilder confirmationText = new StringBuilder();
		    // The activation-key line appears only when the model is not in entitlement-selection
		    // mode.
		    if (!model.getSelectingEntitlement()) {
		    	String activationKey = entitlement.getActivationKey();
				confirmationText.append(res.getString("confirm.2a")).append("  ").append(activationKey).append("<br>");
		    }

			// TSUR entitlements show their id on this line; all others show their license number.
			final String licenseNumberLine = res.getString("confirm.2b") + "  " + (entitlement.isTSUREntitlement() ? entitlement.getId() : entitlement.getLicenseNumber()) + "<br>";
			confirmationText.append(licenseNumberLine);

			final String email = account.getEmailAddress();
			if ((null != email) && !"".equalsIgnoreCase(email)) {
			confirmationText.append(res.getString("confirm.6")).append("  ").append(email).append("<br>");

				// suppress activating email address for DC
				// and if it's the same as account email
			if (!entitlementIsDC) {
					final String activatingEmail = activatingAccount.getEmailAddress();
					// The activating email is shown only if it is non-empty and differs, ignoring
					// case, from the account email, so the same address is never listed twice.
					if ((null != activatingEmail) && !"".equalsIgnoreCase(activatingEmail) && !activatingEmail.equalsIgnoreCase(email)) {
						confirmationText.append(res.getString("confirm.7")).append("  ").append(activatingEmail).append("<br>");
				}
			}
		    }

			final String expiration = entitlement.getExpirationDate();
			if ((null != expiration) && !"".equalsIgnoreCase(expiration)) {
			confirmationText.append(res.getString("confirm.12")).append("  ").append(entitlement.getExpirationDate()).append("<br>");
		    }

		    // suppress UserName for DC and INU.
		    if (! (entitlementIsDC || inuSelected)) {
				// The label key is built from the machine architecture as label.user. followed by
				// MachineInfo.getArch(), plus the colon resource. The user name is passed through
				// HtmlUtility.htmlize before it goes into the HTML.
				final String arch = MachineInfo.getArch();
				final String itemLabel = res.getString("label.user." + arch) + res.getString("colon");
				final String userName = activatingAccount.getUserName();
				confirmationText.append(res.getString("confirm.8a")).append(itemLabel).append(res.getString("confirm.8b")).append("  ").append(HtmlUtility.htmlize(userName)).append("<br>");
		    }

			// The confirm.9 text always closes the summary; INU adds confirm.9a after a blank
			// line.
			confirmationText.append("<br>").append(res.getString("confirm.9"));
		    if (inuSelected) {
				confirmationText.append("<br>").append("<br>");
				confirmationText.append(res.getString("confirm.9a"));
		    }

	    this.panel.setConfirmationText(confirmationText.toString());
	    }
	}
    }
    void dispatch(final ValidDataForActivateSelf valid) {
		setConfirmationText();
    }
    void dispatch(final ValidDataForActivateOther valid) {
		setConfirmationText();
    }
    void dispatch(final ValidDataForActivateAnon valid) {
		setConfirmationText();
    }
    void dispatch(final DcSelected selected) {
	entitlementIsDC = true;
	inuSelected = false;
	setConfirmationText();
    }
    void dispatch(final SnuSelected selected) {
	// After SNU both flags are false, so the next rebuild includes the user name line and, when it
	// differs, the activating email.
	entitlementIsDC = false;
	inuSelected = false;
	setConfirmationText();
    }
    void dispatch(final InuSelected selected) {
    	if (selected.getValue()) {
	    inuSelected = true;
	    setConfirmationText();
    	} else {
	    // A false value only clears the flag; the text is rebuilt on the next message that calls
	    // setConfirmationText.
	    inuSelected = false;
    	}
    }
    void dispatch(final ActivatingForSelf selected) {
		setConfirmationText();
    }
    void dispatch(final ActivatingForOther selected) {
		setConfirmationText();
    }
    void dispatch(final ActivatingAnon selected) {
		setConfirmationText();
    }
    @Override String getHelpPath() {
        return "help.confirm";
    }
}
