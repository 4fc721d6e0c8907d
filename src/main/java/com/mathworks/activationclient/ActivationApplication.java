/*
 * Entry point of the activation client: it turns command-line switches into Properties, lets a
 * fixed set of named properties adjust logging, resources, proxy use and the service endpoint,
 * then builds proxy, activation and login services and runs either the silent controller or the
 * interactive client. The constructor must finish before go(), since go() and the static helpers
 * read the resource bundle and logger it sets up. The instance also acts as exception handler and
 * service-thread view for the services, logging their progress and forwarding errors to whichever
 * mode's handler go() installed.
 */
package com.mathworks.activationclient;

import com.mathworks.activationclient.silent.SilentActivationController;
import com.mathworks.activationclient.silent.SilentActivationControllerImpl;
import com.mathworks.instutil.InstUtilExceptionHandler;
import com.mathworks.instutil.InstallerUtilities;
import com.mathworks.instutil.PlatformImpl;
import com.mathworks.instutil.services.ProxyTester;
import com.mathworks.instutil.services.ServiceThread;
import com.mathworks.instutil.services.ServiceThreadFactoryImpl;
import com.mathworks.instutil.services.ServiceThreadView;
import com.mathworks.instwiz.WILogger;
import com.mathworks.instwiz.WIResourceBundle;
import com.mathworks.instwiz.arch.ArchGui;
import com.mathworks.instwiz.arch.ArchGuiFactory;
import com.mathworks.instwiz.arch.ArchGuiFactoryImpl;
import com.mathworks.mlwebservices.ActivationService;
import com.mathworks.mlwebservices.DefaultActivationService;
import com.mathworks.mlwebservices.DefaultLoginService;
import com.mathworks.mlwebservices.LoginService;
import com.mathworks.mlwebservices.Service;
import com.mathworks.webproxy.ProxyConfiguration;
import com.mathworks.webproxy.WebproxyFactory;

import java.awt.GraphicsEnvironment;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ActivationApplication implements InstUtilExceptionHandler, ServiceThreadView
{
    /**
     * Value stored for a switch that has no following argument, or that is followed directly by
     * another switch.
     */
    private static final String DEFAULT_SWITCH_VALUE = "true";
    private static final String RESOURCES = "com.mathworks.activationclient.resources.RES_activationclient";

    /**
     * Static because isDisplayAvailable, getIniFileStream and the POLYSPACE handler read it. It is
     * only set in the constructor, so they must run after an instance exists.
     */
    private static WIResourceBundle resources = null;
    private LoginService lws = null;
    private ActivationService aws = null;
    private ProxyConfiguration proxyConfiguration = null;
    private boolean isStandalone = false;
    /**
     * Backed by the JVM system properties as defaults, so getProperty and stringPropertyNames also
     * see system properties unless a switch or file value of the same name shadows them.
     */
    private final Properties properties = new Properties(System.getProperties());
    private ExecutorService executor;
    private String awsUrl;
    private InstUtilExceptionHandler exceptionHandler;
    private WILogger logger;

    private final String release;
    private final String clientVersion;

    private interface PropertyAction {
        void execute(ActivationApplication instance, String value);
    }
    /**
     * Startup actions keyed by property name; the constructor runs them in declaration order, so
     * PROP_FILE loads its file before the later handlers look for their keys.
     */
    private enum PropertyHandler {
        PROP_FILE("propertiesFile", new PropertyAction() {
            public void execute(ActivationApplication instance, String value) {
                // A missing or unreadable file gives a null stream, and then nothing is loaded;
                // the reason is printed.
                instance.loadIniFile(getIniFileStream(value));
            }
        }),
        /**
         * Only stored; goSilent applies it to the activation service, while interactive mode reads
         * the same key through ActivationClientImpl's own handler.
         */
        AWS("activationWebService", new PropertyAction() {
            public void execute(ActivationApplication instance, String value) {
                instance.awsUrl = value;
            }
        }),
        LWS("loginWebService", new PropertyAction() {
            public void execute(ActivationApplication instance, String value) {
                // ignored here
            }
        }),
        POLYSPACE("polyspace", new PropertyAction() {
            public void execute(ActivationApplication instance, String value) {
                resources.addResource("com.mathworks.activationclient.resources.RES_Polyspace");
                resources.addResource("com.mathworks.activationclient.resources.RES_Polyspace_notranslation");
            }
        }),
        USE_SYSTEM_PROXIES("useSystemProxies", new PropertyAction() {
            public void execute(ActivationApplication instance, String value)  {
                WebproxyFactory.setUseSystemProxiesEnabled(Boolean.parseBoolean(value));
            }
        }),
        LOG_FILE("logFile", new PropertyAction() {
            public void execute(ActivationApplication instance, String value) {
                instance.logger.setLogPath(value);
            }
        }),
        DEBUG("debug", new PropertyAction() {
            public void execute(ActivationApplication instance, String value) {
                instance.logger.setLevel(value);
            }
        }),
        /**
         * The value is not read: the presence of the key alone marks the run as standalone, which
         * makes main exit the JVM after go().
         */
        IS_STANDALONE("isStandalone", new PropertyAction() {
            public void execute(ActivationApplication instance, String value) {
                instance.isStandalone = true;
            }
        }),;

        private final String name;
        private final PropertyAction action;

        private PropertyHandler(String name, PropertyAction action) {
            this.name = name;
            this.action = action;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Maps short switch names to the property keys the rest of the code reads; a switch not listed
     * is stored under its own name, e.g. -track x becomes track=x.
     */
    private static final Map<String, String> COMMAND_LINE_PROPERTY_SHORTHAND_MAP = new HashMap<String, String>();
    static {
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("root", "matlabRoot");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("v", "verbose");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("logFile", "logFile");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("key", "activationKey");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("token", "securityToken");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("lws", "loginWebService");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("aws", "activationWebService");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("id", "entitlementId");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("email", "userEmail");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("file", "licenseFile");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("anon", "isAnonymous");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("type", "activationType");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("silent", "isSilent");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("isStandalone", "isStandalone");
    }

    /**
     * Only a standalone run calls System.exit(0) here; otherwise main simply returns once go() is
     * done.
     */
    public static void main(String[] args)
    {
        ActivationApplication app = new ActivationApplication(Arrays.asList(args));
        app.go();
        if (app.isStandalone) {
            System.exit(0);
        }
    }

    /**
     * Builds the default services first through the normal constructor, then replaces both with
     * the given ones, so go() works with the supplied services.
     */
    public static void mainWithServiceOverrides(ActivationService service,
                                                LoginService loginService,
                                                String[] args)
    {
        new ActivationApplication(service, loginService, Arrays.asList(args)).go();
    }

    private ActivationApplication(ActivationService service,
                                  LoginService loginService,
                                  List<String> argList)
    {
        this(argList);
        overrideWebServices(service, loginService);
    }

    private void overrideWebServices(ActivationService service, LoginService loginService)
    {
        aws = service;
        lws = loginService;
    }

    /**
     * Order matters: the bundle must exist before release and the logger are read from it, the
     * logger must exist before the LOG_FILE and DEBUG handlers run, and the services are built
     * last so they see values loaded from a properties file.
     */
    private ActivationApplication(List<String> argv)
    {
        ArchGuiFactory gf = new ArchGuiFactoryImpl();
        ArchGui gui = gf.create();
        createResourceBundle(gui);
        resources.addResource(RESOURCES + "_notranslation");
        release = resources.getString("releasenum.text");
        logger = new WILogger(this.getClass().getCanonicalName(), resources.getString("log.name"));

        argv2Properties(properties, argv);

        // Names are matched to handlers ignoring case, and the name list is re-read for each
        // handler, so keys added by PROP_FILE are seen by the handlers after it; a key present in
        // two casings fires its handler once per casing.
        for (PropertyHandler ph : PropertyHandler.values()) {
            for (String prop : properties.stringPropertyNames()) {
                if (prop.equalsIgnoreCase(ph.name)) {
                    executeAction(ph, prop);
                }
            }
        }

        clientVersion = InstallerUtilities.getClientVersion(resources);
        proxyConfiguration = createProxyConfiguration();
        aws = createActivationService(proxyConfiguration);
        lws = new DefaultLoginService(proxyConfiguration, release);
    }

    private ProxyConfiguration createProxyConfiguration()
    {
        // matlabRoot is null when no switch, file or system property sets it; the value is passed
        // on unchanged to find the native library path used for system proxy settings.
        final String root = properties.getProperty("matlabRoot");
        String path = new PlatformImpl().getNativeLibraryPath(root);
        return WebproxyFactory.createDefaultProxyConfiguration(WebproxyFactory.createSystemProxySettings(path));
    }

    private DefaultActivationService createActivationService(ProxyConfiguration proxyConfiguration)
    {
        return new DefaultActivationService(
                release,
                InstallerUtilities.getOsVersionString(),
                properties,
                proxyConfiguration);
    }

    private void executeAction(PropertyHandler ph, String prop)
    {
        ph.action.execute(this, properties.getProperty(prop));
    }

    private void createResourceBundle(ArchGui gui)
    {
        resources = new WIResourceBundle(RESOURCES, this, gui);
    }

    /**
     * Runs one mode to completion, then closes the log and shuts down any executor handed out by
     * getExecutor.
     */
    private void go()
    {
        // A missing isSilent gives false, so interactive mode is the default; -silent alone stores
        // "true".
        Boolean silent = Boolean.valueOf(properties.getProperty("isSilent"));
        // Only interactive mode needs a display; without one, go returns before the log is
        // started.
        if (!silent && !isDisplayAvailable()) {
            return;
        }

        logger.start(resources.getString("log.activationclient.start"));

        if (silent) {
            goSilent(resources, logger);
        } else { //interactive
            goInteractive(resources, logger);
        }

        logger.exit();
        if (executor != null)
            executor.shutdown();
    }

    //interactive
    private void goInteractive(final WIResourceBundle resources, final WILogger logger)
    {
        logger.info(resources.getString("log.activationclient.goInteractive"));

        ActivationClientComponentFactory factory = new DefaultActivationClientComponentFactory(
                properties, aws, lws, proxyConfiguration);
        ActivationClient client = new ActivationClientImpl(resources, logger, properties, factory);
        exceptionHandler = client;
        client.start();
    }

    //silent
    private void goSilent(final WIResourceBundle resources, final WILogger logger)
    {
        logger.info(resources.getString("log.activationclient.goSilent"));
        // The stored endpoint is applied only in silent mode; a null or empty value leaves the
        // endpoint untouched.
        if ((null != awsUrl) && !awsUrl.isEmpty())
            aws.setEndpointURL(awsUrl);

        // Binds the activation service with this object as its view before activation; it is
        // invoked directly through run(), and its outcome is not checked here.
        new ServiceThreadFactoryImpl().createBindingThread(this, new Service[] { aws }, null, true).run();

        try {
            SilentActivationController controller =
                new SilentActivationControllerImpl(resources, logger, properties, aws);
            // Set before activate() so that errors reported through this object during activation
            // reach the controller.
            exceptionHandler = controller;
            controller.activate();
        } catch (Throwable t) {
            // Any failure while building or running the controller is reported as fatal.
            exception(t, true);
        }
    }

    private static boolean isDisplayAvailable()
    {
        //If there's no X-display available, the GUI activation client can't be launched.
        boolean isDisplayAvailable = true;
        try {
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            isDisplayAvailable = !ge.isHeadlessInstance();
        } catch (Throwable t) {
            isDisplayAvailable = false;
        }
        if (!isDisplayAvailable) {
            String err = resources.getString("error.display");
            System.out.print(err);
        }
        return isDisplayAvailable;
    }

    /**
     * Walks the tokens left to right: tokens before a switch are skipped, and each switch takes
     * the next token as its value unless that token is itself a switch or absent. For example -key
     * abc -silent -v gives activationKey=abc, isSilent=true, verbose=true, and a leading stray
     * token is dropped. Values are put, so a later repeat of a switch wins.
     */
    static void argv2Properties(final Properties properties, final List<String> argv)
    {
        assert (argv != null);
        assert (properties != null);

        final Queue<String> args = new LinkedList<String>(argv);
        while (!args.isEmpty()) {
            String tok = "";
            // Skips tokens that do not start with "-"; when the queue runs out first, tok is left
            // as a non-switch and the outer loop ends.
            while (!tok.startsWith("-")) {
                if (!args.isEmpty()) {
                    tok = args.poll();
                } else {
                    break;
                }
            }
            if (tok.startsWith("-")) {  //token is a key
                String key = tok.substring(1);
                if (COMMAND_LINE_PROPERTY_SHORTHAND_MAP.containsKey(key)) {
                    key = COMMAND_LINE_PROPERTY_SHORTHAND_MAP.get(key);
                }
                String val = args.peek();
                if (null != val) {
                    if (val.startsWith("-")) {
                        val = DEFAULT_SWITCH_VALUE;
                    } else {
                        val = args.poll();
                    }
                } else {
                    val = DEFAULT_SWITCH_VALUE;
                }
                properties.put(key, val);
            }
        }
    }

    private void loadIniFile(final InputStream inputStream)
    {
        // Loaded into a separate object first so a load that fails part way adds nothing; on
        // success the file's values overwrite command-line values with the same key.
        final Properties tempProperties = new Properties();
        if (null != inputStream) {
            // The stream is closed once read, whether or not the load succeeds.
            try (inputStream) {
                tempProperties.load(inputStream);
                properties.putAll(tempProperties);
            } catch (final Throwable t) {
                System.out.println(MessageFormat.format(resources.getString("error.propertiesFile"), t));
            }
        }
    }

    /**
     * A null path or a file that can't be opened yields null; for the latter the reason is printed
     * using the static bundle.
     */
    private static InputStream getIniFileStream(final String propertiesFile)
    {
        InputStream iniFileStream = null;
        if (null != propertiesFile) {
            try {
                iniFileStream = new PropertiesFileSeparatorStream(new FileInputStream(propertiesFile));
            } catch (FileNotFoundException e) {
                System.out.println(MessageFormat.format(resources.getString("error.propertiesFile"), e));
            }
        }
        return iniFileStream;
    }

    /**
     * Reports an error as non-fatal through the same route as the two-argument form.
     */
    public void exception(Throwable t) {
        exception(t, false);
    }

    @Override
    public void exception(Throwable t, boolean fatal)
    {
        // Before a mode sets a handler, for example when the silent controller cannot be built,
        // the error is logged here.
        if (exceptionHandler == null) {
            logger.log(Level.SEVERE, String.valueOf(t), t);
            return;
        }
        exceptionHandler.exception(t, fatal);
    }

    /**
     * Errors from the services are only logged, message then title, with no dialog.
     */
    @Override
    public void error(String message,String title)
    {
        logger.severe(message);
        logger.severe(title);
    }

    @Override
    public void warning(String message,String title) {}

    // end - InstUtilExceptionHandler

    // ServiceThreadView:

    @Override
    public void serviceCallStarted(ServiceThread thread, String titleMessage, String cancelMessage)
    {
        // Nothing can be cancelled from here, so both messages are only logged.
        logger.info(titleMessage);
        logger.info(cancelMessage);
    }

    @Override
    public void serviceCallDone() {}

    @Override
    public ExecutorService getExecutor()
    {
        // A new pool replaces one that go() already shut down, so a later service call still gets
        // a working executor.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    @Override
    public ProxyTester getProxyTester() {
        return null; // Not used
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Exceptions escaping service threads are always passed on as fatal to the current mode's
        // handler.
        exceptionHandler.exception(e, true);
    }

    @Override
    public void serviceCallRunning() {} //completely empty in this use

    @Override
    public void logSevere(String msg)  { logger.severe(msg); }

    @Override
    public void logInfo(String msg) { logger.info(msg); }

    @Override
    public void logFine(String msg)  { logger.fine(msg); }

    @Override
    public void logWarning(String msg) { logger.warning(msg); }

    @Override
    public Logger getLogger() { return logger; }

    /**
     * Reads the static bundle set up in the constructor.
     */
    @Override
    public String intlString(String key) { return resources.getString(key); }

    @Override
    public String getClientString() { return clientVersion; }
}
