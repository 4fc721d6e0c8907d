// Working replacement (outside library): what every remote service offers for connecting.
package com.mathworks.mlwebservices;

import java.rmi.RemoteException;

/**
 * Connection settings and state of a remote service.
 */
public interface Service {
    boolean isConnected();

    /** Connects to the service; called by the binding thread. */
    void bind() throws RemoteException;

    void disconnect();

    void setBindTimeout(int timeout);

    void setEndpointURL(String url);

    String getEndpointURL();

    void setTrack(String track);

    void setProtocol(String protocol);
}
