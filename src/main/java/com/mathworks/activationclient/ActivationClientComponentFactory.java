/*
 * Factory interface for the interactive client's five parts. Its signatures fix an order of
 * creation: the view comes first because the web-service caller is built from it, then the caller
 * and a wizard interface feed the model, and the controller is built last from the command
 * factory, the view and the model.
 */
package com.mathworks.activationclient;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.WILogger;
import com.mathworks.instwiz.WIResourceBundle;

/**
 * Builds the parts of the interactive client.
 */
interface ActivationClientComponentFactory
{
    ActivationModel createActivationModel(InstWizardIntf view, WebServiceCaller webServiceCaller);

    ApplicationController createApplicationController(ControllerCommandFactory commandFactory,
                                                      ApplicationView view,
                                                      ActivationModel model);

    /**
     * The two flags go only to the view; the model, the controller and the command factory take no
     * display options.
     */
    ApplicationView createApplicationView(WIResourceBundle resources,
                                          WILogger logger,
                                          boolean enableWarmupWizards,
                                          boolean displaySplashImage);

    ControllerCommandFactory createControllerCommandFactory();

    WebServiceCaller createWebServiceCaller(ApplicationView view);
}
