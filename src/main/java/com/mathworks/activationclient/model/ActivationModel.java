/*
 * Declares the activation wizard's model, which holds account, entitlement, license-file and mode
 * state and offers login, entitlement, profile and activation operations on it. Controllers write
 * user input through setters and then call validate methods. The activate states report back by
 * passing state notices, validation results and ErrorMessage instances to sendMessage. Flags such
 * as the student flag, and the stored verification code, are read or written by panel controllers
 * as they pick and arm the next step.
 */
package com.mathworks.activationclient.model;

import com.mathworks.activationclient.model.message.ActivationMessage;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.Machine;
import com.mathworks.instutil.services.ProxyTester;
import com.mathworks.instutil.services.ServiceThreadState;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.InstallerEntitlement;
import com.mathworks.mlwebservices.MachineAttributeProvider;

import java.util.Properties;

public interface ActivationModel extends MachineAttributeProvider {

    boolean isActivatingOnline();

    void setActivatingOnline(boolean activatingOnline);

    void attach(ActivationModelObserver observer);

    /**
     * The activate states publish their state notice, validation results and error notices here
     * instead of returning them.
     */
    void sendMessage(ActivationMessage message);

    boolean activate();

    Account getAccount();

    Account getActivatingAccount();

    String getMachineID();

    Machine getMachineInfo();

    String getRootDir();

    void setRootDir(String rootDir);

    boolean connectToServices(boolean displayNonConnectionErrors);

    boolean login(String emailAddress, String password);

    boolean loginVerify(String verificationCode);

    void setLoginServiceLocation(String serviceLocation);

    void setActivationServiceLocation(String serviceLocation);

    ServiceThreadState fetchEntitlements();

    boolean hasEntitlements();

    void setEmailAddress(String emailAddress);

    void setPassword(String password);

    void setFirstName(String firstName);

    void setLastName(String lastName);

    void validateEmailPassword(String emailAddress, String password);

    void validateCreateAccountData(String emailAddress, String retypedEmailAddress, String password,
                                   String retypedPassword, String firstName, String lastName, String activationKey);

    boolean isLoggingIn();

    void setLoggingIn();

    boolean getSelectingEntitlement();

    void setSelectingEntitlement(boolean selectingEntitlement);

    InstallerEntitlement getEntitlement();

    void setEntitlement(String entitlementId);

    void setActivationKey(String key);

    boolean validateActivationKeyForA2akOffEntitlement(String key);

    boolean validateActivationKeyForNewEntitlement(String key);

    /**
     * The user-name controller calls this right after setUserNameForSelf and ignores the returned
     * value.
     */
    boolean validateMyUserName();

    WebServiceResponse<InstallerEntitlement> getEntitlementByActivationKey(String activationKey);

    boolean createProfileForOther();

    boolean createProfileForSelf(String emailAddress, String password, String firstName, String lastName, String activationKey);

    void activatingForOther();

    void activatingForSelf();

    void activatingFromLicenseFile();

    void notActivating();

    void setUserNameForSelf(String userName);

    void setFirstNameForOther(String firstName);

    void setLastNameForOther(String lastName);

    void setEmailForOther(String emailAddress);

    void setUserNameForOther(String userName);

    void notifyActivateState();

    void setActivationTypeDc();

    void setActivationTypeSnu();

    /**
     * This is the account of the person being activated for. The for-other states validate its
     * names and email and use its security token for INU activation, and the license-file state
     * may overwrite its user name.
     */
    Account getOtherAccount();

    void setDcAnonymous(boolean selection);

    boolean isDcAnonymous();

    String getLicenseFile();

    void setLicenseFile(String licenseFile);

    boolean installLicense();

    InstUtilResourceBundle getResources();

    void validateEntitlementById(String entitlementId);

    void exception(Throwable throwable, boolean fatal);

    void setWebServiceTrack(String webServiceTrack);

    void setWebServiceProtocol(String webServiceProtocol);

    void validateActivateState();

    String getServiceLocation();

    /**
     * The license-file state checks the login-name locking of isSNULicense entries against this
     * name.
     */
    String getUserName();

    void setSecurityToken(String securityToken);

    void setInitialState();

    void getPeople();

    ProxyTester getProxyTester();

    void setCreatingAccount();

    boolean activatingNetworkLicenseFileWithoutServerLine();

    void clearAccountForDCAnonSelection();

    boolean activationKeyPassedIntoClient();

    String getInitialActivationKey();

    void setInitialActivationKey(String key);

    boolean isCreatingAccount();

    /**
     * This is separate from getLicenseFile: the license-file state reads its path from
     * getLicenseFile but changes the other account's user name only when this is true.
     */
    boolean isActivatingWithLicenseFile();

    void setInuSelected(boolean inuSelected);

    boolean isInuCapable();

    Properties getProperties();

    void setIsStudent(boolean isStudent);

    /**
     * The user-name controller uses this to choose between the student guilt panel and the
     * confirmation panel.
     */
    boolean getIsStudent();

    /**
     * The two-step verification controller stores the code here before building the login-verify
     * command; empty input never overwrites it.
     */
    void setVerificationCode(String code);

    String getVerificationCode();

}
