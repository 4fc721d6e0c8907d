/*
 * Declares the client for the login and activation web services: connecting, login and login
 * verification, fetching entitlements, creating profiles, and activating for self, for another
 * person, anonymously, or as INU. Service operations return a ServiceThreadState, the three
 * activate calls return a String, and activateINU returns a Boolean from a security token alone.
 */
package com.mathworks.activationclient.model;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.instutil.services.ServiceThreadState;
import com.mathworks.internal.activationws.client.MWAGetPeopleResponse;
import com.mathworks.mlwebservices.InstallerEntitlement;

public interface WebServiceCaller  {

    ServiceThreadState connectNow(boolean displayNonConnectionErrors);

    void disconnect();

    ServiceThreadState login(String emailAddress, String password);

    ServiceThreadState loginVerify(String verificationCode);

    ServiceThreadState getEntitlements();

    WebServiceResponse<InstallerEntitlement> getEntitlementByActivationKey(String activationKey);

    ServiceThreadState createProfileForSelf(String emailAddress, String password, String firstName, String lastName, String activationKey);

    ServiceThreadState createProfileForOther(String securityToken, String emailAddress, String firstName, String lastName, String activationKey);

    String activateOther();

    String activateSelf();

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
     * The INU activate states return this value from boolean methods, so it is unboxed there.
     */
    Boolean activateINU(String securityToken);

}
