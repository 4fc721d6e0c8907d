/*
 * Handles the activation path where the license comes from a file the user picked, not from a web
 * service. It announces itself, checks that a file path has been set, and reads the file's text as
 * the activation result. Read problems become ErrorMessage objects, and every report goes out
 * through the shared ActivationModel's sendMessage.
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
import com.mathworks.mlwebservices.Account;

class ActivateFromLicenseFileState implements ActivateState, InstUtilExceptionHandler {

    private final ActivationModel activationModel;

    ActivateFromLicenseFileState(ActivationModel activationModel) {
        this.activationModel = activationModel;
    }

    @Override
    public void notifyState() {
        activationModel.sendMessage(new ActivatingFromLicenseFile());
    }

    @Override
    public void validate() {
        // Starts enabled and turns false only when no path is set; a null or empty path disables
        // the action, while any other string passes, even one naming a missing file.
        boolean enabled = true;
        String licenseFile = activationModel.getLicenseFile();
        if (licenseFile == null || "".equalsIgnoreCase(licenseFile))
            enabled = false;

        if (activationModel.isActivatingOnline())
            activationModel.sendMessage(new ValidDataForOnlineActivateLicenseFile(enabled));
        else
            activationModel.sendMessage(new ValidDataForActivateLicenseFile(enabled));

    }

    @Override
    public String activate() {
        // Passes this state as the exception handler for the read. The text is returned as is, so
        // after the error below is shown the caller still receives the empty string.
        String licenseText = InstallerUtilities.readFileIntoString(activationModel.getLicenseFile(), this);
        if ("".equals(licenseText)) {
            InstUtilResourceBundle resources = activationModel.getResources();
            showErrorMessage(resources.getString("error.license.title"), resources.getString("error.license"));
        }
        return licenseText;
    }

    private void showErrorMessage(String title, String message) {
        activationModel.sendMessage(new ErrorMessage(title, message));
    }

    public void exception(Throwable t) {
        InstUtilResourceBundle resources = activationModel.getResources();
        showErrorMessage(resources.getString("license.error.title"),
                resources.getString("license.error.message") + "\n" + t.getMessage());
    }

    @Override
    public void exception(Throwable t, boolean logit) {
        // The logging flag is ignored; every failure shows the same dialog, with the throwable's
        // message appended on a new line.
        exception(t);
    }

    @Override
    public Account getAccount() {
        return activationModel.getAccount();
    }

}
