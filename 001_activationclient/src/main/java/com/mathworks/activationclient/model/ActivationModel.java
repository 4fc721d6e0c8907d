/*
 * Declares what an activation model offers a user interface: machine details, login and account
 * creation, and the choice of who is activating (self, another user, a license file or nobody). It
 * also covers entitlement selection, activation-key checks, license-file installation and web
 * service settings. Observers register through attach, and the model reports to them through
 * sendMessage; ActivateFromLicenseFileState in this document follows that path, reading
 * getLicenseFile and isActivatingOnline and posting ActivationMessage objects. Many members are
 * setters or void validators, so their outcome reaches callers only through messages or later
 * getters, not through return values.
 */
package com.mathworks.activationclient.model;

import com.mathworks.activationclient.model.message.ActivationMessage;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.Machine;
import com.mathworks.instutil.services.ProxyTester;
import com.mathworks.instutil.services.ServiceThreadState;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.MachineAttributeProvider;

/**
 * Extends MachineAttributeProvider, so every implementation must also supply what that provider
 * interface declares.
 */
public interface ActivationModel extends MachineAttributeProvider {

    /**
     * ActivateFromLicenseFileState uses this flag to choose between the online and the offline
     * license-file validity message.
     */
    boolean isActivatingOnline();

    void setActivatingOnline(boolean activatingOnline);

    void attach(ActivationModelObserver observer);
    /**
     * The outgoing channel used by the states here: ActivateFromLicenseFileState sends its state
     * notice, its validity result and its error dialogs through this method.
     */
    void sendMessage(ActivationMessage message);

    boolean activate();

    Account getAccount();
    Account getActivatingAccount();

    // Client machine info

    String getMachineID();
    String getRootDir();
	void setRootDir(String rootDir);

    Machine getMachineInfo();

    // Login

    /**
     * Method to get entitlements.
     *
     * @return the new service thread state
     */
    ServiceThreadState fetchEntitlements();

    boolean hasEntitlements();
    void setEmailAddress(String emailAddress);
    void setPassword(String password);
    void setFirstName(String firstName);
    void setLastName(String lastName);

    void setActivationServiceLocation(String activationServiceLocation);
    void setLoginServiceLocation(String loginServiceLocation);

    boolean connectToServices(boolean loggingIn);
    boolean login(String emailAddress, String password);
    String getUserName();

    boolean createProfileForOther();

    /**
     * Create profile for self.
     *
     * @return true, if successful
     */
    boolean createProfileForSelf(String first, String last, String username, String company, String securityToken);

    /**
     * These four no-argument calls choose the activation path and return nothing, so a caller can
     * see the choice only through other members of this interface.
     */
    void activatingForSelf();

    void activatingForOther();

    void activatingFromLicenseFile();

    void notActivating();

    void setUserNameForOther(String userName);

    void setUserNameForSelf(String userName);

    void setFirstNameForOther(String firstName);

    void setLastNameForOther(String lastName);

    void setEmailForOther(String emailForOther);

    void notifyActivateState();

    void setActivationTypeDc();

    void setActivationTypeSnu();

    void validateEmailPassword(String username, String password);

    void validateCreateAccountData(String company, String employeeId, String userName, String firstName, String lastName, String email, String secondEmail);

    // State modification
    boolean isLoggingIn();
    void setLoggingIn();

    void validateActivateState();

    // Activation key UI
    String getActivationKeyMask();

    // Entitlement selection
    boolean getSelectingEntitlement();

    void setSelectingEntitlement(boolean selecting);

    MWAEntitlement getEntitlement();

    // call this method when the user select the entitlement
    void setEntitlement(String el);

    void setActivationKey(String activationKey);

    boolean validateActivationKeyForA2akOffEntitlement(String activationKey);

    boolean validateActivationKeyForNewEntitlement(String activationKey);

    boolean validateMyUserName();

    /**
     * Returns the entitlement wrapped in a WebServiceResponse rather than directly as
     * getEntitlement does, so callers must unwrap it.
     */
    WebServiceResponse<MWAEntitlement> getEntitlementByActivationKey(String activationKey);

    Account getOtherAccount();

    void setDcAnonymous(boolean anonymous);

    boolean isDcAnonymous();

    /**
     * ActivateFromLicenseFileState treats a null or empty return as no file chosen and disables
     * the activate action.
     */
    String getLicenseFile();
    void setLicenseFile(String path);

    boolean installLicense();

    /**
     * Supplies the localized title and message strings that ActivateFromLicenseFileState looks up
     * by key for its error dialogs.
     */
    InstUtilResourceBundle getResources();

    void  validateEntitlementById(String entitlementId);

    void exception(Throwable t, boolean log);

    void setWebServiceTrack(String track);

    void setWebServiceProtocol(String protocol);

    String getServiceLocation();

    void setSecurityToken(String token);

	WebServiceResponse<Boolean> checkUserNameRequired(String sessionToken);

	void setInitialState();

    void getPeople();

    ProxyTester getProxyTester();

    void setCreatingAccount();

    /** Returns true if there is an attempt to activate an offline network license file
     * with no server information.
     */
    boolean activatingNetworkLicenseFileWithoutServerLine();

    void clearAccountForDCAnonSelection();
    
    boolean activationKeyPassedIntoClient();
    
    String getInitialActivationKey();
    
    void setInitialActivationKey(String initialActivationKey);
}
