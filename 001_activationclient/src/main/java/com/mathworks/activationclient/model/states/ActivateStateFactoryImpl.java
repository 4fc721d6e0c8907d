/*
 * Creates the activation states, giving each one the model and web service caller stored through
 * the setters; the license-file and no-op states receive only the model.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;

public class ActivateStateFactoryImpl implements ActivateStateFactory {

    private ActivationModel activationModel;

    private WebServiceCaller webServiceCaller;

    public void setActivationModel(ActivationModel activationModel) {
        this.activationModel = activationModel;
    }

    public void setWebServiceCaller(WebServiceCaller webServiceCaller) {
        this.webServiceCaller = webServiceCaller;
    }

    /**
     * Both setters must be called before any create method, because unset fields stay null and are
     * passed into the new state unchanged.
     */
    public ActivateState createActivateAnonState() {
        return new ActivateAnonState(activationModel, webServiceCaller);
    }

    public ActivateState createActivateOtherState() {
        return new ActivateOtherState(activationModel, webServiceCaller);
    }

    public ActivateState createActivateSelfState() {
        return new ActivateSelfState(activationModel, webServiceCaller);
    }

    public ActivateState createActivateFromLicenseFileState() {
        return new ActivateFromLicenseFileState(activationModel);
    }

    public ActivateState createActivateNoOpState() {
        return new ActivateNoOpState(activationModel);
    }
}
