/*
 * Builds each activation state from the activation model and web service caller stored by the two
 * setters. Every create method returns a new instance. Because the collaborators are passed at
 * construction, setting them again later does not affect states already built.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.instutil.licensefiles.LicenseFileParserImpl;

public class ActivateStateFactoryImpl implements ActivateStateFactory {

    /**
     * Null until setActivationModel is called. Creating a state before then passes null to its
     * constructor.
     */
    private ActivationModel activationModel;
    private WebServiceCaller webServiceCaller;

    @Override
    public void setActivationModel(final ActivationModel activationModel) {
        this.activationModel = activationModel;
    }

    @Override
    public void setWebServiceCaller(final WebServiceCaller webServiceCaller) {
        this.webServiceCaller = webServiceCaller;
    }

    @Override
    public ActivateState createActivateAnonState() {
        return new ActivateAnonState(activationModel, webServiceCaller);
    }

    @Override
    public ActivateState createActivateOtherState() {
        return new ActivateOtherState(activationModel, webServiceCaller);
    }

    @Override
    public ActivateState createActivateSelfState() {
        return new ActivateSelfState(activationModel, webServiceCaller);
    }

    @Override
    public ActivateState createActivateFromLicenseFileState() {
        // This state needs no web service caller. A fresh LicenseFileParserImpl is made for each
        // state.
        return new ActivateFromLicenseFileState(activationModel, new LicenseFileParserImpl());
    }

    @Override
    public ActivateState createActivateNoOpState() {
        return new ActivateNoOpState(activationModel);
    }

    @Override
    public ActivateState createActivateInuState() {
        // The plain Inu request yields ActivateInuForSelfState, the self variant.
        return new ActivateInuForSelfState(activationModel, webServiceCaller);
    }

    @Override
    public ActivateState createActivateInuForOtherState() {
        return new ActivateINUForOtherState(activationModel, webServiceCaller);
    }


}
