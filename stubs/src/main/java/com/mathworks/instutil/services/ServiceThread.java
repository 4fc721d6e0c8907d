// Working replacement (outside library): runs one request to a service and reports it through a ServiceThreadView.
package com.mathworks.instutil.services;

import java.awt.EventQueue;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.rmi.RemoteException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * One request to a service, run on the view's executor. startAndWait() runs it on this thread and
 * returns when it has ended; run() called directly runs it on the calling thread. Interrupting the
 * thread that runs it cancels it. A request that throws a RemoteException has failed or was
 * refused: getStatus() is FAIL and the message goes to view.error(message, title) (only logged when
 * errors are not to be shown). Any other exception goes to view.uncaughtException.
 */
public class ServiceThread extends Thread {
    private static final long TICK_MILLIS = 200;

    private final ServiceThreadView view;
    private final String title;
    private final boolean showErrors;
    private final Callable<Object> request;
    /** Stays CANCELLED until the request has ended, so a request that never ended counts as cancelled. */
    private volatile ServiceThreadState status = ServiceThreadState.CANCELLED;
    private volatile Object result;
    private SecondaryLoop loop;

    ServiceThread(final ServiceThreadView view, final String title, final boolean showErrors,
                  final Callable<Object> request) {
        super(title);
        this.view = view;
        this.title = title;
        this.showErrors = showErrors;
        this.request = request;
        setUncaughtExceptionHandler(view::uncaughtException);
    }

    /**
     * Starts the request on this thread and waits for its end. On the event dispatch thread, events
     * keep being dispatched meanwhile, so the view can show and close its dialogs.
     */
    public void startAndWait() {
        if (EventQueue.isDispatchThread()) {
            loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
        }
        start();
        if (loop != null) {
            loop.enter();
        }
        try {
            join();
        } catch (InterruptedException e) {
            interrupt();
        }
    }

    @Override
    public void run() {
        try {
            view.serviceCallStarted(this, title,
                    "Cancel " + Character.toLowerCase(title.charAt(0)) + title.substring(1));
            Throwable failure = null;
            final Future<Object> future = view.getExecutor().submit(request);
            try {
                result = waitFor(future);
                status = ServiceThreadState.SUCCESS;
            } catch (InterruptedException e) {
                future.cancel(true);
                status = ServiceThreadState.CANCELLED;
            } catch (ExecutionException e) {
                failure = e.getCause();
                status = ServiceThreadState.FAIL;
            }
            view.serviceCallDone();
            if (failure instanceof RemoteException) {
                if (showErrors) {
                    view.error(failure.getMessage(), title);
                } else {
                    view.logSevere(failure.getMessage());
                }
            } else if (failure != null) {
                view.uncaughtException(this, failure);
            }
        } finally {
            if (loop != null) {
                loop.exit();
            }
        }
    }

    private Object waitFor(final Future<Object> future) throws InterruptedException, ExecutionException {
        while (true) {
            try {
                return future.get(TICK_MILLIS, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                view.serviceCallRunning();
            }
        }
    }

    public ServiceThreadState getStatus() {
        return status;
    }

    /** The request's answer; null unless getStatus() is SUCCESS. */
    public Object getResult() {
        return result;
    }
}
