// Working replacement (outside library): the operating system's proxy settings, as found for the given native library folder.
package com.mathworks.webproxy;

/**
 * Holds the native library folder it was created for; the JVM itself reads the system proxies
 * when WebproxyFactory.setUseSystemProxiesEnabled(true) is in force.
 */
public class SystemProxySettings {
    private final String nativeLibraryPath;

    SystemProxySettings(final String nativeLibraryPath) {
        this.nativeLibraryPath = nativeLibraryPath;
    }
}
