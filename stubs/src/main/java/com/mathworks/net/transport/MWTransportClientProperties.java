// Working replacement (outside library): proxy settings given at start-up for the transport to the services.
package com.mathworks.net.transport;

/**
 * Holds the proxy host, port (as text), user and password it is given.
 */
public class MWTransportClientProperties {
    private String proxyHost;
    private String proxyPort;
    private String proxyUser;
    private String proxyPassword;

    public void setProxyHost(final String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public void setProxyPort(final String proxyPort) {
        this.proxyPort = proxyPort;
    }

    public void setProxyUser(final String proxyUser) {
        this.proxyUser = proxyUser;
    }

    public void setProxyPassword(final String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }
}
