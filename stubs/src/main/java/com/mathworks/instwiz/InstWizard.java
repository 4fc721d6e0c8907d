// Working replacement: the wizard window, a JFrame that shows one WIPanel at a time on a card panel.
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.InstallerUtilities;
import com.mathworks.instutil.Machine;
import com.mathworks.instutil.services.ServiceThread;
import com.mathworks.instutil.services.ServiceThreadFactory;
import com.mathworks.instutil.services.ServiceThreadFactoryImpl;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.webproxy.ProxyConfiguration;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The wizard window. Subclasses supply the proxy tester, the machine data and the hyperlink
 * client identifier.
 */
public abstract class InstWizard extends JFrame implements InstWizardIntf {

    private static final String DEFAULT_SERVICE_TIMEOUT = "30000";

    private final InstUtilResourceBundle fResources;
    private final boolean fWaitForFinish;
    private final CardPanel fCardPanel = new CardPanel();
    private final CountDownLatch fDone = new CountDownLatch(1);
    private final ButtonFactory fButtonFactory = new ButtonFactory(this);
    private final SwingComponentFactory fComponentFactory = new SwingComponentFactory(this);
    private final ServiceThreadFactory fThreadFactory = new ServiceThreadFactoryImpl();
    private final MWTransportClientProperties fTransportProperties = new MWTransportClientProperties();
    private String fServiceTimeout = DEFAULT_SERVICE_TIMEOUT;
    private ExecutorService fExecutor;
    private WILogger fLogger;

    /**
     * @param allowSystemExit kept for the callers; exit() only closes the window
     * @param waitForFinish whether a caller waits in waitUntilDone; if not, done() exits itself
     */
    public InstWizard(final InstUtilResourceBundle res, final boolean allowSystemExit, final boolean waitForFinish) {
        fResources = res;
        fWaitForFinish = waitForFinish;
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    /**
     * The container of the wizard's pages; shows one page at a time.
     */
    public final class CardPanel extends JPanel {
        private final CardLayout fLayout = new CardLayout();
        private WIPanel fCurrent;

        private CardPanel() {
            setLayout(fLayout);
        }

        /**
         * @return the page shown, null before the first flip
         */
        public WIPanel getCurrentPanel() {
            return fCurrent;
        }

        void show(final WIPanel panel) {
            final String key = Integer.toHexString(System.identityHashCode(panel));
            if (panel.getParent() != this) {
                add(panel, key);
            }
            panel.preDisplay();
            fLayout.show(this, key);
            fCurrent = panel;
            setTitle(panel.fTitle);
            getRootPane().setDefaultButton(panel.fDefaultButton);
            if (panel.fInitialFocus != null) {
                panel.fInitialFocus.requestFocusInWindow();
            }
            panel.postDisplay();
        }
    }

    /**
     * Gives links to web pages.
     */
    public interface HyperlinkProvider {
        String getLicenseCenterLink();
    }

    public void setUpIcon() {
        // No artwork is shipped: the icon is a blank image.
        setIconImage(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }

    public void setLogger(final WILogger logger) {
        fLogger = logger;
    }

    public WILogger getLogger() {
        return fLogger;
    }

    /**
     * Builds the window contents. The proxy settings are those the services were built with; this
     * replacement has no proxy dialog to give them to.
     */
    public void setupGUI(final ProxyConfiguration proxyConfiguration) {
        getContentPane().add(fCardPanel);
        setSize(640, 480);
        setLocationRelativeTo(null);
    }

    public void showGUI() {
        doNowOnEDT(new Runnable() {
            public void run() {
                setVisible(true);
            }
        });
    }

    /**
     * Blocks until done() is called.
     */
    public void waitUntilDone() {
        boolean interrupted = false;
        while (fDone.getCount() > 0) {
            try {
                fDone.await();
            } catch (final InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public void done() {
        fDone.countDown();
        if (!fWaitForFinish) {
            exit();
        }
    }

    /**
     * Closes the window. The Java process is not ended here: the program's main decides that.
     */
    protected void exit() {
        dispose();
    }

    /**
     * What Cancel and closing the window do.
     */
    void cancel() {
        done();
    }

    public CardPanel getCardPanel() {
        return fCardPanel;
    }

    public HyperlinkProvider getHyperlinkProvider() {
        return new HyperlinkProvider() {
            public String getLicenseCenterLink() {
                return MessageFormat.format(fResources.getString("licensecenter.link"), getHyperlinkClientIdentifier());
            }
        };
    }

    /**
     * Client identifier used for hyperlinks.
     */
    protected abstract String getHyperlinkClientIdentifier();

    /**
     * Host data of this machine.
     */
    public abstract Machine getMachineInfo();

    public InstUtilResourceBundle getResources() {
        return fResources;
    }

    public int showPanel(final String message, final String title, final int messageType, final int optionType) {
        return new OptionPaneHandler(this).show(message, title, messageType, optionType);
    }

    public ServiceThreadFactory getServiceThreadFactory() {
        return fThreadFactory;
    }

    public int getServiceTimeout() {
        try {
            return Integer.parseInt(fServiceTimeout.trim());
        } catch (final NumberFormatException e) {
            return Integer.parseInt(DEFAULT_SERVICE_TIMEOUT);
        }
    }

    public void setServiceTimeout(final String value) {
        fServiceTimeout = value;
    }

    public MWTransportClientProperties getTransportClientProperties() {
        return fTransportProperties;
    }

    /**
     * When verbose, the log is echoed to the console as well.
     */
    public void setVerbose(final boolean verbose) {
        if (verbose) {
            fLogger.addHandler(new ConsoleHandler());
        }
    }

    public void exception(final Throwable t) {
        exception(t, false);
    }

    public void exception(final Throwable t, final boolean fatal) {
        fLogger.log(Level.SEVERE, t.toString(), t);
        showPanel(t.toString(), "Error", JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
        if (fatal) {
            exit();
        }
    }

    public void doNowOnEDT(final Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (final InvocationTargetException e) {
            exception(e.getCause());
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public SwingComponentFactory getSwingComponentFactory() {
        return fComponentFactory;
    }

    public ButtonFactory getButtonFactory() {
        return fButtonFactory;
    }

    public JFrame getFrame() {
        return this;
    }

    // ServiceThreadView: the wizard's view of its remote-call threads.

    public void serviceCallStarted(final ServiceThread thread, final String titleMessage, final String cancelMessage) {
        logInfo(titleMessage);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void serviceCallRunning() {
    }

    public void serviceCallDone() {
        setCursor(Cursor.getDefaultCursor());
    }

    public synchronized ExecutorService getExecutor() {
        if (fExecutor == null) {
            // Daemon threads, so an idle pool does not keep the process alive.
            fExecutor = Executors.newCachedThreadPool(r -> {
                final Thread t = new Thread(r);
                t.setDaemon(true);
                return t;
            });
        }
        return fExecutor;
    }

    public void uncaughtException(final Thread t, final Throwable e) {
        exception(e, true);
    }

    public void error(final String message, final String title) {
        fLogger.severe(message);
        showPanel(message, title, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
    }

    public void warning(final String message, final String title) {
        fLogger.warning(message);
        showPanel(message, title, JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION);
    }

    public void logSevere(final String msg) {
        fLogger.severe(msg);
    }

    public void logInfo(final String msg) {
        fLogger.info(msg);
    }

    public void logFine(final String msg) {
        fLogger.fine(msg);
    }

    public void logWarning(final String msg) {
        fLogger.warning(msg);
    }

    public String intlString(final String key) {
        return fResources.getString(key);
    }

    public String getClientString() {
        return InstallerUtilities.getClientVersion(fResources);
    }
}
