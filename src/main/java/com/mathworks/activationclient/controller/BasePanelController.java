/*
 * Shared base of the panel controllers. It owns the Next command and the panel's Next button
 * state, sends Back and Help to the application controller, and turns model messages into dispatch
 * calls on the subclass. Subclasses set Next from setPanel or from dispatch overloads, before or
 * after the panel is created.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.DoubleDispatch;
import com.mathworks.activationclient.UnknownMethodHandler;
import com.mathworks.activationclient.command.ControllerCommand;
import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.ActivationModelObserver;
import com.mathworks.activationclient.model.message.ActivationMessage;
import com.mathworks.activationclient.view.PanelControllerInterface;
import com.mathworks.activationclient.view.PanelInterface;

/**
 * Common part of the panel controllers. Each one observes the model from its construction on, so
 * its dispatch overloads get the model's messages even before its panel exists. Next runs the
 * command last given to setNextButtonCommand; a null command disables Next.
 */
abstract class BasePanelController implements PanelControllerInterface, ActivationModelObserver {

    /**
     * Messages a controller has no dispatch overload for are dropped.
     */
    private static final UnknownMethodHandler IGNORE_UNKNOWN = new UnknownMethodHandler() {
        public void execute(final Object messageReceiver, final NoSuchMethodException exception) {
        }
    };

    /**
     * Used directly by subclasses to call the model and to build commands.
     */
    final ActivationModel model;
    final ControllerCommandFactory commandFactory;
    private final ApplicationController appController;
    private PanelInterface panel;
    private ControllerCommand nextButtonCommand;
    /**
     * Whether setNextButtonCommand was called. Until then the panel keeps its own Next state, as
     * panels that enable Next themselves need.
     */
    private boolean nextButtonCommandSet = false;

    BasePanelController(final ApplicationController appController, final ActivationModel model,
                        final ControllerCommandFactory commandFactory) {
        this.appController = appController;
        this.model = model;
        this.commandFactory = commandFactory;
        // Registered before the subclass constructor has run, so a message arriving now finds
        // subclass fields still at their defaults.
        model.attach(this);
    }

    /**
     * Applies a Next command set before the panel existed.
     */
    void setPanel(final PanelInterface newPanel) {
        panel = newPanel;
        // Example: a dispatch that calls setNextButtonCommand(cmd) while the panel is null only
        // stores cmd, and this later call enables Next. If nothing set Next, the panel keeps its
        // own Next state.
        if (nextButtonCommandSet) {
            panel.setNextButtonEnabled(nextButtonCommand != null);
        }
    }

    void setNextButtonCommand(final ControllerCommand command) {
        nextButtonCommand = command;
        nextButtonCommandSet = true;
        if (panel != null) {
            panel.setNextButtonEnabled(command != null);
        }
    }

    public void nextButton() {
        // A disabled Next has a null command, so a press that still arrives does nothing.
        if (nextButtonCommand != null) {
            nextButtonCommand.execute(appController);
        }
    }

    public void backButton() {
        appController.backPanel();
    }

    public void helpButton() {
        // Help goes through the application controller with the key from the subclass.
        appController.helpButton(getHelpPath());
    }

    /**
     * The resource key of this panel's help page.
     */
    abstract String getHelpPath();

    public String getRootDir() {
        return model.getRootDir();
    }

    /**
     * Hands the message to this controller's dispatch overload for its class.
     */
    public final void sendMessage(final ActivationMessage message) {
        // Final, so every subclass receives messages the same way: those without an overload are
        // dropped by IGNORE_UNKNOWN, and those whose overload throws are dropped inside
        // DoubleDispatch.
        DoubleDispatch.execute(this, message, IGNORE_UNKNOWN);
    }
}
