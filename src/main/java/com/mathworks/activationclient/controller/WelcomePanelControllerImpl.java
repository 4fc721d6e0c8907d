/*
 * Decides what the first panel's Next button does, from two kinds of model message. A start-state
 * message picks the command to run once connected, and an ActivatingOnline message picks between
 * connecting and showing the offline options. The online choice reads onlineCommand at dispatch
 * time, so the start state has to be dispatched first.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommand;
import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ActivatingOnline;
import com.mathworks.activationclient.model.message.StartStateId;
import com.mathworks.activationclient.model.message.StartStateKey;
import com.mathworks.activationclient.model.message.StartStateStandard;
import com.mathworks.activationclient.model.message.StartStateToken;
import com.mathworks.activationclient.model.message.StartStateTokenId;
import com.mathworks.activationclient.model.message.StartStateTokenKey;
import com.mathworks.activationclient.view.welcome.WelcomePanel;
import com.mathworks.activationclient.view.welcome.WelcomePanelController;

/**
 * Controls the first panel. Online, Next connects to the services and then goes where the start
 * state leads: to sign-in, or past it when a security token was given. Offline, Next shows the
 * activation options.
 */
public class WelcomePanelControllerImpl extends BasePanelController implements WelcomePanelController {

    /**
     * Run after connecting. Set by the start-state message, which the model sends before this
     * panel is shown.
     */
    private ControllerCommand onlineCommand;

    public WelcomePanelControllerImpl(ApplicationController applicationController,
                                      ActivationModel model, ControllerCommandFactory commandFactory) {
        super(applicationController, model, commandFactory);
    }

    /**
     * Only passes the panel on; Next stays unset until an ActivatingOnline message is dispatched.
     */
    @Override
    public void setPanel(final WelcomePanel panel) {
        super.setPanel(panel);
    }

    /**
     * Only writes the model; the Next command changes in dispatch(ActivatingOnline), not here.
     */
    public void setActivatingOnline(final boolean online) {
        model.setActivatingOnline(online);
    }

    void dispatch(final ActivatingOnline online) {
        if (online.getValue()) {
            // onlineCommand is read now, so if no start state was dispatched yet null is passed; a
            // later start state does not alter this Next command until ActivatingOnline is
            // dispatched again.
            setNextButtonCommand(commandFactory.createConnectToServiceCommand(onlineCommand));
        } else {
            // The offline path does not depend on the start state.
            setNextButtonCommand(commandFactory.createShowActivationOptionsPanelCommand());
        }
    }

    /**
     * The three start states without a token all lead to sign-in after connecting.
     */
    void dispatch(final StartStateStandard state) {
        onlineCommand = commandFactory.createShowLoginPanelCommand();
    }

    void dispatch(final StartStateKey state) {
        onlineCommand = commandFactory.createShowLoginPanelCommand();
    }

    void dispatch(final StartStateId state) {
        onlineCommand = commandFactory.createShowLoginPanelCommand();
    }

    /**
     * A token skips sign-in: on its own it fetches the entitlement list, and with a key it
     * validates that entitlement.
     */
    void dispatch(final StartStateToken state) {
        onlineCommand = commandFactory.createGetEntitlementsCommand();
    }

    void dispatch(final StartStateTokenKey state) {
        onlineCommand = commandFactory.createValidateEntitlementCommand();
    }

    void dispatch(final StartStateTokenId state) {
        // The id is read when this message is dispatched, so the model's entitlement must be set
        // by then; if getEntitlement returns null this line throws NullPointerException.
        onlineCommand = commandFactory.createValidateEntitlementByEntitlementIdCommand(model.getEntitlement().getId());
    }

    @Override
    String getHelpPath() {
        // Fixed help key for the welcome panel.
        return "help.welcome";
    }
}
