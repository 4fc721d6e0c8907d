// Working replacement (outside library): the licence server's requests.
package com.mathworks.mlwebservices;

import com.mathworks.internal.activationws.client.MWAActivateResponse;
import com.mathworks.internal.activationws.client.MWAEnableHostedLicenseManagementResponse;
import com.mathworks.internal.activationws.client.MWAGetPeopleResponse;
import com.mathworks.internal.activationws.client.MWAMachineAttribute;

import java.rmi.RemoteException;

/**
 * Licence server. The three response-returning calls (silent mode) report a refusal as a non-zero
 * getResult() with messages; the other calls (run in service threads) throw a RemoteException.
 */
public interface ActivationService extends Service {
    MWAActivateResponse activateAnonymous(MWAMachineAttribute[] machineAttributes, String activationKey,
                                          String unused, String[] arches, String clientVersion)
            throws RemoteException;

    MWAActivateResponse activateSelf(MWAMachineAttribute[] machineAttributes, String securityToken, String unused,
                                     String[] arches, String clientVersion, String userName, String activationKey,
                                     String lockingTypeName) throws RemoteException;

    MWAEnableHostedLicenseManagementResponse activateINUManaged(String securityToken, String unused,
                                                                String activationKey, String lockingTypeName,
                                                                String licenseManagementKey, String clientVersion)
            throws RemoteException;

    InstallerEntitlement[] getEntitlements(String securityToken) throws RemoteException;

    InstallerEntitlement getEntitlementByActivationKey(String securityToken, String activationKey)
            throws RemoteException;

    /** Returns without error if the account may activate. */
    void canActivate(Account account) throws RemoteException;

    /** Returns whether the e-mail address is verified. */
    Boolean createProfileForSelf(String emailAddress, String password, String firstName, String lastName,
                                 String activationKey) throws RemoteException;

    /** Returns the other person's security token. */
    String createProfileForOther(String securityToken, String emailAddress, String firstName, String lastName,
                                 String activationKey) throws RemoteException;

    /** The activate calls return licence file text. */
    String activateOther(Account account, Account otherAccount, MWAMachineAttribute[] machineAttributes)
            throws RemoteException;

    String activateSelf(Account account, MWAMachineAttribute[] machineAttributes) throws RemoteException;

    String activateAnonymous(Account account, MWAMachineAttribute[] machineAttributes) throws RemoteException;

    Boolean enableHostedLicenseManagement(String securityToken, String machineName, String activationKey,
                                          LockingTypeConstants lockingType,
                                          LicenseManagementType licenseManagementType) throws RemoteException;

    MWAGetPeopleResponse getLicensedEndUsers(Account account) throws RemoteException;
}
