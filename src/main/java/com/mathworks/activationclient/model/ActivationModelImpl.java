/*
 * Holds the activation wizard's state and is the point where its steps meet. It keeps two accounts
 * (the signed-in user and a person being activated for), an online and an offline ActivateState
 * chosen by the activatingOnline flag, and flags for the login, entitlement-selection and
 * license-file paths. Setters change this state and broadcast ActivationMessage objects to
 * attached observers, then usually ask the current ActivateState to notify and validate.
 * Web-service work goes through WebServiceCaller, and machine data and file I/O are loaded lazily
 * from native libraries under the root directory. activate() must succeed before installLicense(),
 * because it builds the license and marker utilities that installLicense() uses.
 */
package com.mathworks.activationclient.model;

import com.mathworks.activationclient.model.message.ActivatingOnline;
import com.mathworks.activationclient.model.message.ActivationMessage;
import com.mathworks.activationclient.model.message.CreatingAccountForSelf;
import com.mathworks.activationclient.model.message.DcAnonymous;
import com.mathworks.activationclient.model.message.DcSelected;
import com.mathworks.activationclient.model.message.FeaturesActivated;
import com.mathworks.activationclient.model.message.InuSelected;
import com.mathworks.activationclient.model.message.IsLicenseAdmin;
import com.mathworks.activationclient.model.message.LeuData;
import com.mathworks.activationclient.model.message.SetSelectingEntitlement;
import com.mathworks.activationclient.model.message.SnuSelected;
import com.mathworks.activationclient.model.message.StartStateId;
import com.mathworks.activationclient.model.message.StartStateKey;
import com.mathworks.activationclient.model.message.StartStateStandard;
import com.mathworks.activationclient.model.message.StartStateToken;
import com.mathworks.activationclient.model.message.StartStateTokenId;
import com.mathworks.activationclient.model.message.StartStateTokenKey;
import com.mathworks.activationclient.model.message.UpdatedEntitlements;
import com.mathworks.activationclient.model.message.ValidActivationKey;
import com.mathworks.activationclient.model.message.ValidActivationKeyForA2akOffEntitlement;
import com.mathworks.activationclient.model.message.ValidCreateAccountData;
import com.mathworks.activationclient.model.message.ValidEmailAndPassword;
import com.mathworks.activationclient.model.message.ValidEntitlement;
import com.mathworks.activationclient.model.message.ValidMyUserName;
import com.mathworks.activationclient.model.states.ActivateState;
import com.mathworks.activationclient.model.states.ActivateStateFactory;
import com.mathworks.instutil.FileIO;
import com.mathworks.instutil.FilePermissions;
import com.mathworks.instutil.FilePermissionsUtil;
import com.mathworks.instutil.FolderUtilsImpl;
import com.mathworks.instutil.IO;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.JNIException;
import com.mathworks.instutil.Machine;
import com.mathworks.instutil.MachineInfo;
import com.mathworks.instutil.licensefiles.LicenseFileParser;
import com.mathworks.instutil.licensefiles.LicenseFileParserImpl;
import com.mathworks.instutil.licensefiles.LicenseFileWriter;
import com.mathworks.instutil.licensefiles.LicenseLocationFactory;
import com.mathworks.instutil.licensefiles.LicenseUtility;
import com.mathworks.instutil.licensefiles.MarkerUtility;
import com.mathworks.instutil.licensefiles.MarkerUtilityFactory;
import com.mathworks.instutil.services.ProxyTester;
import com.mathworks.instutil.services.ServiceThreadState;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.internal.activationws.client.MWAEntitledPerson;
import com.mathworks.internal.activationws.client.MWAGetPeopleResponse;
import com.mathworks.internal.activationws.client.MWAMachineAttribute;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.AccountFactory;
import com.mathworks.mlwebservices.InstallerEntitlement;
import com.mathworks.mlwebservices.InstallerEntitlementFactoryImpl;
import com.mathworks.mlwebservices.LockingTypeConstants;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import javax.swing.JOptionPane;

/**
 * Implements ActivationModel.
 */
public final class ActivationModelImpl implements ActivationModel, LicenseFileWriter {
    /**
     * A password counts as well formed at this length or more, so any non-empty password passes.
     */
    private static final int REQUIRED_PASSWORD_LENGTH = 1;
    private static final boolean DEFAULT_ACTIVATE_ONLINE = true;
    private static final boolean DEFAULT_LOGGING_IN = true;
    private static final boolean DEFAULT_SELECTING_ENTITLEMENT = true;
    /**
     * Maps a locking type to the message that setEntitlement broadcasts for it; it is filled once
     * in the static block at the end of the class.
     */
    private static final Map<LockingTypeConstants, ActivationMessage> ACTIVATION_TYPE_MAP;

    /**
     * A LinkedHashSet delivers messages in the order observers were attached and ignores a second
     * attach of the same observer.
     */
    private final Set<ActivationModelObserver> observers = new LinkedHashSet<ActivationModelObserver>();
    private final InstWizardIntf view;
    private final WebServiceCaller webServiceCaller;
    private final ActivateStateFactory activateStateFactory;
    private final AccountFactory accountFactory;

    // Default to activate online.
    // When the user chooses another option, treat
    // this as "activate offline" else "activate online".
    private boolean activatingOnline;
    /**
     * loggingIn, selectingEntitlement and activatingWithLicenseFile together decide
     * isCreatingAccount(), which is true only when all three are false.
     */
    private boolean loggingIn;
    private boolean selectingEntitlement;
    private boolean activatingWithLicenseFile;
    /**
     * Decides whether activatingForSelf/activatingForOther pick the Inu states, and whether
     * getLicenseUtility uses an empty license string and entitlement id "0".
     */
    private boolean inuSelected = false;
    /**
     * Both utilities are built by activate() and read by installLicense(). The marker utility is
     * replaced there when the license install succeeds.
     */
    private LicenseUtility licenseUtility;
    private MarkerUtility markerUtility;
    /**
     * Set by getLicenseUtility during activate(). The network checks below parse this field, so
     * they see null until an activation has run.
     */
    private String licenseString;
    private boolean activationKeyPassedIn;
    private String entitlementId;
    private String rootDir;
    private String offlineLicenseFile;
    private String onlineLicenseFile;
    private ActivateState onlineActivateState;
    private ActivateState offlineActivateState;
    private String activationKey;
    private boolean dcAnonymous;
    private Account account;
    /**
     * Holds the details of the person being activated for. Its user name starts as "", which makes
     * installLicense fall back to the main account's user name.
     */
    private final Account accountForOther;
    /**
     * info, filePermUtil and io stay null until loadNativeLib creates them on first use, unless
     * setMachineInfo supplies info first.
     */
    private Machine info;
    private FilePermissionsUtil filePermUtil;
    /**
     * The activation key seen by the last getPeople call. It is compared case-insensitively so the
     * people lookup result is acted on only once per key.
     */
    private String fPreviousActivationKey;
    private IO io;
    private String initialActivationKey;
    private boolean inuCapable = false;
    private Properties properties;
    private boolean isStudent = false;
    private String verificationCode;

    private final LicenseLocationFactory licLocFactory;

    public ActivationModelImpl(final InstWizardIntf view,
                               final WebServiceCaller webServiceCaller,
                               final ActivateStateFactory activateStateFactory,
                               final AccountFactory accountFactory,
                               final LicenseLocationFactory licLocFactory,
                               final Properties properties) {
        // Defaults are set before the collaborators are wired, so the states created at the end
        // see a model that is already initialised.
        this.view = view;
        this.licLocFactory = licLocFactory;

        loggingIn = DEFAULT_LOGGING_IN;
        selectingEntitlement = DEFAULT_SELECTING_ENTITLEMENT;

        this.accountFactory = accountFactory;
        account = this.accountFactory.createAccount();
        accountForOther = accountFactory.createAccount();
        // The empty user name marks "no other person" for installLicense.
        accountForOther.setUserName("");

        activatingOnline = DEFAULT_ACTIVATE_ONLINE;

        this.webServiceCaller = webServiceCaller;
        // The caller and the state factory get a back-reference to this model before any state is
        // created. The states are built through the factory and may reach back into the model.
        this.webServiceCaller.setModel(this);

        this.activateStateFactory = activateStateFactory;
        this.activateStateFactory.setActivationModel(this);
        this.activateStateFactory.setWebServiceCaller(webServiceCaller);
        // The wizard starts in "activate for self" online mode, with a no-op offline state.
        onlineActivateState = this.activateStateFactory.createActivateSelfState();
        offlineActivateState = this.activateStateFactory.createActivateNoOpState();

        this.properties = properties;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isActivatingOnline() {
        return activatingOnline;
    }

    /**
     * {@inheritDoc}
     */
    public void setActivatingOnline(final boolean activatingOnline) {
        this.activatingOnline = activatingOnline;
        // Observers are told first, then the state that is now current, online or offline, is
        // notified and revalidated.
        sendMessage(new ActivatingOnline(activatingOnline));
        notifyActivateState();
    }

    /**
     * {@inheritDoc}
     */
    public void attach(final ActivationModelObserver observer) {
        observers.add(observer);
    }

    /**
     * {@inheritDoc}
     */
    public void sendMessage(final ActivationMessage message) {
        // Observers are called one at a time on the calling thread. An exception from one observer
        // stops delivery to the rest.
        for (final ActivationModelObserver observer : observers) {
            observer.sendMessage(message);
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean activate() {
        // Only a successful activation builds the utilities. On failure they keep their previous
        // values, which may be null.
        if (getActivateState().activate()) {
            licenseUtility = getLicenseUtility();
            markerUtility = getMarkerUtility();
            return true;
        }

        return false;
    }

    private MarkerUtility getMarkerUtility () {
        final ActivateState activateState = getActivateState();
        return activateState.getMarkerUtility(this);
    }


    /**
     * Builds the license utility from the current state. For Inu the license string is "" and the
     * entitlement id is "0". Otherwise the string comes from the state and the id comes from the
     * selected entitlement, or "0" when none is selected. The string is also stored in
     * licenseString.
     */
    private LicenseUtility getLicenseUtility() {
        final ActivateState activateState = getActivateState();
        final String entitlementId;
        if (inuSelected) {
            licenseString = "";
            entitlementId = "0";
        } else {
            final InstallerEntitlement entitlement = account.getSelectedEntitlement();
            licenseString = activateState.getLicenseString();
            if (entitlement != null) {
                entitlementId = entitlement.getId();
            } else {
                entitlementId = "0";
            }
        }
        return activateState.getLicenseUtility(this, licenseString, entitlementId, accountForOther);
    }

    /**
     * {@inheritDoc}
     */
    public boolean installLicense() {
        // When the license installs, the feature names are broadcast and the marker utility is
        // rebuilt as file based, owned by the other person's user name if it is set, else by the
        // account's. The marker file is written in either case. Exceptions go to the view as
        // non-fatal, and true is returned on every path.
        try {
            final LicenseFileParser parser = new LicenseFileParserImpl();
            if (licenseUtility.installLicense(parser)) {
                final List<String> features = licenseUtility.getFeatureNames(parser);
                sendMessage(new FeaturesActivated(features));
                final String markerFileOwner;
                if ((accountForOther != null) && !accountForOther.getUserName().isEmpty()) {
                    markerFileOwner = accountForOther.getUserName();
                } else {
                    markerFileOwner = account.getUserName();
                }
                markerUtility = MarkerUtilityFactory.createFileBasedMarkerUtility(markerFileOwner, getRootDir(), getHostName(), properties);
            }
            markerUtility.installMarkerFile();
        } catch (Exception e) {
            view.exception(e, false);
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public Account getAccount() {
        return account;
    }

    /**
     * {@inheritDoc}
     */
    public Account getActivatingAccount() {
        // Reads the account from the online state, whichever mode is current.
        return onlineActivateState.getAccount();
    }

    /**
     * {@inheritDoc}
     */
    public String getMachineID() {
        // Each machine accessor calls loadNativeLib first, so the native objects exist before use.
        // rootDir must already be set, or getLibDirPath fails.
        loadNativeLib();
        return info.getLockingString();
    }

    /**
     * {@inheritDoc}
     */
    public MWAMachineAttribute[] getMachineAttributes() {
        loadNativeLib();
        return info.getMachineAttributes();
    }

    /**
     * {@inheritDoc}
     */
    public Machine getMachineInfo() {
        loadNativeLib();
        return info;
    }

    public void setMachineInfo(Machine info){
        this.info = info;
    }

    public IO getIO() {
        loadNativeLib();
        return io;
    }

    /**
     * Creates each native helper only if it is missing, so repeated calls are cheap. If a
     * JNIException occurs, the view gets a fatal report and the objects not yet created stay null.
     */
    private void loadNativeLib() {
        final String libDirPath = getLibDirPath();
        try {
            if (info == null) {
                info = new MachineInfo(libDirPath);
            }
            if (filePermUtil == null) {
                filePermUtil = new FilePermissionsUtil(libDirPath);
            }
            if (io == null){
                // FileIO needs filePermUtil, so it is created after it.
                io = new FileIO(libDirPath, filePermUtil);
            }
        } catch (JNIException e) {
            view.exception(e, true);
        }
    }

    /**
     * {@inheritDoc}.
     */
    public FilePermissions getFilePermissionsUtility() {
        loadNativeLib();
        return filePermUtil;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isNetworkBased(final String license) {
        LicenseFileParserImpl parser = new LicenseFileParserImpl();
        return isNetworkBased(licenseString, parser);
    }

    /**
     * utility method
     */
    static boolean isNetworkBased(final String license, final LicenseFileParser parser) {
        // A license counts as network based if it has a counted INCREMENT line or a SERVER line. A
        // client needs only the SERVER line.
        return parser.hasCountedIncrementLine(license) || parser.containsServerLine(license);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isNetworkClient(final LicenseFileParser parser, final String entitlementId) {
        return isNetworkClient(licenseString, parser);
    }

    /**
     * utility method
     */
    static boolean isNetworkClient(final String license, final LicenseFileParser parser) {
        return (parser.containsServerLine(license));
    }

    /**
     * {@inheritDoc}
     */
    public boolean isNetworkServer() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public void sendMessage(final String title, final String message) {
        // Shows the text in an error dialog with the default option set. The title and message are
        // passed to the view in reverse order.
        view.showPanel(message, title, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
    }

    /**
     * {@inheritDoc}
     */
    public String getLibDirPath() {
        // Adds a separator only when one is missing. For example, rootDir "/opt/app" gives
        // "/opt/app/bin/<arch>" on a system that uses "/" as the separator. rootDir must be
        // non-null.
        String root = rootDir;
        if (!root.endsWith(File.separator)) {
            root = root.concat(File.separator);
        }
        String arch = MachineInfo.getArch();
        return root + "bin" + File.separator + arch;
    }

    /**
     * {@inheritDoc}
     */
    public String getRootDir() {
        return rootDir;
    }

    /**
     * {@inheritDoc}
     */
    public void setRootDir(final String rootDir) {
        this.rootDir = rootDir;
    }

    /**
     * {@inheritDoc}
     */
    public boolean connectToServices(boolean displayNonConnectionErrors) {
        ServiceThreadState state = webServiceCaller.connectNow(displayNonConnectionErrors);
        // Any state other than FAIL or CANCELLED counts as connected. Login and loginVerify, by
        // contrast, need SUCCESS.
        return state != ServiceThreadState.FAIL && state != ServiceThreadState.CANCELLED;
    }

    /**
     * {@inheritDoc}
     */
    public boolean login(final String email, final String password) {
        return webServiceCaller.login(email, password) == ServiceThreadState.SUCCESS;
    }

    /**
     * {@inheritDoc}
     */
    public boolean loginVerify(final String securityToken) {
        return webServiceCaller.loginVerify(securityToken) == ServiceThreadState.SUCCESS;
    }

    /**
     * {@inheritDoc}
     */
    public void setLoginServiceLocation(final String location) {
        webServiceCaller.setLoginServiceLocation(location);
    }

    /**
     * {@inheritDoc}
     */
    public void setActivationServiceLocation(final String location) {
        webServiceCaller.setActivationServiceLocation(location);
    }

    /**
     * {@inheritDoc}
     */
    public ServiceThreadState fetchEntitlements() {
        final ServiceThreadState state = webServiceCaller.getEntitlements();
        // UpdatedEntitlements is sent even when the fetch failed, so observers refresh on every
        // attempt.
        sendMessage(new UpdatedEntitlements());
        return state;
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasEntitlements() {
        return !account.getEntitlements().isEmpty();
    }

    /**
     * {@inheritDoc}
     */
    public void setEmailAddress(final String emailAddress) {
        account.setEmailAddress(emailAddress);
    }

    /**
     * {@inheritDoc}
     */
    public void setPassword(final String password) {
        account.setPassword(password);
    }

    /**
     * {@inheritDoc}
     */
    public void setFirstName(final String firstName) {
        account.setFirstName(firstName);
    }

    /**
     * {@inheritDoc}
     */
    public void setLastName(final String lastName) {
        account.setLastName(lastName);
    }

    /**
     * validates that the user password length and email are not zero and sends a message to subscribers
     */
    private void validateEmailPassword() {
        // Checks the values already stored on the account, unlike the public overload, which
        // checks its arguments.
        boolean wellFormed = false;
        final String pwd = account.getPassword();
        if (null != pwd && pwd.length() >= REQUIRED_PASSWORD_LENGTH && account.getEmailAddress().length() > 0) {
            wellFormed = true;
        }
        sendMessage(new ValidEmailAndPassword(wellFormed));
    }

    /**
     * {@inheritDoc}
     */
    public void validateEmailPassword(final String email, final String password) {
        boolean wellFormed = false;
        if (null != password && password.length() >= REQUIRED_PASSWORD_LENGTH && email != null && email.length() > 0) {
            wellFormed = true;
        }
        sendMessage(new ValidEmailAndPassword(wellFormed));
    }

    /**
     * {@inheritDoc}
     */
    public void validateCreateAccountData(String emailAddress, String retypedEmailAddress, String password, String retypedPassword, String firstName, String lastName, String activationKey) {
        boolean wellFormed = false;

        // password, retypedPassword and retypedEmailAddress have no null check, so callers must pass
        // non-null values.
        if ((emailAddress != null) && (emailAddress.length() > 0) &&
                (firstName != null) && (firstName.length() > 0) &&
                (lastName != null) && (lastName.length() > 0) &&
                (activationKey != null) && (activationKey.length() > 0) &&
                password.length() > 0 &&
                retypedPassword.length() > 0 &&
                retypedEmailAddress.length() > 0) {
            wellFormed = true;
        }
        sendMessage(new ValidCreateAccountData(wellFormed));
    }

    /**
     * {@inheritDoc}
     */
    public boolean isLoggingIn() {
        return loggingIn;
    }

    /**
     * {@inheritDoc}
     */
    public void setLoggingIn() {
        // Choosing login turns selection back on, leaves the license-file path, and revalidates
        // the stored email and password so the UI can enable or disable its controls.
        loggingIn = true;
        selectingEntitlement = true;
        activatingWithLicenseFile = false;
        validateEmailPassword();
    } 

    /**
     * {@inheritDoc}
     */
    public void setCreatingAccount() {
        // Clearing all three flags is what makes isCreatingAccount() true.
        loggingIn = false;
        selectingEntitlement = false;
        activatingWithLicenseFile = false;
        sendMessage(new CreatingAccountForSelf(true));
    }

    /**
     * {@inheritDoc}
     */
    public boolean activatingNetworkLicenseFileWithoutServerLine() {
        // network license file: counted INCREMENT lines but no SERVER line
        LicenseFileParser licParser = new LicenseFileParserImpl();
        return !licParser.containsServerLine(licenseString) && licParser.hasCountedIncrementLine(licenseString);
    }

    /**
     * {@inheritDoc}
     */
    public boolean getSelectingEntitlement() {
        return selectingEntitlement;
    }

    /**
     * {@inheritDoc}
     */
    public void setSelectingEntitlement(final boolean selectingEntitlement) {
        // Turning selection on revalidates the last stored entitlement id. Turning it off clears
        // the account's selection using the empty id.
        this.selectingEntitlement = selectingEntitlement;
        sendMessage(new SetSelectingEntitlement(selectingEntitlement));
        if (this.selectingEntitlement) {
            validateEntitlementById(entitlementId);
        } else {
            // Clear selected entitlement
            account.setSelectedEntitlement("");
        }
    }

    /**
     * {@inheritDoc}
     */
    public InstallerEntitlement getEntitlement() {
        return account.getSelectedEntitlement();
    }

    /**
     * {@inheritDoc}
     */
    public void setEntitlement(final String entitlementId) {
        // Sends IsLicenseAdmin first. Then, if the newly selected entitlement has a locking type
        // in ACTIVATION_TYPE_MAP, it sends the matching SnuSelected or DcSelected message. The
        // map's message objects are shared across calls.
        account.setSelectedEntitlement(entitlementId);
        sendMessage(new IsLicenseAdmin(account.isAdmin(entitlementId)));
        this.entitlementId = entitlementId;
        if (null != this.entitlementId) {
            final InstallerEntitlement entitlement = account.getSelectedEntitlement();
            if (entitlement != null) {
                final LockingTypeConstants lockingType = entitlement.getSelectedLockingType();
                if (lockingType != null) {
                    final ActivationMessage message = ACTIVATION_TYPE_MAP.get(lockingType);
                    if (null != message) {
                        sendMessage(message);
                    }
                }
            }
        }
    }

    public void setActivationKey(final String key) {
        // The key is kept both on the account and in the field that setInitialState and
        // clearAccountForDCAnonSelection read.
        account.setActivationKey(key);
        activationKey = key;
    }

    /**
     * {@inheritDoc}
     */
    public void validateEntitlementById(final String entitlementId) {
        boolean wellFormed = false;
        // Only a non-null, non-empty id is stored. An invalid id leaves the previous entitlementId
        // in place but still sends ValidEntitlement(false).
        if (entitlementId != null && !"".equalsIgnoreCase(entitlementId)) {
            wellFormed = true;
            this.entitlementId = entitlementId;
        }
        sendMessage(new ValidEntitlement(wellFormed));
    }

    public boolean validateActivationKeyForA2akOffEntitlement(final String key) {
        // Always returns true; the key is not checked.
        sendMessage(new ValidActivationKeyForA2akOffEntitlement(true));
        return true;
    }

    public boolean validateActivationKeyForNewEntitlement(final String key) {
        // Always returns true; the key is not checked.
        sendMessage(new ValidActivationKey(true));
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public boolean validateMyUserName() {
        boolean wellFormed = false;
        final String myUserName = account.getUserName();
        // Null and "" are both rejected. The result is both broadcast and returned.
        if (myUserName != null && !"".equalsIgnoreCase(myUserName)) {
            wellFormed = true;
        }
        sendMessage(new ValidMyUserName(wellFormed));
        return wellFormed;
    }

    /**
     * {@inheritDoc}
     */
    public WebServiceResponse<InstallerEntitlement> getEntitlementByActivationKey(final String key) {
        WebServiceResponse<InstallerEntitlement> response = webServiceCaller.getEntitlementByActivationKey(key);
        // On success the current state is re-notified, and the id of the account's selected
        // entitlement is copied into entitlementId.
        if (response.getState() == ServiceThreadState.SUCCESS) {
            notifyActivateState();
            this.entitlementId = account.getSelectedEntitlement().getId();
        }

        return response;
    }

    public void getPeople() {
        // The web service is called on every invocation. The result is used only when the
        // account's activation key differs from the last one handled.
        MWAGetPeopleResponse people = webServiceCaller.getPeople();
        if (fPreviousActivationKey == null ||
                !fPreviousActivationKey.equalsIgnoreCase(account.getActivationKey())) {
            // The key is recorded before the count is examined, so a repeat call with the same key
            // does nothing even if the result changed.
            fPreviousActivationKey = account.getActivationKey();
            int count = people.getTotalCount();
            // With exactly one entitled person whose email matches the account's
            // (case-insensitively), activation is for self. A different person has their names and
            // email broadcast as LeuData, and the model switches to activating for other.
            if (count == 1) {
                MWAEntitledPerson person = people.getPeople().getPeople()[0];
                if (account.getEmailAddress().equalsIgnoreCase(person.getEmailAddress())) {
                    clearLeuData();
                } else {
                    LeuData data = new LeuData(person.getFirstName(), person.getLastName(), person.getEmailAddress());
                    sendMessage(data);
                    activatingForOther();
                }
            } else if (count == 0 || count > 1){
                clearLeuData();
            }
        }
    }

    /**
     * Empty LeuData clears any person shown earlier before switching back to activating for self.
     */
    private void clearLeuData() {
        // clear Leu data
        LeuData data = new LeuData("", "", "");
        sendMessage(data);
        // activate for myself
        activatingForSelf();
    }

    /**
     * {@inheritDoc}
     */
    public boolean createProfileForOther() {
        // The profile is created under the signed-in account's security token and activation key,
        // using the other person's name and email.
        final String securityToken = account.getSecurityToken();
        final String email = accountForOther.getEmailAddress();
        final String firstName = accountForOther.getFirstName();
        final String lastName = accountForOther.getLastName();
        final String key = account.getActivationKey();
        return webServiceCaller.createProfileForOther(securityToken, email, firstName, lastName, key) == ServiceThreadState.SUCCESS;
    }

    /**
     * {@inheritDoc}
     */
    public boolean createProfileForSelf(String emailAddress, String password, String firstName, String lastName, String activationKey) {
        return webServiceCaller.createProfileForSelf(emailAddress, password, firstName, lastName, activationKey)
                == ServiceThreadState.SUCCESS;
    }

    /**
     * {@inheritDoc}
     */
    public void activatingForOther() {
        // Each branch replaces only the online state and then notifies the current state. In
        // offline mode the notification goes to the offline state.
        if (inuSelected) {
            onlineActivateState = activateStateFactory.createActivateInuForOtherState();
            notifyActivateState();
        } else {
            onlineActivateState = activateStateFactory.createActivateOtherState();
            notifyActivateState();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void activatingForSelf() {
        if (inuSelected) {
            onlineActivateState = activateStateFactory.createActivateInuState();
            notifyActivateState();
        } else {
            onlineActivateState = activateStateFactory.createActivateSelfState();
            notifyActivateState();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void activatingFromLicenseFile() {

        // Only the state of the current mode is replaced with the license-file state. The flags
        // then take the wizard off the login and entitlement paths.
        if (activatingOnline) {
            onlineActivateState = activateStateFactory.createActivateFromLicenseFileState();
        } else {
            offlineActivateState = activateStateFactory.createActivateFromLicenseFileState();
        }

        activatingWithLicenseFile = true;
        loggingIn = false;
        selectingEntitlement = false;

        notifyActivateState();
    }

    /**
     * {@inheritDoc}
     */
    public void notActivating() {

        // Only the offline state is reset to no-op. The notification goes to whichever mode is
        // current.
        offlineActivateState = activateStateFactory.createActivateNoOpState();
        notifyActivateState();
    }

    private ActivateState getActivateState() {
        // Every operation that acts on "the current state" goes through here, so changing
        // activatingOnline switches between the two stored states without rebuilding them.
        return activatingOnline ? onlineActivateState : offlineActivateState;
    }

    /**
     * {@inheritDoc}
     */
    public void notifyActivateState() {
        final ActivateState activateState = getActivateState();
        // notifyState runs before validate on the same state.
        activateState.notifyState();
        activateState.validate();
    }

    /**
     * {@inheritDoc}
     */
    public void setUserNameForSelf(final String userName) {
        // These setters always revalidate the online state, even in offline mode, because only
        // online states use the self and other account fields.
        account.setUserName(userName);
        onlineActivateState.validate();
    }

    /**
     * {@inheritDoc}
     */
    public void setFirstNameForOther(final String firstName) {
        accountForOther.setFirstName(firstName);
        onlineActivateState.validate();
    }

    /**
     * {@inheritDoc}
     */
    public void setLastNameForOther(final String lastName) {
        accountForOther.setLastName(lastName);
        onlineActivateState.validate();
    }

    /**
     * {@inheritDoc}
     */
    public void setEmailForOther(final String emailAddress) {
        accountForOther.setEmailAddress(emailAddress);
        onlineActivateState.validate();
    }

    public void setUserNameForOther(final String userName) {
        accountForOther.setUserName(userName);
        onlineActivateState.validate();
    }

    /**
     * {@inheritDoc}
     */
    public void setActivationTypeDc() {
        // Requires a selected entitlement, or this fails with a null dereference. The
        // InuSelected(false) message updates observers only; the inuSelected field is changed only
        // by setInuSelected.
        account.getSelectedEntitlement().setSelectedLockingType(LockingTypeConstants.COMPUTER_BASED);
        sendMessage(new DcSelected());
        sendMessage(new InuSelected(false));
    }

    /**
     * {@inheritDoc}
     */
    public void setActivationTypeSnu() {
        account.getSelectedEntitlement().setSelectedLockingType(LockingTypeConstants.USER_BASED);
        sendMessage(new SnuSelected());
        sendMessage(new InuSelected(false));
    }

    /**
     * {@inheritDoc}
     */
    public void setInuSelected(final boolean selected){
        inuSelected = selected;
        sendMessage(new InuSelected(selected));
    }

    /**
     * {@inheritDoc}
     */
    public Account getOtherAccount() {
        return accountForOther;
    }

    /**
     * {@inheritDoc}
     */
    public void setDcAnonymous(final boolean state) {
        dcAnonymous = state;
        sendMessage(new DcAnonymous(state));
        if (dcAnonymous) {
            // The anonymous state replaces the online state. Turning anonymous off returns to the
            // self or Inu-self state through activatingForSelf.
            onlineActivateState = activateStateFactory.createActivateAnonState();
            notifyActivateState();
        } else {
            activatingForSelf();
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean isDcAnonymous() {
        return dcAnonymous;
    }

    /**
     * {@inheritDoc}
     */
    public void setLicenseFile(String licenseFile) {
        final FolderUtilsImpl folderHelper = new FolderUtilsImpl();
        // The path is scrubbed before it is stored. It goes into the field for the current mode,
        // and only that mode's state is revalidated.
        licenseFile = folderHelper.scrub(licenseFile);
        if (activatingOnline) {
            setOnlineLicenseFileAndState(licenseFile);
        } else {
            setOfflineLicenseFileAndState(licenseFile);
        }
    }

    private void setOfflineLicenseFileAndState(String licenseFile) {
        offlineLicenseFile = licenseFile;
        offlineActivateState.validate();
    }

    private void setOnlineLicenseFileAndState(String licenseFile) {
        onlineLicenseFile = licenseFile;
        onlineActivateState.validate();
    }

    /**
     * {@inheritDoc}
     */
    public String getLicenseFile() {
        // Reads the file for the current mode, so switching modes hides the path that was set in
        // the other mode.
        return activatingOnline ? onlineLicenseFile : offlineLicenseFile;
    }

    /**
     * {@inheritDoc}
     */
    public InstUtilResourceBundle getResources() {
        return view.getResources();
    }

    /**
     * {@inheritDoc}
     */
    public void exception(Throwable t, boolean fatal) {
        view.exception(t, fatal);
    }

    public void setWebServiceTrack(String value) {
        webServiceCaller.setWebServiceTrack(value);
    }

    public void setWebServiceProtocol(String value) {
        webServiceCaller.setWebServiceProtocol(value);
    }

    public void validateActivateState() {
        getActivateState().validate();
    }


    public String getServiceLocation() {
        return webServiceCaller.getLoginServiceLocation();
    }

    public String getUserName () {
        // Uses info directly without loading it, so a machine accessor or setMachineInfo must have
        // run first.
        return info.getUName();
    }

    public void setSecurityToken(String token) {
        getAccount().setSecurityToken(token);
    }

    public void setInitialState() {
        // The selected entitlement is built from the stored id and key before the start state is
        // chosen.
        setInitialEntitlement();
        final String securityToken = account.getSecurityToken();
        final ActivationMessage initialStateMessage;
        // Cases are tried in order. Nothing set gives Standard; a token only gives Token; a key
        // without a token gives Key; a token and a key give TokenKey; a token and an id give
        // TokenId; an id only gives Id. For example, key "K" with no token gives StartStateKey and
        // marks the key as passed in.
        if (activationKey == null && securityToken == null && entitlementId == null) {
            initialStateMessage = new StartStateStandard();
            activationKeyPassedIn = false;
        } else if (activationKey == null && entitlementId == null) {
            initialStateMessage = new StartStateToken();
            activationKeyPassedIn = false;
        } else if (securityToken == null && activationKey != null) {
            initialStateMessage = new StartStateKey();
            activationKeyPassedIn = true;
        } else if (securityToken != null && activationKey != null) {
            initialStateMessage = new StartStateTokenKey();
            activationKeyPassedIn = true;
        } else if (securityToken != null) {
            initialStateMessage = new StartStateTokenId();
            activationKeyPassedIn = false;
        } else {
            initialStateMessage = new StartStateId();
            activationKeyPassedIn = false;
        }
        sendMessage(initialStateMessage);
    }

    private void setInitialEntitlement() {
        final Account account = getAccount();
        // A fresh entitlement is built only when an id or a key is known. It gets whichever of the
        // two are set and becomes the account's selection.
        if (entitlementId != null || activationKey != null) {
            InstallerEntitlement selectedEntitlement = InstallerEntitlementFactoryImpl.createInstallerEntitlement();
            if (entitlementId != null) {
                selectedEntitlement.setId(entitlementId);
            }
            if (activationKey != null) {
                account.setActivationKey(activationKey);
                selectedEntitlement.setActivationKey(activationKey);
            }
            account.setSelectedEntitlement(selectedEntitlement);
        }
    }

    public ProxyTester getProxyTester() {
        // The tester keeps its result in its own field. isSuccess is meaningful only after run has
        // dropped the connection and reconnected, showing errors as it does.
        return new ProxyTester() {

            private boolean success;

            public boolean isSuccess() {
                return success;
            }

            public void run() {
                webServiceCaller.disconnect();
                success = connectToServices(true);
            }
        };
    }

    public LicenseLocationFactory getLicenseLocationFactory() {
        return licLocFactory;
    }

    public String getUName() {
        return getMachineInfo().getUName();
    }

    public String getHostName() {
        return getMachineInfo().getHostName();
    }

    public String getEthernetAddress() {
        // Returns "" when the native machine info could not be loaded, instead of dereferencing
        // null.
        return getMachineInfo() == null ? "" : getMachineInfo().getEthernetAddress();
    }

    public String getIpAddress() {
        return getMachineInfo() == null ? "" : getMachineInfo().getIpAddress();
    }

    public void clearAccountForDCAnonSelection(){
        // A new, empty account replaces the old one; accountForOther is left as it is. The
        // activation key is restored only if setInitialState found one passed in.
        account = accountFactory.createAccount();
        if (activationKeyPassedIn){
            // save activation key if it passed in
            account.setActivationKey(activationKey);
        }
        activatingForSelf();
    }

    public boolean activationKeyPassedIntoClient() {
        return activationKeyPassedIn;
    }

    public String getInitialActivationKey () {
        return initialActivationKey;
    }

    public void setInitialActivationKey (final String key) {
        // Also sets the current key on the account and field, so the initial and current keys
        // start out equal.
        initialActivationKey = key;
        setActivationKey(key);
    }

    public boolean isCreatingAccount() {
        return !loggingIn && !selectingEntitlement && !activatingWithLicenseFile;
    }

    public boolean isActivatingWithLicenseFile() {
        return activatingWithLicenseFile;
    }

    public boolean isInuCapable() { return inuCapable; }
    private void setInuCapable(final boolean inucapable) { inuCapable = inucapable; }

    public Properties getProperties() {
        return properties;
    }

    static {
        // Runs once when the class loads. Only USER_BASED and COMPUTER_BASED have entries, so
        // other locking types send no type message in setEntitlement.
        SnuSelected sm = new SnuSelected();
        DcSelected dcm = new DcSelected();
        ACTIVATION_TYPE_MAP = new HashMap<LockingTypeConstants, ActivationMessage>();
        ACTIVATION_TYPE_MAP.put(LockingTypeConstants.USER_BASED, sm);
        ACTIVATION_TYPE_MAP.put(LockingTypeConstants.COMPUTER_BASED, dcm);
    }

    public void setIsStudent(final boolean isStudent) {
        this.isStudent = isStudent;
    }


    public boolean getIsStudent() {
        return isStudent;

    }
    
    public void setVerificationCode(final String verCode) {
        this.verificationCode = verCode;
    }

    public String getVerificationCode() {
        return this.verificationCode;
    }

}
