// Working replacement: the interface of the wizard window, as the program calls it.
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.services.ServiceThreadFactory;
import com.mathworks.instutil.services.ServiceThreadView;
import com.mathworks.net.transport.MWTransportClientProperties;

import java.awt.Graphics;

import javax.accessibility.AccessibleContext;
import javax.swing.JFrame;

/**
 * The wizard window: resources, dialogs, factories for its components and remote-call threads.
 */
public interface InstWizardIntf extends ServiceThreadView {

    InstUtilResourceBundle getResources();

    /**
     * Modal message dialog; the int constants are those of JOptionPane. Returns the chosen option.
     */
    int showPanel(String message, String title, int messageType, int optionType);

    ServiceThreadFactory getServiceThreadFactory();

    int getServiceTimeout();

    /**
     * @param value the timeout as text; it is parsed when read
     */
    void setServiceTimeout(String value);

    MWTransportClientProperties getTransportClientProperties();

    void exception(Throwable t);

    /**
     * Reports an exception to the user; a fatal one ends the wizard.
     */
    void exception(Throwable t, boolean fatal);

    /**
     * Runs r on the Swing event thread and returns when it has run.
     */
    void doNowOnEDT(Runnable r);

    void showGUI();

    /**
     * Ends the wizard: releases waitUntilDone.
     */
    void done();

    SwingComponentFactory getSwingComponentFactory();

    ButtonFactory getButtonFactory();

    Graphics getGraphics();

    JFrame getFrame();

    AccessibleContext getAccessibleContext();
}
