// Plain stand-in (outside library) for the sign-in service: signs in any non-empty e-mail and password, always asks for a verification code.
package com.mathworks.mlwebservices;

import com.mathworks.webproxy.ProxyConfiguration;

import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * A non-blank e-mail address and password sign in; the token is a SHA-256 hash (hex) of them and the
 * time. Every sign-in asks for the second step; any non-blank code passes and gives a new token
 * hashed from the old token, the code and the time. Blank input is refused with a RemoteException.
 */
public class DefaultLoginService extends StandInService implements LoginService {
    /** The arguments describe this client to a sign-in service; the stand-in has none to tell. */
    public DefaultLoginService(final ProxyConfiguration proxyConfiguration, final String release) {
    }

    public String login(final String emailAddress, final String password, final Account account)
            throws RemoteException {
        if (emailAddress.isBlank() || password.isBlank()) {
            throw new RemoteException("The sign-in service refused login: enter your e-mail address and password");
        }
        account.setCodeVerificationRequired(true);
        account.setTwoSVMessage("Enter the verification code sent to " + emailAddress);
        return token(emailAddress, password);
    }

    public String loginVerify(final String verificationCode, final String securityToken) throws RemoteException {
        if (verificationCode.isBlank()) {
            throw new RemoteException("The sign-in service refused loginVerify: enter the verification code");
        }
        return token(securityToken, verificationCode);
    }

    private static String token(final String first, final String second) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            final String text = first + '\n' + second + '\n' + System.nanoTime();
            return HexFormat.of().formatHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
