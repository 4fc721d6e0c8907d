/*
 * Activates an INU license for the model's own account by sending its security token to the web
 * service. Validation comes from the for-self base and is reported as ValidateDataForInu. Because
 * no license text is involved, the license utility is a no-op, and the marker utility depends on
 * the type of the model's selected entitlement.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.activationclient.model.message.ActivationMessage;
import com.mathworks.activationclient.model.message.ValidateDataForInu;
import com.mathworks.instutil.licensefiles.LicenseFileWriter;
import com.mathworks.instutil.licensefiles.LicenseUtility;
import com.mathworks.instutil.licensefiles.LicenseUtilityFactory;
import com.mathworks.instutil.licensefiles.MarkerUtility;
import com.mathworks.instutil.licensefiles.MarkerUtilityFactory;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.InstallerEntitlement;

/**
 * Handles the activation of INU license for activating on behalf of myself.
 * And, unlike the AbstractActivateSelfState, the INU is done via WebServiceCaller with just the
 * Security Token so no 'License String' nor LicenseUtility is appropriate.
 */
class ActivateInuForSelfState extends AbstractActivateSelfState {

    ActivateInuForSelfState(ActivationModel model, WebServiceCaller webServiceCaller) {
        super(model, webServiceCaller);
    }

    /**
     * Unlike the for-other INU state, which reuses ValidDataForActivateOther, this state sends its
     * own message type.
     */
    protected ActivationMessage createValidateMessage(boolean allGood) {
        return new ValidateDataForInu(allGood);
    }

    public boolean activate() {
        // The token comes from the model's own account, not from the other account.
        final String securityToken = activationModel.getAccount().getSecurityToken();
        // The Boolean result is unboxed into the return value.
        return webServiceCaller.activateINU(securityToken);
    }

    public LicenseUtility getLicenseUtility(LicenseFileWriter licenseFileWriter,
                                            String licenseString,
                                            String entitlementId,
                                            Account account) {
        return LicenseUtilityFactory.createNoOpLicenseUtility();
    }

    public MarkerUtility getMarkerUtility(LicenseFileWriter writer) {
        final InstallerEntitlement theSelectedEntitlement = activationModel.getEntitlement();
        // Computer-based entitlements get a marker built from the root directory and properties.
        // Other entitlements get an online marker that also takes the own account's user name and
        // the writer's host name.
        if (theSelectedEntitlement.isComputerBasedLicense()) {
            return MarkerUtilityFactory.createMarkerUtilityForComputerBasedLicense(writer.getRootDir(),
                    activationModel.getProperties());

        } else {
            return MarkerUtilityFactory.createOnlineMarkerUtility(getAccount().getUserName(),
                    writer.getRootDir(),
                    writer.getHostName(),
                    activationModel.getProperties());
        }
    }
}
