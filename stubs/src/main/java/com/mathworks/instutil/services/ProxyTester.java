// Working replacement (outside library): hook that retries the service connection after a proxy change.
package com.mathworks.instutil.services;

/**
 * Reconnects to the services with the current proxy choice; read isSuccess() after run() has ended.
 */
public interface ProxyTester {
    boolean isSuccess();

    void run();
}
