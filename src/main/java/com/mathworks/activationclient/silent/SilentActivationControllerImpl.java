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
import com.mathworks.instutil.licensefiles.LicenseUtilityFactory;
import com.mathworks.instutil.licensefiles.MarkerUtilityFactory;
import com.mathworks.instutil.licensefiles.OverrideableLicenseLocationFactory;
import com.mathworks.instwiz.WILogger;
import com.mathworks.instwiz.WIResourceBundle;
import com.mathworks.internal.activationws.client.ArrayOfMWMessage;
import com.mathworks.internal.activationws.client.MWAActivateResponse;
import com.mathworks.internal.activationws.client.MWAEnableHostedLicenseManagementResponse;
import com.mathworks.internal.activationws.client.MWMessage;
import com.mathworks.mlwebservices.ActivationService;
import com.mathworks.mlwebservices.LicenseManagementTypes;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Performs silent activation driven by properties and installs the resulting
 * license file.
 */
public final class SilentActivationControllerImpl
        implements SilentActivationController, LicenseFileWriter {

    /**
     * All the mappings between the property keys and the action that we need
     * to invoke.
     */
    enum PropertyHandler {
        ACTIVATE_COMMAND("activateCommand", new PropertyAction() {
            public void execute(SilentActivationControllerImpl controller, String value) {
                controller.setActivateCommand(value);
            }
        }),
        LICENSE_FILE("licenseFile", new PropertyAction() {
            public void execute(SilentActivationControllerImpl controller, String value) {
                controller.licenseFilePath = value;
            }
        }),
        ACTIVATION_KEY("activationKey", new PropertyAction() {
            public void execute(SilentActivationControllerImpl controller, String value) {
                controller.setActivationKey(value);
            }
        }),
        MATLAB_ROOT("matlabRoot", new PropertyAction() {
            public void execute(SilentActivationControllerImpl controller, String value) {
                controller.matlabRoot = value;
            }
        }),
        TOKEN("securityToken", new PropertyAction() {
            public void execute(SilentActivationControllerImpl controller, String value) {
                controller.token = value;
            }
        }),
        LOCKING_TYPE("lockingTypeName", new PropertyAction() {
            public void execute(SilentActivationControllerImpl controller, String value) {
                controller.lockingTypeName = value;
            }
        }),
        ONLINE_ACTIVATION("onlineActivation", new PropertyAction() {
            public void execute(SilentActivationControllerImpl controller, String value) {
                // Only "true", in any letter case, enables online activation; any other value,
                // including an empty one, means false.
                controller.onlineActivation = Boolean.valueOf(value);
            }
        }),
        USERNAME("username", new PropertyAction() {
            public void execute(SilentActivationControllerImpl controller, String value) {
                controller.username = value;
            }
        })
        ;

        private final String name;
        private final PropertyAction action;

        private PropertyHandler(final String name, final PropertyAction action) {
            this.name = name;
            this.action = action;
        }

        /**
         * @return the name of the property.
         */
        public String getName() {
            return name;
        }
    }

    /**
     * Represents the action for a particular property.
     */
    interface PropertyAction {

        /**
         * Method that handles any actions that are needed for a particular
         * property.
         *
         * @param controller
         *            provided so the action doesn't have to be defined as an
         *            inner class of the controller.
         * @param value
         *            the value of the property.
         */
        void execute(SilentActivationControllerImpl controller, String value);
    }

    /**
     * The properties that control the activation.
     */
    private final Properties properties;

    /**
     * Interface for interacting with files.
     */
    private IO io;

    private String lockingTypeName;

    /**
     * Used to handle activation commands from the activateCommand property.
     */
    private interface ActivateCommand {
        /**
         * Method that performs activation.
         *
         * @throws RemoteException
         *             if the activation fails.
         */
        void execute() throws RemoteException;
    }

    /**
     * Command chosen by the activateCommand property; null when none or unknown.
     */
    private ActivateCommand activateCommand = null;

    /**
     * Activation web service.
     */
    private ActivationService aws = null;

    /**
     * Handles all the different commands that can be sent to the silent
     * controller.
     */
    private final Map<String, ActivateCommand> activateCommandMap = new HashMap<String, ActivateCommand>();

    /**
     * The activation key.
     */
    private String activationKey = "";

    /**
     * The architecture of this machine, sent to the activation service.
     */
    private final String[] arches;

    /**
     * Version of the client.
     */
    private final String clientVersion;

    private String matlabRoot;

    /**
     * Contains various machine properties.
     */
    private Machine info;

    /**
     * Resource bundle for looking up messages.
     */
    private final WIResourceBundle resourceBundle;

    /**
     * Utility for dealing with file permissions.
     */
    private FilePermissionsUtil filePermUtil;

    /**
     * The path to the license file if there's one defined in the properties.
     */
    private String licenseFilePath;

    /**
     * The content of the license file.
     */
    private String licenseString;

    /**
     * Log file writer.
     */
    private WILogger logger;

    private final LicenseLocationFactory licenseLocationFactory;

    /**
     * Used for activating trials and DC online.
     */
    private String token;

    private String username = "";

    private boolean onlineActivation = false;

    /**
     * Constructs the controller used for silent file installations.
     *
     * @param resourceBundle
     *            responsible for looking up messages.
     * @param logger
     *            log file writer.
     * @param properties
     *            properties that determine how the activation should take
     *            place.
     * @param aws
     *            Activation web service.
     */
    public SilentActivationControllerImpl(final WIResourceBundle resourceBundle,
            final WILogger logger, final Properties properties, final ActivationService aws) {
        super();
        // The logger and resource bundle are assigned first because the native helper getters
        // below log a warning through them when a library fails to load.
        this.logger = logger;
        this.aws = aws;
        this.resourceBundle = resourceBundle;
        // Registers the command names before the properties are read; moving this below
        // handleProperties makes every activateCommand value resolve to nothing.
        setupActivateCommandMap();
        this.properties = properties;
        // Must run after setupActivateCommandMap: the "activateCommand" value is looked up in that
        // map at this point, and an empty map would leave activateCommand null.
        handleProperties(properties);
        this.clientVersion = InstallerUtilities.getClientVersion(this.resourceBundle);
        // The native library directory is derived from matlabRoot, so handleProperties must
        // already have run; without a "matlabRoot" property the path is built from null.
        final String libDirPath = InstallerUtilities.getLibDirPath(this.matlabRoot);
        this.info = getMachineInfo(libDirPath);
        // Must come before getIO, because the FileIO instance is built with this utility. When the
        // native library is missing this is null and FileIO receives null.
        this.filePermUtil = getFilePermissionUtil(libDirPath);
        this.io = getIO(libDirPath);
        // A single-element array holding this machine's architecture, as expected by the service
        // calls.
        arches = new String[] { MachineInfo.getArch() };
        // Built from the same properties that drive the activation.
        this.licenseLocationFactory = new OverrideableLicenseLocationFactory(properties);
    }

    /**
     * Runs the configured activation command and installs the result.
     * @return true if a license file was installed
     */

    @Override
    public boolean activate() {
        // Stays false unless installLicense succeeds. The marker-file path and every caught
        // exception leave it false.
        boolean retVal = false;
        if (null != this.activateCommand) {
            try {
                // Runs the configured activation command
                this.activateCommand.execute();

                // licenseString stays null when the command logged an error instead of producing a
                // license: a missing key or path, or a nonzero service result.
                if (this.licenseString != null && !"".equals(this.licenseString)) {
                    this.logger.info(this.resourceBundle.getString("log.silent.installingLicenseFile"));

                    // Installs the license
                    retVal = LicenseUtilityFactory.createDefaultLicenseUtilityForTSUR(this, this.licenseString)
                            .installLicense(new LicenseFileParserImpl());

                } else {
                    // With no license text, a marker file is installed only for online activation.
                    // This uses the host name, so it needs machine info.
                    if (this.onlineActivation) {
                        this.logger.info("Installing Marker File");
                       MarkerUtilityFactory.createOnlineMarkerUtility("", this.matlabRoot, getHostName(), this.properties).installMarkerFile();
                    } else {
                        this.logger.severe("Activation failed: no license file");
                    }
                }
            } catch (Exception e) {
                // Catches any exception, including RemoteException and runtime errors such as a
                // null machine info when the native library failed to load. It is logged and the
                // run reports failure.
                exception(e);
            }
        } else {
            this.logger.severe(this.resourceBundle.getString("log.silent.noCommandDefined"));
        }

        final String message;
        if (retVal) {
            message = this.resourceBundle.getString("log.silent.success");
        } else {
            // The log file path fills the {0} placeholder, so the user is told where to look.
            message = MessageFormat.format(this.resourceBundle.getString("log.silent.fail"), logger.getLogPath());
        }
        logger.info(message);
        // Echoed to standard output as well, since a silent run has no window to show the result.
        System.out.println(message);
        return retVal;
    }

    /**
     * Invokes web service to activate Distribution Computing Anonymous
     * licenses.
     *
     * @throws RemoteException
     *             if web service can't be contacted.
     */
    void activateDcAnon() throws RemoteException {
        this.logger.info(this.resourceBundle.getString("log.silent.activatingDcAnon"));

        // An empty key stops here without calling the service, so licenseString is left unset and
        // activate reports failure.
        if ("".equalsIgnoreCase(this.activationKey)) {
            this.logger.severe(this.resourceBundle.getString("log.silent.missingAK"));
            return;
        }

        // info is null if MachineInfo could not load its native library. The resulting exception
        // is caught in activate.
        handleActivateResponse(this.aws.activateAnonymous(info.getMachineAttributes(), this.activationKey, null, arches, clientVersion));
    }

    /**
     * Performs the offline activation; in other words, this deals with the
     * scenario of a license already being defined.
     */
    void activateOffline() {
        this.logger.info(this.resourceBundle.getString("log.silent.activatingOffline"));

        // Reads the content of the license file into a string so it can be
        // installed.
        if (this.licenseFilePath != null) {
            this.licenseString = InstallerUtilities.readFileIntoString(this.licenseFilePath, this);
        } else {
            this.logger.severe("Offline activation failed: Missing license file");
        }
    }

    /**
     * Performs the activation of trials.
     *
     * @throws RemoteException
     *             if the service is unavailable.
     */
    void activateTrials() throws RemoteException {
        this.logger.info("Activating Trial");

        handleActivateResponse(this.aws.activateSelf(info.getMachineAttributes(), this.token,
                null, arches, clientVersion, username, getActivationKey(), this.lockingTypeName));
    }

    /**
     * For activating Distribution Computing Online licenses.
     *
     * @throws RemoteException
     */
    void activateDcOnline() throws RemoteException {
        this.logger.info("Activating DC Online");

        handleActivateResponse(this.aws.activateINUManaged(this.token, null,
                getActivationKey(), this.lockingTypeName,
                LicenseManagementTypes.IS_MLS_FLEX.getKey(), clientVersion));
    }

    /**
     * A result of 0 means success and only then is the license text stored. Any other value logs
     * each service message as "Error <code>: <description>" and leaves licenseString untouched.
     */
    void handleActivateResponse(MWAActivateResponse response) {
        if (0 != response.getResult()) {
            logger.severe(resourceBundle.getString("log.silent.serviceFailure"));
            ArrayOfMWMessage messages = response.getMessages();
            // The service may send no message list with a failure; only the generic failure line
            // is logged then.
            if (null != messages) {
                for (MWMessage message : messages.getMessage()) {
                    String text = String.format("Error %d: %s", message.getCode(), message.getDescription());
                    logger.severe(text);
                }
            }
        } else {
            licenseString = response.getLicenseFileString();
        }
    }

    void handleActivateResponse(MWAEnableHostedLicenseManagementResponse response) {
        if (0 != response.getResult()) {
            logger.severe(resourceBundle.getString("log.silent.serviceFailure"));
            final ArrayOfMWMessage messages = response.getMessages();
            if (null != messages) {
                for (MWMessage message : messages.getMessage()) {
                    String text = String.format("Error %d: %s", message.getCode(), message.getDescription());
                    logger.severe(text);
                }
            }
        }
    }

    public void setActivationKey(final String activationKey) {
        this.activationKey = activationKey;
    }

    public String getActivationKey() {
        return activationKey;
    }

    /**
     * Receives the property value that corresponds to an activate command and
     * sets the matching command to activateCommand.
     * @param activateCmdKey
     */
    void setActivateCommand(final String activateCmdKey) {
        // An unknown or misspelled command name yields null, and activate then logs that no
        // command is defined.
        this.activateCommand = this.activateCommandMap.get(activateCmdKey);
    }

    public void exception(Throwable e) {
        // Delegates with true; the two-argument form ignores the flag.
        exception(e, true);
    }

    /**
     * The method to deal with exceptions.
     *
     * @param e
     *            the exception.
     * @param fatal
     *            not read; every exception is logged the same way.
     */
    @Override
    public void exception(Throwable e, boolean fatal) {
        this.logger.severe(this.resourceBundle.getString("log.silent.exception"));
        this.logger.severe(e.getMessage());
    }

    public FilePermissions getFilePermissionsUtility() {
        return filePermUtil;
    }

    public Machine getMachineInfo() {
        return this.info;
    }

    public WIResourceBundle getResources() {
        return this.resourceBundle;
    }

    @Override
    public String getRootDir() {
        return this.matlabRoot;
    }

    /**
     * The silent path always reports a standalone install: not network based, not a client, not a
     * server.
     */
    public boolean isNetworkBased(String matlabPath) {
        return false;
    }

    public boolean isNetworkClient(LicenseFileParser lfp, String fileuri) {
        return false;
    }

    public boolean isNetworkServer() {
        return false;
    }

    /**
     * Messages are dropped here; results reach the user through the logger and standard output
     * instead.
     */
    public void sendMessage(String message, String content) {
        // Do nothing.
    }

    public void setMachineInfo(Machine mi) {
        this.info = mi;
    }

    /**
     * @param libDirPath
     *            the path to the directory that contains the native libraries.
     * @return the file permission utility class.
     */
    private FilePermissionsUtil getFilePermissionUtil(final String libDirPath) {
        // Returns null when the native library cannot be loaded, and construction continues.
        FilePermissionsUtil result = null;
        try {
            result = new FilePermissionsUtil(libDirPath);
        } catch (JNIException e) {
            // Continue without the file permission util.
            this.logger.warning(this.resourceBundle.getString("log.silent.missinglib"));
        }

        return result;
    }

    /**
     * @param libDirPath
     *            the path to the directory that contains the native libraries.
     * @return an instance of the file IO utility.
     */
    private IO getIO(final String libDirPath) {
        // Returns null on a missing native library. It is built with filePermUtil, which may
        // itself be null.
        IO result = null;
        try {
            result = new FileIO(libDirPath, this.filePermUtil);
        } catch (JNIException e) {
            // Native library missing; continue without the file IO utility.
            this.logger.warning(this.resourceBundle.getString("log.silent.missinglib"));
        }

        return result;
    }

    /**
     * @param libDirPath
     *            the path to the directory that contains the native libraries.
     * @return an instance of the machine info utility.
     */
    private MachineInfo getMachineInfo(final String libDirPath) {
        // Returns null on a missing native library. Every caller that reads machine attributes
        // then depends on that null.
        MachineInfo result = null;
        try {
            result = new MachineInfo(libDirPath);
        } catch (JNIException e) {
            // Native library missing; continue without the machine info.
            this.logger.warning(this.resourceBundle.getString("log.silent.missinglib"));
        }
        return result;
    }

    /**
     * Handles the properties that were passed in.
     *
     * @param p
     *            the properties.
     */
    private void handleProperties(final Properties p) {
        // Handlers run in enum declaration order, not in the order of the properties source. Keys
        // that are absent are skipped and leave the field defaults in place. A present key with an
        // empty value is still passed on.
        for (PropertyHandler ph : PropertyHandler.values()) {
            // stringPropertyNames also includes keys that come only from the Properties defaults,
            // so defaulted values are applied too.
            if (p.stringPropertyNames().contains(ph.getName())) {
                final String property = p.getProperty(ph.getName());
                ph.action.execute(this, property);
            }
        }
    }

    /**
     * Maps all the commands that can be given in the properties to the method
     * that handles them.
     */
    private void setupActivateCommandMap() {
        this.activateCommandMap.put("activateDcAnon", new ActivateCommand() {
            public void execute() throws RemoteException {
                activateDcAnon();
            }
        });

        this.activateCommandMap.put("activateOffline", new ActivateCommand() {
            public void execute() {
                activateOffline();
            }
        });

        this.activateCommandMap.put("activateTrials", new ActivateCommand() {
            public void execute() throws RemoteException {
                activateTrials();
            }
        });

        this.activateCommandMap.put("activateDCOnline", new ActivateCommand() {
            public void execute() throws RemoteException {
                activateDcOnline();
            }
        });
    }

    public LicenseLocationFactory getLicenseLocationFactory() {
        return licenseLocationFactory;
    }

    public String getUName() {
        // Unlike the address getters below, these two do not check for missing machine info.
        return getMachineInfo().getUName();
    }

    @Override
    public String getHostName() {
        return getMachineInfo().getHostName();
    }

    public String getEthernetAddress() {
        // Falls back to an empty string when machine info could not be created.
        return getMachineInfo() == null ? "" : getMachineInfo().getEthernetAddress();
    }

    public String getIpAddress() {
        return getMachineInfo() == null ? "" : getMachineInfo().getIpAddress();
    }

    public IO getIO() {
        return this.io;
    }
}
