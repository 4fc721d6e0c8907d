/*
 * Activates for the current user by fetching a license string through the web service caller's
 * activateSelf and storing it in the inherited licenseString field. Validation results are wrapped
 * in ValidDataForActivateSelf. The license utility comes from LicenseUtilityFactory's
 * createLicenseUtilityForOther, and the marker utility is a no-op.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.activationclient.model.message.ActivationMessage;
import com.mathworks.activationclient.model.message.ValidDataForActivateSelf;
import com.mathworks.instutil.licensefiles.LicenseFileWriter;
import com.mathworks.instutil.licensefiles.LicenseUtility;
import com.mathworks.instutil.licensefiles.LicenseUtilityFactory;
import com.mathworks.instutil.licensefiles.MarkerUtility;
import com.mathworks.instutil.licensefiles.MarkerUtilityFactory;
import com.mathworks.mlwebservices.Account;

class ActivateSelfState extends AbstractActivateSelfState {

    /**
     * Hands the caller to the superclass, whose webServiceCaller field activate reads.
     */
    ActivateSelfState(final ActivationModel activationModel, final WebServiceCaller webServiceCaller) {
        super(activationModel, webServiceCaller);
    }

    @Override
    protected ActivationMessage createValidateMessage(final boolean valid) {
        return new ValidDataForActivateSelf(valid);
    }

    @Override
    public boolean activate() {
        licenseString = webServiceCaller.activateSelf();
        // Success needs a non-null, non-empty reply. For example, a null or "" reply is still
        // stored but makes activate return false.
        return licenseString != null && !"".equals(licenseString);
    }

    @Override
    public LicenseUtility getLicenseUtility(final LicenseFileWriter licenseFileWriter, final String licenseString, final String entitlementId, final Account account) {
        return LicenseUtilityFactory.createLicenseUtilityForOther(licenseFileWriter, licenseString, entitlementId, account);
    }

    @Override
    public MarkerUtility getMarkerUtility(final LicenseFileWriter licenseFileWriter) {
        return MarkerUtilityFactory.createNoOpMarkerUtility();
    }

}
