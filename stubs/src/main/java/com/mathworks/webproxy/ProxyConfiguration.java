// Working replacement (outside library): proxy configuration shared by the services and the wizard.
package com.mathworks.webproxy;

/**
 * Holds the system proxy settings it was made from.
 */
public class ProxyConfiguration {
    private final SystemProxySettings systemProxySettings;

    ProxyConfiguration(final SystemProxySettings systemProxySettings) {
        this.systemProxySettings = systemProxySettings;
    }
}
