// Plain stand-in (outside library): connection part shared by the stand-in licence server and sign-in service.
package com.mathworks.mlwebservices;

/**
 * Binding always succeeds; only the end point is kept, the other settings are not needed.
 */
abstract class StandInService implements Service {
    private boolean connected;
    private String endpointURL;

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
    }

    public void setEndpointURL(final String url) {
        endpointURL = url;
    }

    public String getEndpointURL() {
        return endpointURL;
    }

    public void setTrack(final String track) {
    }

    public void setProtocol(final String protocol) {
    }
}
