/*
 * Drives the activation wizard. The constructor registers with the model and builds one controller
 * per panel, each sharing this controller, the model and the command factory. start resets the
 * model and runs the welcome-panel command through the view, then shows the GUI. Panel commands
 * call nextPanel, which pushes them on a stack and shows them, and backPanel pops that stack to
 * redisplay earlier panels. Model messages arrive through sendMessage and are routed to the
 * matching dispatch overload, such as the error handler that opens a message box.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.DoubleDispatch;
import com.mathworks.activationclient.UnknownMethodHandler;
import com.mathworks.activationclient.command.ControllerCommand;
import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.command.ShowTwoStepVerificationPanel;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.ActivationModelObserver;
import com.mathworks.activationclient.model.message.ActivationMessage;
import com.mathworks.activationclient.model.message.ErrorMessage;
import com.mathworks.activationclient.view.activationmode.ActivationModeOptionsPanelController;
import com.mathworks.activationclient.view.confirm.ConfirmationPanelController;
import com.mathworks.activationclient.view.create.CreateAccountPanelController;
import com.mathworks.activationclient.view.emailverification.EmailVerificationPanelController;
import com.mathworks.activationclient.view.finish.FinalPanelController;
import com.mathworks.activationclient.view.guiltscreen.GuiltPanelController;
import com.mathworks.activationclient.view.key.ActivationKeyPanelController;
import com.mathworks.activationclient.view.login.LoginPanelController;
import com.mathworks.activationclient.view.options.ActivationOptionsPanelController;
import com.mathworks.activationclient.view.other.ActivateOtherPanelController;
import com.mathworks.activationclient.view.selection.EntitlementSelectionPanelController;
import com.mathworks.activationclient.view.steps.NextStepsPanelController;
import com.mathworks.activationclient.view.type.ActivationTypePanelController;
import com.mathworks.activationclient.view.username.UserNamePanelController;
import com.mathworks.activationclient.view.verificationcode.TwoStepVerificationPanelController;
import com.mathworks.activationclient.view.welcome.WelcomePanelController;
import com.mathworks.instutil.PlatformImpl;
import com.mathworks.instwiz.BrowserControl;

import java.util.Stack;
import javax.swing.JOptionPane;

/**
 * This class is the implementation for the ApplicationController This class
 * creates the panel controller adapters and dispatches incoming messages to
 * its own handlers
 * 
 */
public final class ApplicationControllerImpl implements ApplicationController,
		ActivationModelObserver {

	/**
	 * The window that panel commands draw into; it is also used for error boxes, help lookup and
	 * shutdown.
	 */
	private final ApplicationView fApplicationView;
	/**
	 * History of shown panels, with the current one on top. nextPanel pushes onto it and backPanel
	 * pops from it, and the bottom entry is never popped.
	 */
	private final Stack<ShowPanelCommand> fPanelStack;
	private final ActivationModel fModel;
	/**
	 * Handed to every panel controller and used by the startup executor, so all commands come from
	 * this one factory.
	 */
	private final ControllerCommandFactory fCommandFactory;

	/**
	 * Each panel controller below is created once in the constructor and kept for the life of this
	 * object; the getters return these same instances.
	 */
	private ActivateOtherPanelController fActivateOtherPanelAdapter;
	private ActivationOptionsPanelController fActivationOptionsPanelAdapter;
	private ActivationTypePanelController fActivationTypePanelAdapter;
	private ConfirmationPanelController fConfirmationPanelAdapter;
	private CreateAccountPanelController fCreateAccountPanelAdapter;
	private EmailVerificationPanelController fEmailVerificationPanelAdapter;
	private EntitlementSelectionPanelController fEntitlementSelectionPanelAdapter;
	private FinalPanelController fFinalPanelAdapter;
	private LoginPanelController fLoginPanelAdapter;
	private ActivationKeyPanelController fActivationKeyPanelAdapter;
	private UserNamePanelController fUserNamePanelAdapter;
	private WelcomePanelController fWelcomePanelAdapter;
	private NextStepsPanelController fNextStepsPanelAdapter;
	private ActivationModeOptionsPanelController snuOptionsPanelAdapter;
	private GuiltPanelController guiltPanelController;
	/**
	 * Stays null until setActivationKey is called; this class only stores and returns it.
	 */
	private String activationKey = null;

	private TwoStepVerificationPanelController twoStepVerificationPanelAdapter;
	/**
	 * The licensed program started from the final panel; null until then.
	 */
	private Process matlabProcess;

	public ApplicationControllerImpl(ControllerCommandFactory commandFactory,
			ApplicationView applicationView, ActivationModel model) {
		fApplicationView = applicationView;
		fModel = model;
		fCommandFactory = commandFactory;
		fPanelStack = new Stack<ShowPanelCommand>();
		// Registers this controller with the model before any panel controller exists, so it
		// receives each model message before they do.
		fModel.attach(this);

		initializeControllers(commandFactory);
	}

	/**
	 * Passes this controller, the model and the factory to every panel controller; the same
	 * factory object is also kept in fCommandFactory.
	 */
	private void initializeControllers(ControllerCommandFactory commandFactory) {
		fActivateOtherPanelAdapter = new ActivateOtherPanelControllerImpl(this,
				fModel, commandFactory);

		fActivationOptionsPanelAdapter = new ActivationOptionsPanelControllerImpl(
				this, fModel, commandFactory);
		fActivationTypePanelAdapter = new ActivationTypePanelControllerImpl(
				this, fModel, commandFactory);
		fConfirmationPanelAdapter = new ConfirmationPanelControllerImpl(this,
				fModel, commandFactory);

		fCreateAccountPanelAdapter = new CreateAccountPanelControllerImpl(this,
				fModel, commandFactory);

		fEmailVerificationPanelAdapter = new EmailVerificationPanelControllerImpl(
				this, fModel, commandFactory);

		fEntitlementSelectionPanelAdapter = new EntitlementSelectionPanelControllerImpl(
				this, fModel, commandFactory);

		fFinalPanelAdapter = new FinalPanelControllerImpl(this, fModel,
				commandFactory);

		fLoginPanelAdapter = new LoginPanelControllerImpl(this, fModel, commandFactory);

		fActivationKeyPanelAdapter = new ActivationKeyPanelControllerImpl(this,
				fModel, commandFactory);

		fUserNamePanelAdapter = new UserNamePanelControllerImpl(this, fModel, commandFactory);

		fWelcomePanelAdapter = new WelcomePanelControllerImpl(this, fModel, commandFactory);

		fNextStepsPanelAdapter = new NextStepsPanelControllerImpl(this,
				fModel, commandFactory);

		snuOptionsPanelAdapter = new ActivationModeOptionsPanelControllerImpl(
				this, fModel, commandFactory);

		guiltPanelController = new GuiltPanelControllerImpl(this, fModel,
				commandFactory);

		twoStepVerificationPanelAdapter = new TwoStepVerificationPanelControllerImpl(this,
				fModel, commandFactory);
	}

	/** executes the startup commands */
	private class StartCommandExecutor implements Runnable {

		private final ApplicationController applicationController;

		private StartCommandExecutor(ApplicationController applicationController) {
			this.applicationController = applicationController;
		}

		/**
		 * Creates the welcome command, resets the model to its initial state, then executes the
		 * command, so the welcome panel is shown against a freshly reset model.
		 */
		public void run() {

			ControllerCommand command = fCommandFactory
					.createShowWelcomePanelCommand();
			fModel.setInitialState();
			command.execute(applicationController);
		}
	}

	/**
	 * The startup work is handed to the view's doNowOnEDT before showGUI is called.
	 */
	public void start() {
		StartCommandExecutor executor = new StartCommandExecutor(
				this);
		fApplicationView.doNowOnEDT(executor);

		fApplicationView.showGUI();
	}

	public ActivateOtherPanelController getActivateOtherPanelAdapter() {
		return fActivateOtherPanelAdapter;
	}

	public ActivationOptionsPanelController getActivationOptionsPanelAdapter() {
		return fActivationOptionsPanelAdapter;
	}

	public ActivationTypePanelController getActivationTypePanelAdapter() {
		return fActivationTypePanelAdapter;
	}

	public ConfirmationPanelController getConfirmationPanelAdapter() {
		return fConfirmationPanelAdapter;
	}

	public CreateAccountPanelController getCreateAccountPanelAdapter() {
		return fCreateAccountPanelAdapter;
	}

	public EntitlementSelectionPanelController getEntitlementSelectionPanelAdapter() {
		return fEntitlementSelectionPanelAdapter;
	}

	public FinalPanelController getFinalPanelAdapter() {
		return fFinalPanelAdapter;
	}

	public LoginPanelController getLoginPanelAdapter() {
		return fLoginPanelAdapter;
	}

	public ActivationKeyPanelController getActivationKeyPanelAdapter() {
		return fActivationKeyPanelAdapter;
	}

	public UserNamePanelController getUserNamePanelAdapter() {
		return fUserNamePanelAdapter;
	}

	public WelcomePanelController getWelcomePanelAdapter() {
		return fWelcomePanelAdapter;
	}
	
	public NextStepsPanelController getNextStepsPanelAdapter() {
		return fNextStepsPanelAdapter;
	}

	public ApplicationView getApplicationView() {
		return fApplicationView;
	}

	public EmailVerificationPanelController getEmailVerificationPanelAdapter() {
		return fEmailVerificationPanelAdapter;
	}

	/** switches the panel to the given ShowPanelCommand */
	public void nextPanel(ShowPanelCommand command) {
		// A command whose class equals that of the top entry is treated as the panel already
		// showing, so nothing is pushed or shown. For example, two calls with commands of the same
		// class leave a single entry on the stack.
		boolean needToShow = true;
		if (!fPanelStack.isEmpty()) {
			Class topClass = fPanelStack.peek().getClass();

			if (command.getClass().equals(topClass)) {
				needToShow = false;
			}
		}
		if (needToShow) {
			fPanelStack.push(command);
			command.show(fApplicationView);
		}
	}

	public void backPanel() {
		// Needs at least two entries, so Back on the first panel does nothing. With the stack
		// [welcome, login, two-step, confirm], Back pops confirm, finds the two-step command on
		// top, pops it too, and shows login.
		if (fPanelStack.size() > 1) {
			fPanelStack.pop();
			if (!fPanelStack.isEmpty()) {
				ShowPanelCommand command = fPanelStack.peek();
				if (command.getClass().equals(
						ShowTwoStepVerificationPanel.class)) {
					// to remove verification code panel
					// from the stack and show the panel one above
					// it. Not to display verification code upon
					// clicking back button when in
					// verification code panel.
					fPanelStack.pop();
					command = fPanelStack.peek();
				}
				// The panel is redrawn from the command left on top, which stays on the stack. A
				// later nextPanel with a command of the same class is then a no-op.
				command.show(fApplicationView);
			}
		}
	}

	/**
	 * Shows the message text and title through the view with the JOptionPane error type and
	 * default option set; the panel stack is left unchanged.
	 */
	public void dispatch(ErrorMessage message) {
		String text = message.getMessage();
		String title = message.getTitle();
		fApplicationView.showPanel(text, title, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
	}

	public ActivationModel getModel() {
		return fModel;
	}

	/** ends life */
	public void exit() {
		// Only tells the view it is done; the process stored by setMatlabProcess is not touched
		// here.
		fApplicationView.done();
	}

	public void setMatlabProcess(Process process) {
		matlabProcess = process;
	}

	/**
	 * Send a message to this Controller to execute its version of this message.
	 * This is a Visitor pattern implementation.
	 */
	public final void sendMessage(ActivationMessage message) {
		// DoubleDispatch receives this controller as the receiver of the message. The handler for
		// a NoSuchMethodException has an empty body, so a message with no matching method here is
		// dropped without error.
		DoubleDispatch.execute(this, message, new UnknownMethodHandler() {

			public void execute(Object messageReceiver,
					NoSuchMethodException exception) {

			}
		});
	}

	public void helpButton(String helpKey) {
		// The help key names a resource string. Its value is localized against the model's root
		// directory and then opened in a browser through BrowserControl, with the view passed to
		// it.
		String resource = fApplicationView.getResources().getString(helpKey);
		String helpPath = getLocalizedHelpPath(resource);
		new BrowserControl(fApplicationView).displayURL(helpPath);
	}

	public String getLocalizedHelpPath(String path) {
		// A new PlatformImpl is built on each call; the result depends on the given path and the
		// model's current root directory.
		PlatformImpl platform = new PlatformImpl();
		return platform.getLocalizedHelpPath(path, fModel.getRootDir());
	}

	public ActivationModeOptionsPanelController getSnuOptionsPanelAdapter() {
		return snuOptionsPanelAdapter;
	}

	public GuiltPanelController getStudentGuiltScreenAdaptor() {
		return guiltPanelController;
	}

	@Override
	public TwoStepVerificationPanelController getTwoStepVerificationPanelAdapter() {
		return twoStepVerificationPanelAdapter;
	}

	@Override
	public ControllerCommandFactory getCommandFactory() {
		return fCommandFactory;
	}

	public void setActivationKey(String activationKey) {
		this.activationKey = activationKey;
	}

	public String getActivationKey() {
		return activationKey;
	}
}
