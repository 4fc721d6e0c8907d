package com.mathworks.activationclient;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.activationclient.model.WebServiceResponse;
import com.mathworks.activationclient.model.WebServiceResponseImpl;
import com.mathworks.activationclient.model.message.DcSelected;
import com.mathworks.activationclient.model.message.SnuSelected;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.services.ServiceThread;
import com.mathworks.instutil.services.ServiceThreadState;
import com.mathworks.internal.activationws.client.MWAGetPeopleResponse;
import com.mathworks.internal.activationws.client.MWAMachineAttribute;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.ActivationService;
import com.mathworks.mlwebservices.InstallerEntitlement;
import com.mathworks.mlwebservices.LicenseManagementType;
import com.mathworks.mlwebservices.LockingTypeConstants;
import com.mathworks.mlwebservices.LoginService;
import com.mathworks.mlwebservices.Service;

import javax.swing.JOptionPane;

/**
 * Default for making calls to the WebServices interfaces.
 *
 */
class DefaultWebServiceCaller implements WebServiceCaller {
    /**
     * view and model are set through setView and setModel after construction. Both must be set
     * before any service call, since every call dereferences them.
     */
    private ApplicationView view;
    private ActivationModel model;
    private ActivationService activationService;
    private LoginService loginService;

    DefaultWebServiceCaller(final ActivationService activationService, final LoginService loginService) {
        this.activationService = activationService;
        this.loginService = loginService;
    }

    /**
     * If both services already report connected, no binding thread is started. Otherwise both are
     * bound together in one thread, even when only one is disconnected.
     */
    public ServiceThreadState connectNow(final boolean displayNonConnectionErrors) {
        ServiceThreadState status;
        if (activationService.isConnected() && loginService.isConnected()) {
            status = ServiceThreadState.SUCCESS;
        } else {
            // Set a timeout in case the connection never responds.
            final int timeout = view.getServiceTimeout();
            // Both services get the same timeout, and it is applied before the binding thread
            // starts so the bind uses it.
            activationService.setBindTimeout(timeout);
            loginService.setBindTimeout(timeout);

            final Service[] services = {activationService, loginService};

            final ServiceThread thread =
                    view.getServiceThreadFactory().createBindingThread(view, services, null, displayNonConnectionErrors);
            // The status is read only after startAndWait returns; every service method in this
            // class follows that order.
            thread.startAndWait();
            status = thread.getStatus();
        }

        return status;
    }

    public void disconnect() {
        activationService.disconnect();
        loginService.disconnect();
    }

    public void setLoginServiceLocation(final String location) {
        loginService.setEndpointURL(location);
    }

    /**
     * Reuses the saved security token without calling the login service when the username matches
     * the saved email address ignoring case and the password matches exactly. Otherwise it logs in
     * through the service. username and password must be non-null whenever a token is saved.
     */
    public ServiceThreadState login(final String username, final String password) {
        String securityToken = null;

        final Account account = model.getAccount();
        final String emailAddress = account.getEmailAddress();
        final String accountPassword = account.getPassword();
        ServiceThreadState status;

        if (account.getSecurityToken() != null && username.equalsIgnoreCase(emailAddress)
                && password.equals(accountPassword)) {
            // If we already have a security token saved for this username/password, then let's just use it
            securityToken = account.getSecurityToken();
            status = ServiceThreadState.SUCCESS;
        } else {
            // User has changed password or username; reset entitlements,
            // just in case
            account.clearEntitlements();

            // Login.
            final ServiceThread thread = view.getServiceThreadFactory().createLoginThread(view,
                    loginService,
                    username,
                    password,
                    account);
            thread.startAndWait();
            status = thread.getStatus();

            // Now that we've logged in, collect the security token.
            if (status == ServiceThreadState.SUCCESS) {
                // On failure securityToken stays null, so nothing is saved below.
                securityToken = (String)thread.getResult();
            }
        }

        // If we have a valid security token, save the token, and associated username/password.
        if (securityToken != null && !"".equalsIgnoreCase(securityToken)) {
            // A null or empty token saves nothing, so a failed login leaves the previous
            // credentials in place. The username is stored as typed, so the case of the saved
            // address follows the latest entry.
            account.setSecurityToken(securityToken);
            account.setEmailAddress(username);
            account.setPassword(password);
        }

        return status;
    }


    /**
     * Sends the token saved by login. On success that token is replaced by the returned one. On
     * failure the old token is kept.
     */
    public ServiceThreadState loginVerify(final String code) {

        final Account account = model.getAccount();

        final ServiceThread thread = view.getServiceThreadFactory().createLoginVerifyThread(view, loginService, code,
                    account.getSecurityToken());
        thread.startAndWait();
        final ServiceThreadState status = thread.getStatus();

        // Now that we've verified the code, collect the updated security token.
        if (status == ServiceThreadState.SUCCESS) {
            account.setSecurityToken((String)thread.getResult());
        }

        return status;
    }


    /**
     * Entitlements are appended to those already in the account, not replaced. A failed call or a
     * null result leaves the account unchanged.
     */
    public ServiceThreadState getEntitlements() {
        final Account account = model.getAccount();
        final String securityToken = account.getSecurityToken();

        final ServiceThread thread = view.getServiceThreadFactory().createEntitlementListRetrievalThread(view,
                activationService,
                securityToken);
        thread.startAndWait();

        final ServiceThreadState status = thread.getStatus();
        if (status == ServiceThreadState.SUCCESS) {

            // Add each entitlement to the current account.
            final InstallerEntitlement[] ents = (InstallerEntitlement[])thread.getResult();
            if (ents != null) {
                for (InstallerEntitlement ent : ents) {
                    account.addEntitlement(ent);
                }
            }
        }

        return status;
    }

    /**
     * canActivate runs first. If it does not return SUCCESS, its status is returned with a null
     * entitlement and the key lookup is never made.
     */
    public WebServiceResponse<InstallerEntitlement> getEntitlementByActivationKey(final String activationKey) {
        final Account account = model.getAccount();
        ServiceThreadState status;
        InstallerEntitlement ent;

        // Check for the ability to activate.
        status = canActivate();
        if (status == ServiceThreadState.SUCCESS) {

            // Validate that the activation key is correctly formatted and valid.
            final String securityToken = account.getSecurityToken();
            final ServiceThread thread = view.getServiceThreadFactory().createEntitlementByActivationKeyThread(view,
                    activationService,
                    securityToken,
                    activationKey);
            thread.startAndWait();

            // The result is read without checking the thread status; a null result is treated as a
            // failed lookup.
            ent = (InstallerEntitlement)thread.getResult();

            // Make sure there isn't already a selected entitlement with a different ID.
            final InstallerEntitlement selectedEntitlement = account.getSelectedEntitlement();

            // If the entitlement is not null, then we know there was a successful return for the service call.  If the
            // selectedEntitlement is not null, then we know that there was already a different entitlement selected.
            // The entitlement is only different if the IDs are different.
            if (ent != null) {
                final String id = ent.getId();
                // A conflict needs a selected entitlement with a non-null ID that differs ignoring
                // case. The same ID just re-selects it. The new entitlement's ID is dereferenced,
                // so it must be non-null.
                if (selectedEntitlement != null && selectedEntitlement.getId() != null
                        && !id.equalsIgnoreCase(selectedEntitlement.getId())) {

                    // Different activation key.  In this scenario we tell the
                    // user that they cannot activate this key because
                    // it doesn't match with what they came into the install
                    // with.
                    final InstUtilResourceBundle resources = view.getResources();
                    final String message = resources.getString("keyerror.msg");
                    final String title = resources.getString("keyerror.title");
                    view.showPanel(message, title, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);

                    // Specify that this entitlement is not allowed here.
                    return new WebServiceResponseImpl<InstallerEntitlement>(ServiceThreadState.FAIL, null);
                }

                // Set the selected entitlement by the one found by the activation-key lookup above.  We
                // know that this isn't a duplicate selected entitlement because we checked above.
                account.setSelectedEntitlement(ent);

                // Before returning, send a message describing the entitlement.
                if (ent.isNamedUserLicense()) {
                    // Named-user is checked first. An entitlement that is neither named-user nor
                    // computer-based sends no message.
                    model.sendMessage(new SnuSelected());
                } else if (ent.isComputerBasedLicense()) {
                    model.sendMessage(new DcSelected());
                }

                // Add the activation key to the entitlement.
                ent.setActivationKey(activationKey);
            }

            // Status and result are read from the thread again, so a null result still returns the
            // thread's own status.
            return new WebServiceResponseImpl<InstallerEntitlement>(thread.getStatus(), (InstallerEntitlement)thread.getResult());
        }

        // We got an error from canActivate().
        return new WebServiceResponseImpl<InstallerEntitlement>(status, null);
    }

    /**
     * The account fields are overwritten whether or not the thread succeeded.
     */
    public ServiceThreadState createProfileForSelf(final String emailAddress,
                                                   final String password,
                                                   final String firstName,
                                                   final String lastName,
                                                   final String activationKey) {
        final ServiceThread thread = view.getServiceThreadFactory().createCreateProfileForSelfThread(view,
                activationService,
                emailAddress,
                password,
                firstName,
                lastName,
                activationKey);
        thread.startAndWait();

        // Collect account information. Since the account has been created, clear the securityToken (if any).
        final Account account = model.getAccount();
        // Clearing the token means the next login cannot take the cached-token path and must go
        // through the login service.
        account.setSecurityToken(null);
        account.setEmailAddress(emailAddress);
        account.setPassword(password);
        account.setFirstName(firstName);
        account.setLastName(lastName);
        account.setActivationKey(activationKey);
        // The thread result is expected to be a Boolean.
        account.setVerified((Boolean)thread.getResult());

        return thread.getStatus();
    }


    /**
     * Fills the other account, not the current one, and only when a non-empty token comes back.
     * The password is never stored for it.
     */
    public ServiceThreadState createProfileForOther(final String token,
                                                    final String emailAddress,
                                                    final String firstName,
                                                    final String lastName,
                                                    final String activationKey) {
        final ServiceThread thread = view.getServiceThreadFactory().createCreateProfileForOtherThread(view,
                activationService,
                token,
                emailAddress,
                firstName,
                lastName,
                activationKey);
        thread.startAndWait();

        // If the securityToken is not null, a valid profile has been created.
        // Collect account information.
        final String securityToken = (String)thread.getResult();
        if (securityToken != null && !"".equalsIgnoreCase(securityToken)) {
            final Account otherAccount = model.getOtherAccount();
            otherAccount.setSecurityToken(securityToken);
            otherAccount.setEmailAddress(emailAddress);
            otherAccount.setFirstName(firstName);
            otherAccount.setLastName(lastName);
            otherAccount.setActivationKey(activationKey);
        }

        return thread.getStatus();
    }

    /**
     * Sends both the current and the other account. The thread result is returned without checking
     * its status.
     */
    public String activateOther() {
        final Account account = model.getAccount();
        final Account otherAccount = model.getOtherAccount();
        final MWAMachineAttribute[] machineAttributes = model.getMachineAttributes();

        final ServiceThread thread = view.getServiceThreadFactory().createActivateOtherThread(view,
                activationService,
                account,
                otherAccount,
                machineAttributes);
        thread.startAndWait();

        return (String)thread.getResult();
    }

    public String activateSelf() {
        // Uses the activating account rather than getAccount.
        final Account activatingAccount = model.getActivatingAccount();
        final MWAMachineAttribute[] machineAttributes = model.getMachineAttributes();

        final ServiceThread thread = view.getServiceThreadFactory().createActivateSelfThread(view,
                activationService,
                activatingAccount,
                machineAttributes);
        thread.startAndWait();

        return (String)thread.getResult();
    }

    /**
     * The lock type comes from the model's selected entitlement, while license management is
     * always ONLINE_BASED.
     */
    public Boolean activateINU(final String machineName) {
        final Account account = model.getAccount();
        final String securityToken = account.getSecurityToken();
        final String activationKey = account.getActivationKey();
        final LockingTypeConstants lockType = model.getEntitlement().getSelectedLockingType();

        // Online-based license management is hard-coded for iNU.
        final LicenseManagementType licenseType = LicenseManagementType.ONLINE_BASED;

        final ServiceThread thread = view.getServiceThreadFactory().createEnableHostedLicenseManagementThread(view, activationService,
                securityToken, machineName, activationKey, lockType, licenseType);
        thread.startAndWait();

        // May be null if the thread produced no result.
        return (Boolean)thread.getResult();
    }

    public String activateAnonymous() {
        final Account account = model.getActivatingAccount();
        final MWAMachineAttribute[] machineAttributes = model.getMachineAttributes();

        final ServiceThread thread = view.getServiceThreadFactory().createActivateAnonymousThread(view,
                activationService,
                account,
                machineAttributes);
        thread.startAndWait();

        return (String)thread.getResult();
    }

    /**
     * Checks whether the current account is able to activate.
     * @return Service thread status.
     */
    private ServiceThreadState canActivate() {
        // Only the thread status is used; any result is ignored.
        final Account account = model.getAccount();

        // Call the service layer.
        final ServiceThread thread = view.getServiceThreadFactory().createCanActivateThread(view,
                activationService,
                account);
        thread.startAndWait();

        return thread.getStatus();
    }

    public MWAGetPeopleResponse getPeople() {

        final Account account = model.getAccount();

        final ServiceThread thread = view.getServiceThreadFactory().createGetLicensedEndUserThread(view,
                activationService,
                account);
        thread.startAndWait();

        // Returned without checking the thread status.
        return (MWAGetPeopleResponse)thread.getResult();
    }

    public void setActivationServiceLocation(final String location) {
        activationService.setEndpointURL(location);
    }

    public void setWebServiceTrack(final String track) {
        // Track and protocol are always set on both services so they stay aligned.
        activationService.setTrack(track);
        loginService.setTrack(track);
    }

    public void setWebServiceProtocol(final String protocol) {
        activationService.setProtocol(protocol);
        loginService.setProtocol(protocol);
    }

    public String getLoginServiceLocation() {
        return loginService.getEndpointURL();
    }

    public void setModel(final ActivationModel model) {
        this.model = model;
    }

    public void setView(final ApplicationView view) {
        this.view = view;
    }
}
