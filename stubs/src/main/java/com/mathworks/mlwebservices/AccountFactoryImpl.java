// Working replacement (outside library): creates accounts as plain data holders.
package com.mathworks.mlwebservices;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AccountFactoryImpl implements AccountFactory {
    public Account createAccount() {
        return new PlainAccount();
    }

    private static final class PlainAccount implements Account {
        private String emailAddress;
        private String password;
        private String securityToken;
        private String firstName;
        private String lastName;
        private String userName;
        private String activationKey;
        private final List<InstallerEntitlement> entitlements = new ArrayList<InstallerEntitlement>();
        private InstallerEntitlement selectedEntitlement;
        private boolean codeVerificationRequired;
        private String twoSVMessage;

        public String getEmailAddress() { return emailAddress; }

        public void setEmailAddress(final String emailAddress) { this.emailAddress = emailAddress; }

        public String getPassword() { return password; }

        public void setPassword(final String password) { this.password = password; }

        public String getSecurityToken() { return securityToken; }

        public void setSecurityToken(final String securityToken) { this.securityToken = securityToken; }

        public String getFirstName() { return firstName; }

        public void setFirstName(final String firstName) { this.firstName = firstName; }

        public String getLastName() { return lastName; }

        public void setLastName(final String lastName) { this.lastName = lastName; }

        public String getUserName() { return userName; }

        public void setUserName(final String userName) { this.userName = userName; }

        public String getActivationKey() { return activationKey; }

        public void setActivationKey(final String activationKey) { this.activationKey = activationKey; }

        /** Nothing reads it back. */
        public void setVerified(final Boolean verified) { }

        public void clearEntitlements() { entitlements.clear(); }

        public void addEntitlement(final InstallerEntitlement entitlement) { entitlements.add(entitlement); }

        public Collection<InstallerEntitlement> getEntitlements() { return entitlements; }

        public InstallerEntitlement getSelectedEntitlement() { return selectedEntitlement; }

        public void setSelectedEntitlement(final InstallerEntitlement entitlement) {
            selectedEntitlement = entitlement;
        }

        public void setSelectedEntitlement(final String entitlementId) {
            selectedEntitlement = find(entitlementId);
            if (selectedEntitlement == null && entitlementId != null && entitlementId.length() > 0) {
                selectedEntitlement = InstallerEntitlementFactoryImpl.createInstallerEntitlement();
                selectedEntitlement.setId(entitlementId);
            }
        }

        public boolean isAdmin(final String entitlementId) {
            final InstallerEntitlement entitlement = find(entitlementId);
            return entitlement != null && entitlement.isAdmin();
        }

        /** Only the licence server can tell; entitlements made here are not validated by id. */
        public boolean a2ak(final String entitlementId) { return false; }

        public boolean isCodeVerificationRequired() { return codeVerificationRequired; }

        public void setCodeVerificationRequired(final boolean required) { codeVerificationRequired = required; }

        public String getTwoSVMessage() { return twoSVMessage; }

        public void setTwoSVMessage(final String message) { twoSVMessage = message; }

        private InstallerEntitlement find(final String entitlementId) {
            for (InstallerEntitlement entitlement : entitlements) {
                if (entitlement.getId() != null && entitlement.getId().equals(entitlementId)) {
                    return entitlement;
                }
            }
            return null;
        }
    }
}
