// Plain stand-in (outside library): connection part shared by the stand-in licence server and sign-in service.
package com.mathworks.mlwebservices;

/**
 * Binding always succeeds; the settings are only stored.
 */
abstract class StandInService implements Service {
    private boolean connected;
    private int bindTimeout;
    private String endpointURL;
    private String track;
    private String protocol;

    public boolean isConnected() {
        return connected;
    }

    public void bind() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public void setBindTimeout(final int timeout) {
        bindTimeout = timeout;
    }

    public void setEndpointURL(final String url) {
        endpointURL = url;
    }

    public String getEndpointURL() {
        return endpointURL;
    }

    public void setTrack(final String track) {
        this.track = track;
    }

    public void setProtocol(final String protocol) {
        this.protocol = protocol;
    }
}
