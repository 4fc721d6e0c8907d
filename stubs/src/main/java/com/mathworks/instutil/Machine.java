// Working replacement: data about this computer and its user.
package com.mathworks.instutil;

import com.mathworks.internal.activationws.client.MWAMachineAttribute;

public interface Machine {

    /**
     * @return the host id that licences are locked to ("" when the computer has none)
     */
    String getLockingString();

    /**
     * @return the attributes sent to the licence server; empty when there is no host id
     */
    MWAMachineAttribute[] getMachineAttributes();

    /**
     * @return login name of the current user
     */
    String getUName();

    String getHostName();

    String getEthernetAddress();

    String getIpAddress();
}
