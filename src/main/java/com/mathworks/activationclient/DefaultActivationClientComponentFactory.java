/*
 * Keeps the properties, services and proxy configuration given to its constructor and passes them
 * into the parts of the interactive client. ActivationClientImpl calls it in a fixed order:
 * createControllerCommandFactory first, then createApplicationView on the event dispatch thread,
 * then createWebServiceCaller with that view, then createActivationModel with the view and caller,
 * and last createApplicationController with all of them. The factory keeps no record of what it
 * has built, so each call returns new objects.
 */
package com.mathworks.activationclient;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.command.ControllerCommandFactoryImpl;
import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.controller.ApplicationControllerImpl;
import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.ActivationModelImpl;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.activationclient.model.states.ActivateStateFactoryImpl;
import com.mathworks.activationclient.view.ApplicationViewImpl;
import com.mathworks.instutil.licensefiles.OverrideableLicenseLocationFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.WILogger;
import com.mathworks.instwiz.WIResourceBundle;
import com.mathworks.mlwebservices.AccountFactoryImpl;
import com.mathworks.mlwebservices.ActivationService;
import com.mathworks.mlwebservices.LoginService;
import com.mathworks.webproxy.ProxyConfiguration;

import java.util.Properties;

/**
 *  An ActivationClientComponentFactory that creates the real ActivationModel and ApplicationView
 *  and its subcomponents.
 */
final class DefaultActivationClientComponentFactory implements ActivationClientComponentFactory
{
    /**
     * This is the Properties object that ActivationApplication holds, with system properties as
     * defaults. Because it is shared and not copied, the parts built here read the same entries.
     */
    private final Properties properties;
    /**
     * In interactive mode the awsUrl endpoint override is never applied to this service, because
     * only goSilent applies it. The service therefore keeps the endpoint it was built with.
     */
    private final ActivationService activationService;
    private final LoginService loginService;
    /**
     * This is the same instance the activation and login services were built with, so the view and
     * the services use the same proxy settings.
     */
    private final ProxyConfiguration proxyConfiguration;

    DefaultActivationClientComponentFactory(
            final Properties properties,
            final ActivationService activationService,
            final LoginService loginService,
            final ProxyConfiguration proxyConfiguration)
    {
        this.properties = properties;
        this.activationService = activationService;
        this.loginService = loginService;
        this.proxyConfiguration = proxyConfiguration;
    }

    @Override
    public com.mathworks.activationclient.model.ActivationModel
        createActivationModel(InstWizardIntf view, WebServiceCaller webServiceCaller)
    {
        // Each call builds new state, account and license-location factories. All of them share
        // the one properties object rather than a copy.
        ActivateStateFactoryImpl stateFactory = new ActivateStateFactoryImpl();
        AccountFactoryImpl accountFactory = new AccountFactoryImpl();
        OverrideableLicenseLocationFactory licenseLocationFactory =
            new OverrideableLicenseLocationFactory(properties);
        return new ActivationModelImpl(
                view, webServiceCaller, stateFactory, accountFactory, licenseLocationFactory, properties);
    }

    @Override
    public ApplicationController createApplicationController(
            final ControllerCommandFactory commandFactory,
            final ApplicationView view,
            final ActivationModel model)
    {
        // No state is kept here. The controller only connects the view and model it is given.
        return new ApplicationControllerImpl(commandFactory, view, model);
    }

    @Override
    public ApplicationView createApplicationView(
            WIResourceBundle resources,
            WILogger logger,
            boolean enableWarmupWizards,
            boolean displaySplashImage)
    {
        // The view gets the same proxy configuration the services were built with.
        return new ApplicationViewImpl(resources, proxyConfiguration, logger, enableWarmupWizards, displaySplashImage);
    }

    @Override
    public ControllerCommandFactory createControllerCommandFactory()
    {
        return new ControllerCommandFactoryImpl();
    }

    @Override
    public WebServiceCaller createWebServiceCaller(ApplicationView view)
    {
        // Each call builds a new caller, but every caller wraps the same two service instances
        // held by this factory.
        WebServiceCaller caller = new DefaultWebServiceCaller(activationService, loginService);
        // The view is also passed to createWebServiceCaller, so the caller is wired to it before
        // it is returned.
        caller.setView(view);
        return caller;
    }
}
