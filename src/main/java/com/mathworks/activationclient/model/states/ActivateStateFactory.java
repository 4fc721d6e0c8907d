/*
 * Creates each kind of activation state. The activation model and web service caller are supplied
 * first through setters, so an implementation can pass them to the states it builds.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;

public interface ActivateStateFactory {

    void setActivationModel(final ActivationModel activationModel);

    void setWebServiceCaller(final WebServiceCaller webServiceCaller);

    ActivateState createActivateAnonState();

    ActivateState createActivateOtherState();

    ActivateState createActivateSelfState();

    ActivateState createActivateFromLicenseFileState();

    ActivateState createActivateNoOpState();

    ActivateState createActivateInuState();

    ActivateState createActivateInuForOtherState();
}
