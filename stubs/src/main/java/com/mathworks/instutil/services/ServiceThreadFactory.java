// Working replacement (outside library): the factory of service threads handed out by the wizard.
package com.mathworks.instutil.services;

import com.mathworks.internal.activationws.client.MWAMachineAttribute;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.ActivationService;
import com.mathworks.mlwebservices.LicenseManagementType;
import com.mathworks.mlwebservices.LockingTypeConstants;
import com.mathworks.mlwebservices.LoginService;
import com.mathworks.mlwebservices.Service;

/**
 * Creates one ServiceThread per request. The result each thread gives on SUCCESS is named per method.
 */
public interface ServiceThreadFactory {
    /** Binds every service; no result. The third argument is null at every caller and not used. */
    ServiceThread createBindingThread(ServiceThreadView view, Service[] services, Object unused,
                                      boolean displayNonConnectionErrors);

    /** Result: the security token (String); fills the account's two-step verification fields. */
    ServiceThread createLoginThread(ServiceThreadView view, LoginService loginService, String username,
                                    String password, Account account);

    /** Result: the new security token (String). */
    ServiceThread createLoginVerifyThread(ServiceThreadView view, LoginService loginService,
                                          String verificationCode, String securityToken);

    /** Result: InstallerEntitlement[]. */
    ServiceThread createEntitlementListRetrievalThread(ServiceThreadView view, ActivationService activationService,
                                                       String securityToken);

    /** Result: InstallerEntitlement. */
    ServiceThread createEntitlementByActivationKeyThread(ServiceThreadView view, ActivationService activationService,
                                                         String securityToken, String activationKey);

    /** Result: Boolean, whether the e-mail address is verified. */
    ServiceThread createCreateProfileForSelfThread(ServiceThreadView view, ActivationService activationService,
                                                   String emailAddress, String password, String firstName,
                                                   String lastName, String activationKey);

    /** Result: the other person's security token (String). */
    ServiceThread createCreateProfileForOtherThread(ServiceThreadView view, ActivationService activationService,
                                                    String securityToken, String emailAddress, String firstName,
                                                    String lastName, String activationKey);

    /** Result: licence file text (String). */
    ServiceThread createActivateOtherThread(ServiceThreadView view, ActivationService activationService,
                                            Account account, Account otherAccount,
                                            MWAMachineAttribute[] machineAttributes);

    /** Result: licence file text (String). */
    ServiceThread createActivateSelfThread(ServiceThreadView view, ActivationService activationService,
                                           Account account, MWAMachineAttribute[] machineAttributes);

    /** Result: Boolean, whether online licence management was enabled. */
    ServiceThread createEnableHostedLicenseManagementThread(ServiceThreadView view,
                                                            ActivationService activationService,
                                                            String securityToken, String machineName,
                                                            String activationKey, LockingTypeConstants lockingType,
                                                            LicenseManagementType licenseManagementType);

    /** Result: licence file text (String). */
    ServiceThread createActivateAnonymousThread(ServiceThreadView view, ActivationService activationService,
                                                Account account, MWAMachineAttribute[] machineAttributes);

    /** No result; SUCCESS means the account may activate. */
    ServiceThread createCanActivateThread(ServiceThreadView view, ActivationService activationService,
                                          Account account);

    /** Result: MWAGetPeopleResponse. */
    ServiceThread createGetLicensedEndUserThread(ServiceThreadView view, ActivationService activationService,
                                                 Account account);
}
