// Working replacement (outside library): creates placeholder entitlements the caller fills.
package com.mathworks.mlwebservices;

public final class InstallerEntitlementFactoryImpl {
    /** An empty entitlement; the caller sets its id, activation key and locking. */
    public static InstallerEntitlement createInstallerEntitlement() {
        return new Placeholder();
    }

    /**
     * Carries what the caller sets. The licence details come only from the licence server, so a
     * placeholder has none: no number, date or type, and every licence property is false.
     */
    private static final class Placeholder implements InstallerEntitlement {
        private String id;
        private String activationKey;
        private LockingTypeConstants selectedLockingType;

        public String getId() { return id; }

        public void setId(final String id) { this.id = id; }

        public String getActivationKey() { return activationKey; }

        public void setActivationKey(final String activationKey) { this.activationKey = activationKey; }

        public String getLicenseNumber() { return null; }

        public String getExpirationDate() { return null; }

        public String getActivationTypeId() { return null; }

        public LockingTypeConstants getSelectedLockingType() { return selectedLockingType; }

        public void setSelectedLockingType(final LockingTypeConstants lockingType) {
            selectedLockingType = lockingType;
        }

        public boolean isNamedUserLicense() { return false; }

        public boolean isComputerBasedLicense() { return false; }

        public boolean isTSUREntitlement() { return false; }

        public boolean isNetworkPropertyPresent() { return false; }

        public boolean isGuiltScreenRequired() { return false; }

        public boolean isOnlineOnly() { return false; }

        public boolean isUNSETEntitlement() { return false; }

        public boolean isOnlineActivatableLicense() { return false; }

        public boolean checkIfUsernameRequired() { return false; }

        public boolean isAdmin() { return false; }
    }
}
