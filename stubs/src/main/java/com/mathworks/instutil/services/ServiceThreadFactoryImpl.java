// Working replacement (outside library): builds each service thread from its request to the given service.
package com.mathworks.instutil.services;

import com.mathworks.internal.activationws.client.MWAMachineAttribute;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.ActivationService;
import com.mathworks.mlwebservices.LicenseManagementType;
import com.mathworks.mlwebservices.LockingTypeConstants;
import com.mathworks.mlwebservices.LoginService;
import com.mathworks.mlwebservices.Service;

import java.util.concurrent.Callable;

/**
 * Each thread runs one call on the service it is given and titles it for the view.
 */
public class ServiceThreadFactoryImpl implements ServiceThreadFactory {
    public ServiceThread createBindingThread(final ServiceThreadView view, final Service[] services,
                                             final Object unused, final boolean displayNonConnectionErrors) {
        return new ServiceThread(view, "Connecting to the services", displayNonConnectionErrors, () -> {
            for (Service service : services) {
                service.bind();
            }
            return null;
        });
    }

    public ServiceThread createLoginThread(final ServiceThreadView view, final LoginService loginService,
                                           final String username, final String password, final Account account) {
        return thread(view, "Signing in", () -> loginService.login(username, password, account));
    }

    public ServiceThread createLoginVerifyThread(final ServiceThreadView view, final LoginService loginService,
                                                 final String verificationCode, final String securityToken) {
        return thread(view, "Checking the verification code",
                () -> loginService.loginVerify(verificationCode, securityToken));
    }

    public ServiceThread createEntitlementListRetrievalThread(final ServiceThreadView view,
                                                              final ActivationService activationService,
                                                              final String securityToken) {
        return thread(view, "Retrieving your licences", () -> activationService.getEntitlements(securityToken));
    }

    public ServiceThread createEntitlementByActivationKeyThread(final ServiceThreadView view,
                                                                final ActivationService activationService,
                                                                final String securityToken,
                                                                final String activationKey) {
        return thread(view, "Checking the activation key",
                () -> activationService.getEntitlementByActivationKey(securityToken, activationKey));
    }

    public ServiceThread createCreateProfileForSelfThread(final ServiceThreadView view,
                                                          final ActivationService activationService,
                                                          final String emailAddress, final String password,
                                                          final String firstName, final String lastName,
                                                          final String activationKey) {
        return thread(view, "Creating your account", () -> activationService.createProfileForSelf(emailAddress,
                password, firstName, lastName, activationKey));
    }

    public ServiceThread createCreateProfileForOtherThread(final ServiceThreadView view,
                                                           final ActivationService activationService,
                                                           final String securityToken, final String emailAddress,
                                                           final String firstName, final String lastName,
                                                           final String activationKey) {
        return thread(view, "Creating an account for the other user", () -> activationService.createProfileForOther(
                securityToken, emailAddress, firstName, lastName, activationKey));
    }

    public ServiceThread createActivateOtherThread(final ServiceThreadView view,
                                                   final ActivationService activationService,
                                                   final Account account, final Account otherAccount,
                                                   final MWAMachineAttribute[] machineAttributes) {
        return thread(view, "Activating for the other user",
                () -> activationService.activateOther(account, otherAccount, machineAttributes));
    }

    public ServiceThread createActivateSelfThread(final ServiceThreadView view,
                                                  final ActivationService activationService,
                                                  final Account account, final MWAMachineAttribute[] machineAttributes) {
        return thread(view, "Activating", () -> activationService.activateSelf(account, machineAttributes));
    }

    public ServiceThread createEnableHostedLicenseManagementThread(final ServiceThreadView view,
                                                                   final ActivationService activationService,
                                                                   final String securityToken,
                                                                   final String machineName,
                                                                   final String activationKey,
                                                                   final LockingTypeConstants lockingType,
                                                                   final LicenseManagementType licenseManagementType) {
        return thread(view, "Enabling online licence management", () -> activationService
                .enableHostedLicenseManagement(securityToken, machineName, activationKey, lockingType,
                        licenseManagementType));
    }

    public ServiceThread createActivateAnonymousThread(final ServiceThreadView view,
                                                       final ActivationService activationService,
                                                       final Account account,
                                                       final MWAMachineAttribute[] machineAttributes) {
        return thread(view, "Activating", () -> activationService.activateAnonymous(account, machineAttributes));
    }

    public ServiceThread createCanActivateThread(final ServiceThreadView view,
                                                 final ActivationService activationService, final Account account) {
        return thread(view, "Checking your account", () -> {
            activationService.canActivate(account);
            return null;
        });
    }

    public ServiceThread createGetLicensedEndUserThread(final ServiceThreadView view,
                                                        final ActivationService activationService,
                                                        final Account account) {
        return thread(view, "Retrieving the licensed users", () -> activationService.getLicensedEndUsers(account));
    }

    private static ServiceThread thread(final ServiceThreadView view, final String title,
                                        final Callable<Object> request) {
        return new ServiceThread(view, title, true, request);
    }
}
