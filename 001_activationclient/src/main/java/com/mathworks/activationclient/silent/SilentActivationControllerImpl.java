/*
 * Performs activation without a user interface, configured entirely from a Properties object. The
 * constructor maps recognized property keys onto fields and selects one named command from a
 * lookup table. It then builds native-backed machine, file-permission and IO helpers from the
 * library directory under the root path. activate runs the command, which leaves the license text
 * in licenseString, and hands that text to LicenseUtility with this object acting as the
 * LicenseFileWriter that supplies machine, file and location services. Outcomes go to the Logger
 * and standard output rather than being thrown.
 */
package com.mathworks.activationclient.silent;

import com.mathworks.instutil.FileIO;
import com.mathworks.instutil.FilePermissions;
import com.mathworks.instutil.FilePermissionsUtil;
import com.mathworks.instutil.IO;
import com.mathworks.instutil.InstallerUtilities;
import com.mathworks.instutil.JNIException;
import com.mathworks.instutil.Machine;
import com.mathworks.instutil.MachineInfo;
import com.mathworks.instutil.licensefiles.LicenseFileParser;
import com.mathworks.instutil.licensefiles.LicenseFileParserImpl;
import com.mathworks.instutil.licensefiles.LicenseFileWriter;
import com.mathworks.instutil.licensefiles.LicenseLocationFactory;
import com.mathworks.instutil.licensefiles.LicenseUtility;
import com.mathworks.instutil.licensefiles.OverrideableLicenseLocationFactory;
import com.mathworks.instwiz.WIResourceBundle;
import com.mathworks.internal.mwaws.client.v5.ArrayOfMWMessage;
import com.mathworks.internal.mwaws.client.v5.MWAActivateResponse;
import com.mathworks.internal.mwaws.client.v5.MWAMachineAttribute;
import com.mathworks.internal.mwaws.client.v5.MWMessage;
import com.mathworks.mlwebservices.ActivationKeyScrubber;
import com.mathworks.mlwebservices.ActivationKeyScrubberImpl;
import com.mathworks.mlwebservices.ActivationService;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

public class SilentActivationControllerImpl implements SilentActivationController, LicenseFileWriter {

    /**
     * A command may throw RemoteException; activate catches it and routes it to exception, so only
     * that checked type is handled.
     */
    private static interface ActivateCommand {
        void execute() throws RemoteException;
    }

    static interface PropertyAction {
        void execute(SilentActivationControllerImpl instance, String value);
    }

    /**
     * Each constant pairs a property key with the action that stores its value. handleProperties
     * walks them in declaration order, so a Properties holding activateCommand=activateOffline and
     * licenseFile=lic.dat sets the command first and the path second.
     */
    static enum PropertyHandler {
        ACTIVATE_COMMAND("activateCommand", new PropertyAction() {
            public void execute(SilentActivationControllerImpl instance, String actualValue) {
                instance.setActivateCommand(actualValue);
            }
        }), LICENSE_FILE("licenseFile", new PropertyAction() {
            public void execute(SilentActivationControllerImpl instance, String actualValue) {
                instance.licenseFilePath = actualValue;
            }
        }), ACTIVATION_KEY("activationKey", new PropertyAction() {
            public void execute(SilentActivationControllerImpl instance, String actualValue) {
                instance.setActivationKey(actualValue);
            }
        }), MATLAB_ROOT("matlabRoot", new PropertyAction() {
            public void execute(SilentActivationControllerImpl instance, String actualValue) {
                instance.matlabRoot = actualValue;
            }
        });

        private final String name;
        private final PropertyAction action;

        private PropertyHandler(String keyName, PropertyAction propAction) {
            name = keyName;
            action = propAction;
        }

        public String getName() {
            return name;
        }
    }

    private ActivationService aws = null;
    private ActivateCommand activateCommand = null;
    /**
     * Filled by setupActivateCommandMap with exactly two keys, activateDcAnon and activateOffline;
     * any other command name looks up null and leaves activateCommand unset.
     */
    private final Map<String, ActivateCommand> activateCommandMap = new HashMap<String, ActivateCommand>();
    private String activationKey = "";
    /**
     * Fixed entitlement id passed to LicenseUtility at install time; this class never assigns
     * another value.
     */
    private final String entitlementId = "0";
    private final String[] arches;
    private final String clientVersion;
    private String matlabRoot;
    private final boolean isNetworkBased = false;
    private Machine info;
    private final WIResourceBundle resourceBundle;
    private FilePermissionsUtil filePermUtil;
    private final boolean isNetworkClient = false;
    private final boolean isNetworkServer = false;
    private String licenseFilePath;
    /**
     * Null until a command succeeds; activate treats null and empty alike as a failed activation.
     */
    private String licenseString;
    private Logger logger;
    private IO io;
    private final LicenseLocationFactory licenseLocationFactory;
    private ActivationKeyScrubber activationKeyScrubber;

    public SilentActivationControllerImpl(WIResourceBundle resourceBundle,
                                          Logger logger,
                                          Properties properties,
                                          ActivationService activationService) {

        this(resourceBundle, logger, properties, activationService, new ActivationKeyScrubberImpl());
    }

    public SilentActivationControllerImpl(WIResourceBundle resourceBundle,
                                          Logger logger,
                                          Properties properties,
                                          ActivationService aws,
                                          ActivationKeyScrubber activationKeyScrubber) {
        this.logger = logger;
        this.aws = aws;
        this.resourceBundle = resourceBundle;
        this.activationKeyScrubber = activationKeyScrubber;

        // Must run before handleProperties, because the activateCommand property is resolved
        // against this map at once; in the reverse order activateCommand would always stay null.
        // The scrubber is assigned earlier for a similar reason, since the activationKey property
        // passes through setActivationKey.
        setupActivateCommandMap();

        handleProperties(properties);

        clientVersion = InstallerUtilities.getClientVersion(this.resourceBundle);

        // matlabRoot is known only after handleProperties; if that property is absent, it is still
        // null when the library path is derived here.
        String libDirPath = InstallerUtilities.getLibDirPath(matlabRoot);
        // Each helper returns null and logs a warning when the native library cannot be loaded, so
        // info, filePermUtil and io may all be null afterwards.
        info = getMachineInfo(libDirPath);
        filePermUtil = getFilePerminssionUtil(libDirPath);
        this.io = getIO(libDirPath);
        // Single-element array holding this machine's architecture, sent with anonymous activation
        // requests.
        arches = new String[]{MachineInfo.getArch()};

        licenseLocationFactory = new OverrideableLicenseLocationFactory(properties);
    }

    public boolean activate() {
        boolean result = false;
        // Returns false unless a command ran, produced non-empty license text, and LicenseUtility
        // reported a successful install; every path ends by logging and printing the success or
        // fail message.
        if (null != activateCommand) {
            try {
                activateCommand.execute();
                if (null != licenseString && !"".equals(licenseString)) {
                    logger.info(resourceBundle.getString("log.silent.installingLicenseFile"));
                    LicenseUtility licenseUtility = new LicenseUtility(this, licenseString, entitlementId);
                    result = licenseUtility.installLicense(new LicenseFileParserImpl());
                } else {
                    logger.severe("Activation failed: no license file");
                }
            } catch (RemoteException e) {
                exception(e);
            }
        } else {
            logger.severe(resourceBundle.getString("log.silent.noCommandDefined"));
        }
        String state = result ? "log.silent.success" : "log.silent.fail";
        logger.info(resourceBundle.getString(state));
        System.out.println(resourceBundle.getString(state));
        return result;
    }

    void activateDcAnon() throws RemoteException {
        logger.info(resourceBundle.getString("log.silent.activatingDcAnon"));
        // An empty key, including the default when no property set one, stops here without calling
        // the service and leaves licenseString as it was, so activate then logs that there is no
        // license file.
        if ("".equalsIgnoreCase(activationKey)) {
            logger.severe(resourceBundle.getString("log.silent.missingAK"));
            return;
        }
        MWAActivateResponse response = aws.activateAnonymous(info.getMachineAttributes(), activationKey, null, arches,
                                                             clientVersion);
        handleActivateResponse(response);
    }

    void activateOffline() {
        logger.info(resourceBundle.getString("log.silent.activatingOffline"));
        // Passes this object as the exception handler for the read, and whatever text comes back
        // becomes licenseString.
        if (null != licenseFilePath) {
            licenseString = InstallerUtilities.readFileIntoString(licenseFilePath, this);
        } else {
            logger.severe("Offline activation failed: Missing license file");
        }
    }

    void handleActivateResponse(MWAActivateResponse response) {
        // A result of zero means success and supplies the license text. Any other value logs each
        // service message and leaves licenseString untouched; for example, code 7 with description
        // Bad key is logged as Error 7: Bad key.
        if (0 != response.getResult()) {
            logger.severe(resourceBundle.getString("log.silent.serviceFailure"));
            ArrayOfMWMessage messages = response.getMessages();
            if (null != messages) {
                for (MWMessage message : messages.getMessage()) {
                    String failMsg = String.format("Error %d: %s", message.getCode(), message.getDescription());
                    logger.severe(failMsg);
                }
            }
        } else {
            licenseString = response.getLicenseFileString();
        }
    }

    public void setActivationKey(String activationKey) {
        // Stores the key only after the scrubber strips the characters it removes, so
        // getActivationKey returns the cleaned form, not the raw property value.
        this.activationKey = activationKeyScrubber.removeUnnecessaryCharacters(activationKey);
    }

    /**
     * @return the activationKey
     */
    public String getActivationKey() {
        return activationKey;
    }

    public MWAMachineAttribute[] getMachineAttributes() {
        return info.getMachineAttributes();
    }

    void setActivateCommand(String commandName) {
        this.activateCommand = activateCommandMap.get(commandName);
    }

    ActivateCommand getActivateCommand() {
        return this.activateCommand;
    }

    public void exception(Throwable t) {
        exception(t, true); // always log
    }

    /**
     * The logit flag is ignored; every exception logs the generic message and then the throwable's
     * own message, both at severe level.
     */
    public void exception(Throwable t, boolean logit) {
        logger.severe(resourceBundle.getString("log.silent.exception"));
        logger.severe(t.getMessage());
    }

    public FilePermissions getFilePermissionsUtility() {
        return filePermUtil;
    }

    public Machine getMachineInfo() {
        return info;
    }

    public WIResourceBundle getResources() {
        return resourceBundle;
    }

    public String getRootDir() {
        return matlabRoot;
    }

    public boolean isNetworkBased() {
        return isNetworkBased;
    }

    /**
     * Ignores the parser and returns the fixed false field, as isNetworkServer does.
     */
    public boolean isNetworkClient(LicenseFileParser licenseParser) {
        return isNetworkClient;
    }

    public boolean isNetworkServer(LicenseFileParser licenseParser) {
        return isNetworkServer;
    }

    /**
     * Discards every message; this controller reports only through the logger and standard output.
     */
    public void sendMessage(String type, String message) {
    }

    public void setFilePermissionsUtility(FilePermissionsUtil filePermissionsUtil) {
        filePermUtil = filePermissionsUtil;
    }

    public void setMachineInfo(Machine info) {
        this.info = info;
    }

    private FilePermissionsUtil getFilePerminssionUtil(String libDirPath) {
        FilePermissionsUtil util = null;
        try {
            util = new FilePermissionsUtil(libDirPath);
        } catch (JNIException e) {
            logger.warning(resourceBundle.getString("log.silent.missinglib"));
        }
        return util;
    }

    private IO getIO(String libDirPath) {
        FileIO io = null;
        try {
            // Builds its own FilePermissionsUtil through the helper instead of reusing
            // filePermUtil, so a missing library can log the warning more than once.
            io = new FileIO(libDirPath, getFilePerminssionUtil(libDirPath));
        } catch (JNIException e) {
            logger.warning(resourceBundle.getString("log.silent.missinglib"));
        }
        return io;
    }

    private MachineInfo getMachineInfo(String libDirPath) {
        MachineInfo info = null;
        try {
            info = new MachineInfo(libDirPath);
        } catch (JNIException e) {
            logger.warning(resourceBundle.getString("log.silent.missinglib"));
        }
        return info;
    }

    private void handleProperties(Properties properties) {
        // Only keys present in the Properties are applied; absent keys keep the field defaults,
        // such as the empty activation key and the null root and license path.
        for (PropertyHandler cur : PropertyHandler.values()) {
            if (properties.containsKey(cur.getName())) {
                cur.action.execute(this, properties.getProperty(cur.getName()));
            }
        }
    }

    private void setupActivateCommandMap() {
        activateCommandMap.put("activateDcAnon", new ActivateCommand() {
            public void execute() throws RemoteException {
                activateDcAnon();
            }
        });
        activateCommandMap.put("activateOffline", new ActivateCommand() {
            public void execute() {
                activateOffline();
            }
        });
    }

    public LicenseLocationFactory getLicenseLocationFactory() {
        return licenseLocationFactory;
    }

    public String getUName() {
        return getMachineInfo().getUName();
    }

    public String getHostName() {
        return getMachineInfo().getHostName();
    }

    public String getEthernetAddress() {
        // Guards against info being null after a failed native load and returns an empty string in
        // that case.
        return getMachineInfo() == null ? "" : getMachineInfo().getEthernetAddress();
    }

    public String getIpAddress() {
        return getMachineInfo() == null ? "" : getMachineInfo().getIpAddress();
    }

    public IO getIO() {
        return io;
    }
}
