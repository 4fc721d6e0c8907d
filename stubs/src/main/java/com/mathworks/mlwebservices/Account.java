// Working replacement (outside library): a user account of the sign-in and licence services.
package com.mathworks.mlwebservices;

import java.util.Collection;

/**
 * The signed-in user, or the person activated for: sign-in data, the entitlement list and the
 * chosen entitlement.
 */
public interface Account {
    String getEmailAddress();

    void setEmailAddress(String emailAddress);

    String getPassword();

    void setPassword(String password);

    String getSecurityToken();

    void setSecurityToken(String securityToken);

    String getFirstName();

    void setFirstName(String firstName);

    String getLastName();

    void setLastName(String lastName);

    /** Login name on this computer the licence is locked to. */
    String getUserName();

    void setUserName(String userName);

    String getActivationKey();

    void setActivationKey(String activationKey);

    /** Whether the e-mail address is verified; null when the service gave no answer. */
    void setVerified(Boolean verified);

    void clearEntitlements();

    void addEntitlement(InstallerEntitlement entitlement);

    Collection<InstallerEntitlement> getEntitlements();

    InstallerEntitlement getSelectedEntitlement();

    void setSelectedEntitlement(InstallerEntitlement entitlement);

    /** Selects the entitlement of the list with this id, else a new one with it; "" selects none. */
    void setSelectedEntitlement(String entitlementId);

    /** Whether the user administers the entitlement of the list with this id. */
    boolean isAdmin(String entitlementId);

    /** Whether the entitlement with this id is validated by its id rather than by an activation key. */
    boolean a2ak(String entitlementId);

    boolean isCodeVerificationRequired();

    void setCodeVerificationRequired(boolean required);

    /** Text shown to the user for the verification step. */
    String getTwoSVMessage();

    void setTwoSVMessage(String message);
}
