// Working replacement (outside library): licence management kinds as sent by the silent online activation.
package com.mathworks.mlwebservices;

public enum LicenseManagementTypes {
    IS_MLS_FLEX;

    /** The value sent to the licence server. */
    public String getKey() {
        return name();
    }
}
