/*
 * Builds the interactive client's view, model and controller from a component factory and then
 * copies recognised startup properties into them. The view is created first, through
 * InstallerUtilities.doNowOnEDT, because the web service caller, model, controller and transport
 * properties are all derived from it. Each property handler then writes to the model, the view or
 * the transport settings, and only after that is the controller attached to the view. start()
 * hands control to the controller, and errors reported to this object are shown through the view.
 */
package com.mathworks.activationclient;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.activationclient.model.message.ActivatingPolyspace;
import com.mathworks.activationclient.model.message.StartedFromMatlab;
import com.mathworks.instutil.InstallerUtilities;
import com.mathworks.instwiz.WILogger;
import com.mathworks.instwiz.WIResourceBundle;
import com.mathworks.net.transport.MWTransportClientProperties;

import java.util.Properties;

/**
 * Interactive activation client: builds the view, model and controller
 * and applies the startup properties to them.
 */
class ActivationClientImpl implements ActivationClient
{
    interface PropertyAction
    {
        void set(final ActivationClientImpl instance, final String value);
    }
    
    // either INI file or command line
    enum PropertyHandler
    {
        LICENSE_FILE    ("licenseFile",     new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){instance.model.setLicenseFile(value);}}),
        ACTIVATE_COMMAND("activateCommand", new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){/* ignore iniFile activateCommand property */}}),
        /**
         * Boolean.valueOf is true only for "true" in any case, so -anon alone, stored as "true",
         * enables it and any other text disables it.
         */
        ANONYMOUS       ("isAnonymous",     new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){
            Boolean isAnonymous = Boolean.valueOf(value);
            instance.model.setDcAnonymous(isAnonymous);
        }}),
        ENTITLEMENT     ("entitlementId",   new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){instance.model.setEntitlement(value);}}),
        ACTIVATION_KEY  ("activationKey",   new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){instance.model.setInitialActivationKey(value);}}),
        ACTIVATION_TYPE ("activationType",  new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){
                // The value is ignored; DC activation is always selected.
            instance.model.setActivationTypeDc();
            // Runs after the licence file, anonymity, entitlement and key handlers, so
            // validateActivateState runs with those values already applied to the model.
            instance.model.activatingForSelf();
            instance.model.validateActivateState();
        }}),
        AWS             ("activationWebService", new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){instance.model.setActivationServiceLocation(value);}}),
        LWS             ("loginWebService", new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){instance.model.setLoginServiceLocation(value);}}),
        NO_MATLAB       ("nomatlab",        new PropertyAction(){public void set(final ActivationClientImpl instance, final String value)
        {
            Boolean nomatlab = Boolean.valueOf(value);
            // Only a true value sends the message; false or any other text sends nothing.
            if (nomatlab) {
                instance.model.sendMessage(new StartedFromMatlab());
            }
        }}),
        PROTOCOL        ("protocol",        new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){instance.model.setWebServiceProtocol(value);}}),
        /**
         * These write to the transport properties taken from the view before the loop, so they
         * depend on tcp being fetched first.
         */
        PROXY_PASSWD    ("proxyPasswd",     new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){instance.tcp.setProxyPassword(value);}}),
        PROXY_HOST      ("proxyHost",       new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){instance.tcp.setProxyHost(value);}}),
        PROXY_USER      ("proxyUser",       new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){instance.tcp.setProxyUser(value);}}),
        PROXY_PORT      ("proxyPort",       new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){instance.tcp.setProxyPort(value);}}),
        MATLAB_ROOT     ("matlabRoot",      new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){instance.model.setRootDir(value);}}),
        SECURITY_TOKEN  ("securityToken",   new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){instance.model.setSecurityToken(value);}}),
        TRACK           ("track",           new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){instance.model.setWebServiceTrack(value);}}),
        USER_EMAIL      ("userEmail",       new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){instance.model.setEmailAddress(value);}}),
        VERBOSE         ("verbose",         new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){
                Boolean verbose = Boolean.valueOf(value);
                instance.view.setVerbose(verbose);
        }}),
        /**
         * The timeout is handed to the view as the raw property string.
         */
        WS_TIMEOUT      ("wsTimeout",       new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){instance.view.setServiceTimeout(value);}}),
        POLYSPACE       ("polyspace",       new PropertyAction(){public void set(final ActivationClientImpl instance, final String value){
            Boolean polyspace = Boolean.valueOf(value);
            if (polyspace) {
                instance.model.sendMessage(new ActivatingPolyspace());
            }
        }});
        
        private final String          m_name;
        private final PropertyAction  m_command;
        
        private PropertyHandler(final String name, final PropertyAction command)
        {
            m_name = name;
            m_command = command;
        }
        
        String getName()
        {
            return m_name;
        }
        PropertyAction getCommand()
        {
            return m_command;
        }
    }

    private MWTransportClientProperties   tcp   = null;
    private ApplicationView               view  = null;
    private ActivationModel               model = null;
    private ApplicationController   controller  = null;

    ActivationClientImpl(
            final WIResourceBundle resources,
            final WILogger logger,
            final Properties properties,
            final ActivationClientComponentFactory factory)
    {
        // The command factory does not depend on the view, so it is made first; every later
        // component needs the view and follows its creation.
        ControllerCommandFactory commandFactory = factory.createControllerCommandFactory();

        // The lines after this read view, so they rely on the Runnable having run by the time
        // doNowOnEDT returns.
        InstallerUtilities.doNowOnEDT(new Runnable() {
            public void run() {
                view = factory.createApplicationView(resources, logger, true, true);
            }
        });
        WebServiceCaller caller = factory.createWebServiceCaller(view);
        model = factory.createActivationModel(view, caller);
        controller = factory.createApplicationController(commandFactory, view, model);

        tcp  = view.getTransportClientProperties();

        // Handlers see the final model and view and run before the controller is attached, so
        // their settings are in place when start() later hands control to it.
        for (PropertyHandler handler : ActivationClientImpl.PropertyHandler.values()) {
            if (properties.containsKey(handler.m_name)) {
                handler.m_command.set(this, properties.getProperty(handler.m_name));
            }
        }
        view.setApplicationController(controller);
    }

    /**
     * Starts the application controller.
     */
    @Override
    public void start()
    {
        controller.start();
    }
    
    public void exception(Throwable t)
    {
        // Non-fatal report shown by the view; the application forwards errors here once this
        // object is its handler.
        view.exception(t);
    }

    @Override
    public void exception(Throwable t, boolean fatal)
    {
        view.exception(t, fatal);
    }
} // ActivationClientImpl
