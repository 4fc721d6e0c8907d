/*
 * Activates from a license file the user has chosen. validate reports only whether a path is set,
 * using the online or offline variant of the result message. activate reads the file and checks
 * each parsed entry against this machine. The state is also the exception handler for the read, so
 * read failures arrive as ErrorMessage notices through the model. Each failure path shown resets
 * licenseString to empty and returns false. It supplies the for-other license utility and a marker
 * utility that does nothing.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ActivatingFromLicenseFile;
import com.mathworks.activationclient.model.message.ErrorMessage;
import com.mathworks.activationclient.model.message.ValidDataForActivateLicenseFile;
import com.mathworks.activationclient.model.message.ValidDataForOnlineActivateLicenseFile;
import com.mathworks.instutil.InstUtilExceptionHandler;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.InstallerUtilities;
import com.mathworks.instutil.InstutilResourceKeys;
import com.mathworks.instutil.licensefiles.LicenseFileParser;
import com.mathworks.instutil.licensefiles.LicenseFileWriter;
import com.mathworks.instutil.licensefiles.LicenseInfo;
import com.mathworks.instutil.licensefiles.LicenseUtility;
import com.mathworks.instutil.licensefiles.LicenseUtilityFactory;
import com.mathworks.instutil.licensefiles.MarkerUtility;
import com.mathworks.instutil.licensefiles.MarkerUtilityFactory;
import com.mathworks.mlwebservices.Account;

import java.io.File;
import java.util.Collection;

class ActivateFromLicenseFileState implements ActivateState, InstUtilExceptionHandler {

    private final ActivationModel activationModel;
    private final LicenseFileParser licenseFileParser;
    private String licenseString;

    ActivateFromLicenseFileState(ActivationModel activationModel, LicenseFileParser licenseFileParser) {
        this.activationModel = activationModel;
        this.licenseFileParser = licenseFileParser;
    }

    public void notifyState() {
        activationModel.sendMessage(new ActivatingFromLicenseFile());
    }

    public void validate() {
        final String licenseFile = activationModel.getLicenseFile();
        boolean allGood = false;
        // Only the presence of a path is checked; whether the file exists or can be parsed is left
        // to activate.
        if(licenseFile != null && !"".equalsIgnoreCase(licenseFile)) {
            allGood = true;
        }
        // The same result is sent as one of two message types, depending on whether activation is
        // online.
        if(activationModel.isActivatingOnline()) {
            activationModel.sendMessage(new ValidDataForOnlineActivateLicenseFile(allGood));
        } else {
            activationModel.sendMessage(new ValidDataForActivateLicenseFile(allGood));
        }
    }

    public boolean activate() {
        // Check the file to be sure it isn't a folder.
        String licenseFile = activationModel.getLicenseFile();
        File file = new File(licenseFile);
        // A folder path stops early with an error that names it, before any read.
        if(file.isDirectory()) {
            String errorMessage = InstutilResourceKeys.ERROR_LICENSEFILE_FOLDER.getString(licenseFile);
            showErrorMessage(InstutilResourceKeys.ERROR_LICENSEFILE_TITLE.getString(), errorMessage);
            licenseString = "";
            return false;
        }
        // Passing this as the handler routes read failures to exception below, which posts an
        // ErrorMessage.
        licenseString = InstallerUtilities.readFileIntoString(licenseFile, this);
        // An empty read is reported with the model's generic license error.
        if("".equals(licenseString)) {
            InstUtilResourceBundle resources = activationModel.getResources();
            showErrorMessage(resources.getString("error.license.title"), resources.getString("error.license"));
            licenseString = "";
            return false;
        }
        // A null read fails without posting a message of its own.
        if(licenseString == null) {
            licenseString = "";
            return false;
        }
        // The file is parsed again from disk; licenseString keeps the raw text for
        // getLicenseString.
        Collection<LicenseInfo> licenseInfoList =
                licenseFileParser.parseLicenseFile(new File(licenseFile));
        for (LicenseInfo licenseInfo : licenseInfoList) {
            // An entry fails only if it is not a network license, has locking strings and is not
            // locked to this machine. A network entry, or one with no locking strings, passes this
            // check.
            if(!licenseInfo.isNetworkLicense() &&
                    !licenseInfo.getLockingStrings().isEmpty() &&
                    !licenseInfo.isLockedToMachine(activationModel.getMachineInfo())) {
                final InstUtilResourceBundle resources = activationModel.getResources();
                showErrorMessage(resources.getString("error.license.title"),
                                 resources.getString("license.invalid.message"));
                licenseString = "";
                return false;
            }
            // The first failing entry ends the loop, but user-name changes already made for
            // earlier entries stay in place.
            if (activationModel.isActivatingWithLicenseFile()) {
                // The license is not locked to the current login name, so mark the user as unknown.
                if (licenseInfo.isSNULicense() && !licenseInfo.isLockedToUserLoginName(activationModel.getUserName()) ) {
                    final Account otherAccount = activationModel.getOtherAccount();
                    // Replaces the other account's user name with a fixed placeholder.
                    otherAccount.setUserName("ThisIsABogusUserNameUnknownUser");
                }
            }

        }
        // A file with no parsed entries also succeeds.
        return true;
    }

    private void showErrorMessage(String title, String message) {
        activationModel.sendMessage(new ErrorMessage(title, message));
    }

    public Account getAccount() {
        return activationModel.getAccount();
    }

    public String getLicenseString() {
        return licenseString;
    }

    /**
     * Always returns the for-other utility, built from the arguments rather than from this state's
     * fields.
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
        // No marker is created for license-file activation.
        return MarkerUtilityFactory.createNoOpMarkerUtility();
    }

    public void exception(Throwable exception) {
        String title = InstutilResourceKeys.ERROR_LICENSEFILE_TITLE.getString();
        String message = InstutilResourceKeys.ERROR_LICENSEFILE_EXCEPTION.getString(exception.getMessage());
        showErrorMessage(title, message);
    }

    @Override
    public void exception(Throwable exception, boolean fatalLevel) {
        exception(exception);
    }

}
