/*
 * Activates on behalf of another user. It asks the web service caller for a license string, keeps
 * it in the inherited licenseString field, and builds the license utility for that case. The
 * marker utility it supplies is a no-op.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.activationclient.model.message.ActivationMessage;
import com.mathworks.activationclient.model.message.ValidDataForActivateOther;
import com.mathworks.instutil.licensefiles.LicenseFileWriter;
import com.mathworks.instutil.licensefiles.LicenseUtility;
import com.mathworks.instutil.licensefiles.LicenseUtilityFactory;
import com.mathworks.instutil.licensefiles.MarkerUtility;
import com.mathworks.instutil.licensefiles.MarkerUtilityFactory;
import com.mathworks.mlwebservices.Account;

public class ActivateOtherState extends AbstractActivateOtherState {
    private final WebServiceCaller webServiceCaller;

    ActivateOtherState(final ActivationModel activationModel,
                              final WebServiceCaller webServiceCaller) {
        super(activationModel);
        this.webServiceCaller = webServiceCaller;
    }

    @Override
    protected ActivationMessage createValidateMessage(final boolean valid) {
        return new ValidDataForActivateOther(valid);
    }

    @Override
    public boolean activate() {
        // The reply is stored before it is checked, so the field keeps even a null or empty reply.
        // Such a reply makes activate return false.
        licenseString = webServiceCaller.activateOther();
        return licenseString != null && !"".equals(licenseString);
    }

    @Override
    public LicenseUtility getLicenseUtility(final LicenseFileWriter licenseFileWriter, final String licenseString, final String entitlementId, final Account account) {
        // Passes its arguments straight to the factory. The utility receives the licenseString
        // parameter, not the field set by activate.
        return LicenseUtilityFactory.createLicenseUtilityForOther(licenseFileWriter, licenseString, entitlementId, account);
    }

    @Override
    public MarkerUtility getMarkerUtility(final LicenseFileWriter licenseFileWriter) {
        return MarkerUtilityFactory.createNoOpMarkerUtility();
    }

}
