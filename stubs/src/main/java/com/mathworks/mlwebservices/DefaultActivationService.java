// Plain stand-in (outside library) for the licence server: connecting succeeds, every request is refused.
package com.mathworks.mlwebservices;

import com.mathworks.internal.activationws.client.ArrayOfMWMessage;
import com.mathworks.internal.activationws.client.MWAActivateResponse;
import com.mathworks.internal.activationws.client.MWAEnableHostedLicenseManagementResponse;
import com.mathworks.internal.activationws.client.MWAGetPeopleResponse;
import com.mathworks.internal.activationws.client.MWAMachineAttribute;
import com.mathworks.internal.activationws.client.MWMessage;
import com.mathworks.webproxy.ProxyConfiguration;

import java.rmi.RemoteException;
import java.util.Properties;

/**
 * No licence server is available here, so every request is refused with a message naming it: the
 * silent calls answer result 1 with one message (code 1), the others throw a RemoteException. It never
 * gives licence text, entitlements, profile tokens or people.
 */
public class DefaultActivationService extends StandInService implements ActivationService {
    private static final int REFUSED = 1;

    /** The arguments describe this client to a licence server; the stand-in has none to tell. */
    public DefaultActivationService(final String release, final String osVersion, final Properties properties,
                                    final ProxyConfiguration proxyConfiguration) {
    }

    private static String refusal(final String request) {
        return "The licence server refused " + request + ": no licence server is available here";
    }

    private static RemoteException refuse(final String request) {
        return new RemoteException(refusal(request));
    }

    private static ArrayOfMWMessage messages(final String request) {
        return new ArrayOfMWMessage(new MWMessage(REFUSED, refusal(request)));
    }

    public MWAActivateResponse activateAnonymous(final MWAMachineAttribute[] machineAttributes,
                                                 final String activationKey, final String unused,
                                                 final String[] arches, final String clientVersion) {
        return new MWAActivateResponse(REFUSED, messages("activateAnonymous"), null);
    }

    public MWAActivateResponse activateSelf(final MWAMachineAttribute[] machineAttributes, final String securityToken,
                                            final String unused, final String[] arches, final String clientVersion,
                                            final String userName, final String activationKey,
                                            final String lockingTypeName) {
        return new MWAActivateResponse(REFUSED, messages("activateSelf"), null);
    }

    public MWAEnableHostedLicenseManagementResponse activateINUManaged(final String securityToken, final String unused,
                                                                       final String activationKey,
                                                                       final String lockingTypeName,
                                                                       final String licenseManagementKey,
                                                                       final String clientVersion) {
        return new MWAEnableHostedLicenseManagementResponse(REFUSED, messages("activateINUManaged"));
    }

    public InstallerEntitlement[] getEntitlements(final String securityToken) throws RemoteException {
        throw refuse("getEntitlements");
    }

    public InstallerEntitlement getEntitlementByActivationKey(final String securityToken, final String activationKey)
            throws RemoteException {
        throw refuse("getEntitlementByActivationKey");
    }

    public void canActivate(final Account account) throws RemoteException {
        throw refuse("canActivate");
    }

    public Boolean createProfileForSelf(final String emailAddress, final String password, final String firstName,
                                        final String lastName, final String activationKey) throws RemoteException {
        throw refuse("createProfileForSelf");
    }

    public String createProfileForOther(final String securityToken, final String emailAddress, final String firstName,
                                        final String lastName, final String activationKey) throws RemoteException {
        throw refuse("createProfileForOther");
    }

    public String activateOther(final Account account, final Account otherAccount,
                                final MWAMachineAttribute[] machineAttributes) throws RemoteException {
        throw refuse("activateOther");
    }

    public String activateSelf(final Account account, final MWAMachineAttribute[] machineAttributes)
            throws RemoteException {
        throw refuse("activateSelf");
    }

    public String activateAnonymous(final Account account, final MWAMachineAttribute[] machineAttributes)
            throws RemoteException {
        throw refuse("activateAnonymous");
    }

    public Boolean enableHostedLicenseManagement(final String securityToken, final String machineName,
                                                 final String activationKey, final LockingTypeConstants lockingType,
                                                 final LicenseManagementType licenseManagementType)
            throws RemoteException {
        throw refuse("enableHostedLicenseManagement");
    }

    public MWAGetPeopleResponse getLicensedEndUsers(final Account account) throws RemoteException {
        throw refuse("getLicensedEndUsers");
    }
}
