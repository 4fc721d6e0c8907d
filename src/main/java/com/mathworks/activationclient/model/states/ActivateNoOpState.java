/*
 * Provides an activation state that does nothing: activate reports success without calling any
 * service, notifyState and validate are empty, and the license and marker utilities come from the
 * no-op factory methods. The account is read from the activation model on every call.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.instutil.licensefiles.LicenseFileWriter;
import com.mathworks.instutil.licensefiles.LicenseUtility;
import com.mathworks.instutil.licensefiles.LicenseUtilityFactory;
import com.mathworks.instutil.licensefiles.MarkerUtility;
import com.mathworks.instutil.licensefiles.MarkerUtilityFactory;
import com.mathworks.mlwebservices.Account;

class ActivateNoOpState implements ActivateState {
    private final ActivationModel activationModel;
    /**
     * Null until activate runs and then an empty string, so getLicenseString returns null before
     * activation.
     */
    private String licenseString;

    ActivateNoOpState(final ActivationModel activationModel) {
        this.activationModel = activationModel;
    }

    @Override
    public void notifyState() {
    }

    @Override
    public void validate() {
    }

    @Override
    public boolean activate() {
        // Empty rather than null, so a caller that reads the license string after this successful
        // activation gets a non-null value.
        licenseString = "";
        return true;
    }

    @Override
    public Account getAccount() {
        return activationModel.getAccount();
    }

    @Override
    public String getLicenseString() {
        return licenseString;
    }

    @Override
    public LicenseUtility getLicenseUtility(final LicenseFileWriter licenseFileWriter, final String licenseString, final String entitlementId,
                                            final Account account) {
        return LicenseUtilityFactory.createNoOpLicenseUtility();
    }

    @Override
    public MarkerUtility getMarkerUtility(final LicenseFileWriter licenseFileWriter) {
        return MarkerUtilityFactory.createNoOpMarkerUtility();
    }
}
