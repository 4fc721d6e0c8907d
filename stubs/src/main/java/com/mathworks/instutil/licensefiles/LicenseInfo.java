// Working replacement: one licence entry (INCREMENT or FEATURE line) of a licence file.
package com.mathworks.instutil.licensefiles;

import com.mathworks.instutil.Machine;

import java.util.Collection;

public interface LicenseInfo {

    String getFeatureName();

    /**
     * @return true when the entry has a count of one or more (served by a licence server)
     */
    boolean isNetworkLicense();

    /**
     * @return the host ids of the entry's HOSTID field; empty when it has none
     */
    Collection<String> getLockingStrings();

    /**
     * @return true when one of the host ids is this machine's locking string or Ethernet address
     */
    boolean isLockedToMachine(Machine machine);

    /**
     * @return true when the entry is for named users (it has a USER_BASED field)
     */
    boolean isSNULicense();

    /**
     * @return true when the login name is one of the names of the USER_BASED field
     */
    boolean isLockedToUserLoginName(String loginName);
}
