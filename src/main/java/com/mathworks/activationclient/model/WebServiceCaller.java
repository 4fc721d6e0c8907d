package com.mathworks.activationclient.model;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.instutil.services.ServiceThreadState;
import com.mathworks.internal.activationws.client.MWAGetPeopleResponse;
import com.mathworks.mlwebservices.InstallerEntitlement;

/**
 * Service calls made by the model and states. Long-running calls report a ServiceThreadState.
 */
public interface WebServiceCaller  {

    ServiceThreadState connectNow(boolean useTor);

    void disconnect();

    ServiceThreadState login(String emailAddress, String password);

    ServiceThreadState loginVerify(String verificationCode);

    ServiceThreadState getEntitlements();

    WebServiceResponse<InstallerEntitlement> getEntitlementByActivationKey(String activationKey);

    ServiceThreadState createProfileForSelf(String firstName, String lastName, String emailAddress, String userName, String country);

    ServiceThreadState createProfileForOther(String firstName, String lastName, String emailAddress, String userName, String country);

    String activateOther();

    String activateSelf();

    /**
     * Returns the license text. ActivateAnonState treats null or empty as failure.
     */
    String activateAnonymous();

    MWAGetPeopleResponse getPeople();

    void setLoginServiceLocation(String location);

    void setActivationServiceLocation(String location);

    void setWebServiceTrack(String trackString);

    void setWebServiceProtocol(String webServiceProtocolString);

    String getLoginServiceLocation();

    void setView(ApplicationView view);

    void setModel(ActivationModel model);

    /**
     * Takes only a security token. The INU states pass the account's token and return this result
     * as their activation outcome.
     */
    Boolean activateINU(String securityToken);

}
