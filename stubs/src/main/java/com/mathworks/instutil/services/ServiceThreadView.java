// Working replacement (outside library): callbacks through which a ServiceThread reports to its user.
package com.mathworks.instutil.services;

import java.util.concurrent.ExecutorService;
import java.util.logging.Logger;

/**
 * What a ServiceThread needs from the application: where to run the request, and where to report
 * its start, progress, end, failures and log lines. ServiceThread calls these from the thread that
 * runs the request, which is not the event dispatch thread when startAndWait() is used.
 */
public interface ServiceThreadView {
    /** A request began; interrupting thread cancels it. */
    void serviceCallStarted(ServiceThread thread, String titleMessage, String cancelMessage);

    /** Called repeatedly while the request runs. */
    void serviceCallRunning();

    /** The request ended (before any error about it is shown). */
    void serviceCallDone();

    /** Executor the requests run on. */
    ExecutorService getExecutor();

    ProxyTester getProxyTester();

    /** A request ended with an unexpected exception. */
    void uncaughtException(Thread t, Throwable e);

    /** Shows a failed or refused request to the user. */
    void error(String message, String title);

    void warning(String message, String title);

    void logSevere(String msg);

    void logInfo(String msg);

    void logFine(String msg);

    void logWarning(String msg);

    Logger getLogger();

    String intlString(String key);

    String getClientString();
}
