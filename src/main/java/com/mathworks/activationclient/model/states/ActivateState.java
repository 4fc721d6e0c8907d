/*
 * Defines what every activation state supplies: notify and validate hooks, an activate step that
 * reports success as a boolean, and access to the account, the license string, and the license and
 * marker utilities.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.instutil.licensefiles.LicenseFileWriter;
import com.mathworks.instutil.licensefiles.LicenseUtility;
import com.mathworks.instutil.licensefiles.MarkerUtility;
import com.mathworks.mlwebservices.Account;

public interface ActivateState {
    void notifyState();

    void validate();

    boolean activate();

    Account getAccount();

    String getLicenseString();

    LicenseUtility getLicenseUtility(final LicenseFileWriter licenseFileWriter, final String licenseString, final String entitlementId, final Account account);

    MarkerUtility getMarkerUtility(final LicenseFileWriter licenseFileWriter);
}
