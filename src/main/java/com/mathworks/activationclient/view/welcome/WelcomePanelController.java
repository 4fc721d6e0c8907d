/*
 * Callbacks from the welcome panel. The panel reports its default choice while it is still being
 * built, so the first setActivatingOnline arrives before WelcomePanelFactory calls setPanel, and
 * that call must not need the panel.
 */
package com.mathworks.activationclient.view.welcome;

import com.mathworks.activationclient.view.PanelControllerInterface;

public interface WelcomePanelController extends PanelControllerInterface {

    void setPanel(WelcomePanel panel);

    /**
     * Called when a choice is selected: true to activate over the internet, false without it.
     * The panel starts with the online choice selected and reports it once while it is built.
     */
    void setActivatingOnline(boolean online);
}
