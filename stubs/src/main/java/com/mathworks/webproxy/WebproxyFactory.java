// Working replacement (outside library): creates proxy settings and switches the use of the system proxies.
package com.mathworks.webproxy;

public final class WebproxyFactory {
    /** Applies the choice to the JVM (java.net.useSystemProxies). */
    public static void setUseSystemProxiesEnabled(final boolean enabled) {
        System.setProperty("java.net.useSystemProxies", Boolean.toString(enabled));
    }

    public static SystemProxySettings createSystemProxySettings(final String nativeLibraryPath) {
        return new SystemProxySettings(nativeLibraryPath);
    }

    public static ProxyConfiguration createDefaultProxyConfiguration(final SystemProxySettings systemProxySettings) {
        return new ProxyConfiguration(systemProxySettings);
    }
}
