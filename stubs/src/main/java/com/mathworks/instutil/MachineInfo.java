// Working replacement: data about this computer read through java.net and system properties;
// no native library is loaded.
package com.mathworks.instutil;

import com.mathworks.internal.activationws.client.MWAMachineAttribute;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The host id (locking string) is the hardware address of the first network interface that is
 * up and not a loopback (else of the first one with a hardware address), written as 12 lower-case
 * hex digits without separators. The Ethernet address is the same address with ':' separators.
 */
public class MachineInfo implements Machine {

    private final String fUserName = System.getProperty("user.name", "");
    private String fHostName = "";
    private String fEthernetAddress = "";
    private String fLockingString = "";
    private String fIpAddress = "";

    /**
     * @param libDirPath folder of the native libraries; not used, and it need not exist
     */
    public MachineInfo(final String libDirPath) {
        try {
            fHostName = InetAddress.getLocalHost().getHostName();
        } catch (final Exception e) {
            // no resolvable host name: stays ""
        }
        NetworkInterface chosen = null;
        try {
            final List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (final NetworkInterface ni : all) {
                final byte[] mac = ni.getHardwareAddress();
                if (!ni.isLoopback() && mac != null && mac.length == 6
                        && (chosen == null || ni.isUp() && !chosen.isUp())) {
                    chosen = ni;
                }
            }
            if (chosen != null) {
                final StringBuilder sb = new StringBuilder();
                for (final byte b : chosen.getHardwareAddress()) {
                    sb.append(String.format("%02x", b & 0xff));
                }
                fLockingString = sb.toString();
                fEthernetAddress = fLockingString.replaceAll("(..)(?!$)", "$1:");
                for (final InetAddress a : Collections.list(chosen.getInetAddresses())) {
                    if (fIpAddress.isEmpty() || a instanceof Inet4Address) {
                        fIpAddress = a.getHostAddress();
                    }
                }
            }
        } catch (final Exception e) {
            // interfaces cannot be listed: no host id
        }
    }

    /**
     * @return the platform folder name under {@code <root>/bin}: win64, win32, maca64, maci64,
     *         glnxa64 or glnx86
     */
    public static String getArch() {
        final String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        final String arch = System.getProperty("os.arch", "").toLowerCase(Locale.ROOT);
        final boolean is64 = arch.contains("64");
        if (os.startsWith("windows")) {
            return is64 ? "win64" : "win32";
        }
        if (os.startsWith("mac")) {
            return arch.equals("aarch64") ? "maca64" : "maci64";
        }
        return is64 ? "glnxa64" : "glnx86";
    }

    public String getLockingString() {
        return fLockingString;
    }

    public MWAMachineAttribute[] getMachineAttributes() {
        if (fLockingString.isEmpty()) {
            return new MWAMachineAttribute[0];
        }
        return new MWAMachineAttribute[] {
            new MWAMachineAttribute("hostid", fLockingString),
            new MWAMachineAttribute("hostname", fHostName),
            new MWAMachineAttribute("username", fUserName),
            new MWAMachineAttribute("ipaddress", fIpAddress),
            new MWAMachineAttribute("arch", getArch())
        };
    }

    public String getUName() {
        return fUserName;
    }

    public String getHostName() {
        return fHostName;
    }

    public String getEthernetAddress() {
        return fEthernetAddress;
    }

    public String getIpAddress() {
        return fIpAddress;
    }
}
