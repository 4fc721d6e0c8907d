// Working replacement (outside library): how a licence is managed, for the online-management request.
package com.mathworks.mlwebservices;

public enum LicenseManagementType {
    ONLINE_BASED
}
