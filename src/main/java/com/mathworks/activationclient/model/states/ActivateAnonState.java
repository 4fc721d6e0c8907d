/*
 * Runs one anonymous activation through the service caller and hands out the utilities that write
 * its result. activate stores the returned text in licenseString for getLicenseString to return.
 * Validation and the state notice go out as messages through the model rather than as return
 * values.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.activationclient.model.message.ActivatingAnon;
import com.mathworks.activationclient.model.message.ValidDataForActivateAnon;
import com.mathworks.instutil.licensefiles.LicenseFileWriter;
import com.mathworks.instutil.licensefiles.LicenseUtility;
import com.mathworks.instutil.licensefiles.LicenseUtilityFactory;
import com.mathworks.instutil.licensefiles.MarkerUtility;
import com.mathworks.instutil.licensefiles.MarkerUtilityFactory;
import com.mathworks.mlwebservices.Account;

/**
 * State for anonymous activation. The license text comes from the service and is written with the
 * for-other license utility. No marker is written.
 */
class ActivateAnonState implements ActivateState {

    private final ActivationModel activationModel;
    private final WebServiceCaller webServiceCaller;

    /**
     * Starts as "", so getLicenseString returns the empty string until activate has run.
     */
    private String licenseString = "";

    ActivateAnonState(ActivationModel activationModel, WebServiceCaller webServiceCaller) {
        this.activationModel = activationModel;
        this.webServiceCaller = webServiceCaller;
    }

    public boolean activate() {
        // The service result is stored as returned, so after a failed call getLicenseString may
        // return null rather than "".
        licenseString = webServiceCaller.activateAnonymous();
        // The null check comes first, so a null result yields false without calling equals on it;
        // an empty string also yields false.
        return licenseString != null && !"".equals(licenseString);
    }

    public void notifyState() {
        activationModel.sendMessage(new ActivatingAnon());
    }

    public void validate() {
        // Always reports false, whatever the model holds.
        activationModel.sendMessage(new ValidDataForActivateAnon(false));
    }

    public String getLicenseString() {
        return licenseString;
    }

    /**
     * Writes the licenseString parameter, not the stored field, so the caller chooses which text
     * is written.
     */
    public LicenseUtility getLicenseUtility(LicenseFileWriter licenseFileWriter,
                                            String licenseString,
                                            String entitlementId,
                                            Account account) {
        return LicenseUtilityFactory.createLicenseUtilityForOther(licenseFileWriter,
                                                                  licenseString,
                                                                  entitlementId,
                                                                  account);
    }

    public MarkerUtility getMarkerUtility(LicenseFileWriter writer) {
        return MarkerUtilityFactory.createNoOpMarkerUtility();
    }

    /**
     * Returns the signed-in account, not the other account that the other-person states return.
     */
    public Account getAccount() {
        return activationModel.getAccount();
    }

}
