/*
 * Activates an INU license for another person by sending that person's security token to the web
 * service. Validation is inherited from the for-other base and reported as
 * ValidDataForActivateOther. Because no license text is involved, the license utility is a no-op,
 * and the marker utility depends on the type of the model's selected entitlement.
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
import com.mathworks.mlwebservices.InstallerEntitlement;

/**
 * Handles the activation of INU license for activating on behalf of others.
 * And, unlike the AbstractActivateOtherState, the INU is done via WebServiceCaller with just the
 * Security Token so no 'License String' nor LicenseUtility is appropriate.
 */
public class ActivateINUForOtherState extends AbstractActivateOtherState {

    /**
     * Used only for the INU activation call.
     */
    private final WebServiceCaller webServiceCaller;

    ActivateINUForOtherState(ActivationModel model, WebServiceCaller webServiceCaller) {
        super(model);
        this.webServiceCaller = webServiceCaller;
    }

    protected ActivationMessage createValidateMessage(boolean allGood) {
        return new ValidDataForActivateOther(allGood);
    }

    public boolean activate() {
        final String securityToken = activationModel.getOtherAccount().getSecurityToken();
        // Returns the service's Boolean unboxed; this path never sets licenseString.
        return webServiceCaller.activateINU(securityToken);
    }

    public LicenseUtility getLicenseUtility(LicenseFileWriter licenseFileWriter,
                                            String licenseString,
                                            String entitlementId,
                                            Account account) {
        return LicenseUtilityFactory.createNoOpLicenseUtility();
    }

    public MarkerUtility getMarkerUtility(LicenseFileWriter writer) {
        // The entitlement is read through the model's getEntitlement, not the account selection
        // that validate uses.
        final InstallerEntitlement theSelectedEntitlement = activationModel.getEntitlement();
        // Computer-based entitlements get a marker built from the root directory and properties.
        // Any other entitlement gets an online marker that also takes a user name and the writer's
        // host name.
        if (theSelectedEntitlement.isComputerBasedLicense()) {
            return MarkerUtilityFactory.createMarkerUtilityForComputerBasedLicense(writer.getRootDir(),
                    activationModel.getProperties());

        } else {
            // Here getAccount is the other account, so the marker carries that person's user name.
            return MarkerUtilityFactory.createOnlineMarkerUtility(getAccount().getUserName(),
                    writer.getRootDir(),
                    writer.getHostName(),
                    activationModel.getProperties());
        }
    }
}
