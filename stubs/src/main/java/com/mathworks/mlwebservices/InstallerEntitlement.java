// Working replacement (outside library): one entitlement (licence) of an account.
package com.mathworks.mlwebservices;

/**
 * An entitlement: its id, the key it was found by and the chosen locking; the other values describe
 * the licence as the licence server knows it.
 */
public interface InstallerEntitlement {
    String getId();

    void setId(String id);

    String getActivationKey();

    void setActivationKey(String activationKey);

    String getLicenseNumber();

    String getExpirationDate();

    String getActivationTypeId();

    LockingTypeConstants getSelectedLockingType();

    void setSelectedLockingType(LockingTypeConstants lockingType);

    boolean isNamedUserLicense();

    boolean isComputerBasedLicense();

    boolean isTSUREntitlement();

    boolean isNetworkPropertyPresent();

    boolean isGuiltScreenRequired();

    boolean isOnlineOnly();

    boolean isUNSETEntitlement();

    boolean isOnlineActivatableLicense();

    boolean checkIfUsernameRequired();

    /** Whether the user administers this entitlement. */
    boolean isAdmin();
}
