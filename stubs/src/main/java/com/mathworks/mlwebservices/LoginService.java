// Working replacement (outside library): the sign-in service's requests.
package com.mathworks.mlwebservices;

import java.rmi.RemoteException;

/**
 * Sign-in service. A refused request throws a RemoteException whose message tells the user why.
 */
public interface LoginService extends Service {
    /**
     * Signs in; returns the security token and records on the account whether a verification code
     * is also needed (setCodeVerificationRequired, setTwoSVMessage).
     */
    String login(String emailAddress, String password, Account account) throws RemoteException;

    /** Checks the verification code of a sign-in; returns a new security token. */
    String loginVerify(String verificationCode, String securityToken) throws RemoteException;
}
