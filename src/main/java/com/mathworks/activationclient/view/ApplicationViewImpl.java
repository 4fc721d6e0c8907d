/*
 * Provides the activation wizard window, which builds each wizard panel the first time it is asked
 * for and then flips the card panel to show it. Each panel is made by its factory from the
 * matching adapter on the controller, kept in a field and reused on later calls. The panels, the
 * machine information and the proxy tester all come from the controller and its model, so
 * setApplicationController must be called before showGUI or any show method. The constructor keeps
 * the proxy configuration and passes it to setupGUI once the controller is set. showGUI will not
 * open the wizard when the machine reports no attributes; it shows an error and exits instead.
 */
package com.mathworks.activationclient.view;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.activationmode.ActivationModeOptionsPanel;
import com.mathworks.activationclient.view.activationmode.ActivationModeOptionsPanelFactory;
import com.mathworks.activationclient.view.confirm.ConfirmationPanel;
import com.mathworks.activationclient.view.confirm.ConfirmationPanelFactory;
import com.mathworks.activationclient.view.create.CreateAccountPanel;
import com.mathworks.activationclient.view.create.CreateAccountPanelFactory;
import com.mathworks.activationclient.view.emailverification.EmailVerificationPanel;
import com.mathworks.activationclient.view.emailverification.EmailVerificationPanelFactory;
import com.mathworks.activationclient.view.finish.FinalPanel;
import com.mathworks.activationclient.view.finish.FinalPanelFactory;
import com.mathworks.activationclient.view.guiltscreen.GuiltPanel;
import com.mathworks.activationclient.view.guiltscreen.GuiltPanelFactory;
import com.mathworks.activationclient.view.key.ActivationKeyPanel;
import com.mathworks.activationclient.view.key.ActivationKeyPanelFactory;
import com.mathworks.activationclient.view.login.LoginPanel;
import com.mathworks.activationclient.view.login.LoginPanelFactory;
import com.mathworks.activationclient.view.options.ActivationOptionsPanel;
import com.mathworks.activationclient.view.options.ActivationOptionsPanelFactory;
import com.mathworks.activationclient.view.other.ActivateOtherPanel;
import com.mathworks.activationclient.view.other.ActivateOtherPanelFactory;
import com.mathworks.activationclient.view.selection.EntitlementSelectionPanel;
import com.mathworks.activationclient.view.selection.EntitlementSelectionPanelFactory;
import com.mathworks.activationclient.view.steps.NextStepsPanel;
import com.mathworks.activationclient.view.steps.NextStepsPanelFactory;
import com.mathworks.activationclient.view.type.ActivationTypePanel;
import com.mathworks.activationclient.view.type.ActivationTypePanelFactory;
import com.mathworks.activationclient.view.username.UserNamePanel;
import com.mathworks.activationclient.view.username.UserNamePanelFactory;
import com.mathworks.activationclient.view.verificationcode.TwoStepVerificationPanel;
import com.mathworks.activationclient.view.verificationcode.TwoStepVerificationPanelFactory;
import com.mathworks.activationclient.view.welcome.WelcomePanel;
import com.mathworks.activationclient.view.welcome.WelcomePanelFactory;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.Machine;
import com.mathworks.instutil.services.ProxyTester;
import com.mathworks.instwiz.DefaultCancelAction;
import com.mathworks.instwiz.Flippable;
import com.mathworks.instwiz.InstWizard;
import com.mathworks.instwiz.WILogger;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.webproxy.ProxyConfiguration;

import java.text.MessageFormat;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * View to display the frames to the user. Implements the view component of the MVC
 * pattern for this program.
 *
 */
public final class ApplicationViewImpl extends InstWizard implements ApplicationView {

    /**
     * Client identifier used for hyperlinks.
     */
    private static final String ACTIVATION_CLIENT_IDENTIFIER = "ac";
    /**
     * Stays null until setApplicationController runs; every show method, getMachineInfo and
     * getProxyTester call through it.
     */
    private ApplicationController controller;
    /**
     * Kept from construction only so that setApplicationController can pass it to setupGUI.
     */
    private final ProxyConfiguration proxyConfiguration;

    // True if showing the GUI should wait until the wizard is done and then exit
    private final boolean fWaitForFinish;

    // Panels that are used in the wizard
    private ActivateOtherPanel activateOtherPanel;
    /**
     * Each panel field stays null until its show method first runs; after that the same instance
     * is flipped to again and is never rebuilt.
     */
    private ActivationOptionsPanel activationOptionsPanel;
    private ActivationTypePanel activationTypePanel;
    private ConfirmationPanel confirmationPanel;
    private CreateAccountPanel createAccountPanel;
    private EmailVerificationPanel emailVerificationPanel;
    private EntitlementSelectionPanel entitlementSelectionPanel;
    private FinalPanel finalPanel;
    private LoginPanel loginPanel;
    private ActivationKeyPanel activationKeyPanel;
    private UserNamePanel userNamePanel;
    private WelcomePanel welcomePanel;
    private NextStepsPanel nextStepsPanel;
    private ActivationModeOptionsPanel activationModeOptionsPanel;
    private GuiltPanel guiltPanel;
    private TwoStepVerificationPanel twoStepVerificationPanel;

    /**
     * Constructs the main window
     *
     * @param resourceBundle  Resource bundle for localized strings throughout the
     *            program.
     * @param proxyConfiguration Used to set up the GUI once the controller is set.
     * @param logger  logger for this wizard
     * @param allowSystemExit  passed to the wizard
     * @param fWaitForFinish whether showing the GUI waits until the wizard is done
     *                       and then exits
     */
    public ApplicationViewImpl(
            final InstUtilResourceBundle resourceBundle,
            final ProxyConfiguration proxyConfiguration,
            final WILogger logger,
            final boolean allowSystemExit,
            final boolean fWaitForFinish)
    {
        // The wizard base class also receives fWaitForFinish, but the field below keeps its own
        // copy because showGUI reads it after super.showGUI returns.
        super(resourceBundle, allowSystemExit, fWaitForFinish);

        this.proxyConfiguration = proxyConfiguration;
        this.fWaitForFinish = fWaitForFinish;

        setUpIcon();

        // Closing the window is handled by a DefaultCancelAction built around this wizard.
        this.addWindowListener(new DefaultCancelAction(this));

        setLogger(logger);

        // The logger is set first and then started here, so the start message is the first entry
        // written for this window.
        logger.start(resourceBundle.getString("log.start"));

        // Names the window with the string form of the AC_MAIN_WINDOW component name.
        setName(CommercialActivationComponentName.AC_MAIN_WINDOW.toString());
    }

    @Override
    public void setApplicationController(final ApplicationController controller) {
        this.controller = controller;
        // The controller is assigned before setupGUI, so setup runs with the controller already in
        // place. Calling this method a second time runs setup again.
        setupGUI(this.proxyConfiguration);
    }

    @Override
    public void showGUI() {
        // An empty attribute array means the machine gave no identifying attributes. In that case
        // the wizard is never shown: the error dialog and the exit are queued on the Swing event
        // thread through invokeLater.
        if (this.getMachineInfo().getMachineAttributes().length == 0) {
            // Copied into a final local so that the anonymous Runnable can use it.
            final InstUtilResourceBundle res = getResources();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    error(res.getString("hostid.msg"),
                          res.getString("hostid.title"));
                    exit();
                }
            });
        } else {
            super.showGUI();

            // When waiting, this call blocks until the wizard is done and then exits; otherwise it
            // returns as soon as the wizard is shown.
            if (fWaitForFinish) {
                waitUntilDone();
                exit();
            }
        }
    }

    /**
     * Shared by every show method. The panel behind the interface must implement Flippable, or the
     * cast throws ClassCastException.
     */
    private void flipTo(final PanelInterface panelInterface) {
        // Flip to the panel unless it is already showing
        final WIPanel currentPanel = getCardPanel().getCurrentPanel();
        // A null current panel means nothing is showing yet, so the flip always happens then.
        // Otherwise the showing panel is compared with the interface through equals, and no flip
        // happens when they match.
        if (currentPanel == null || !currentPanel.equals(panelInterface)) {
            ((Flippable) panelInterface.getPanel()).flipBackTo();
        }
    }

    @Override
    public void showActivateOtherPanel() {
        // The panel is created only on first use; its adapter is fetched from the controller at
        // that moment.
        if (null == activateOtherPanel) {
            activateOtherPanel = ActivateOtherPanelFactory.createPanel(this, controller.getActivateOtherPanelAdapter());
        }

        flipTo(activateOtherPanel);
    }

    @Override
    public void showActivationOptionsPanel() {
        if (null == activationOptionsPanel) {
            activationOptionsPanel = ActivationOptionsPanelFactory.createPanel(this, controller.getActivationOptionsPanelAdapter());
        }

        flipTo(activationOptionsPanel);
    }

    @Override
    public void showActivationTypePanel() {
        if (null == activationTypePanel) {
            activationTypePanel = ActivationTypePanelFactory.createPanel(this, controller.getActivationTypePanelAdapter());
        }

        flipTo(activationTypePanel);
    }

    @Override
    public void showConfirmationPanel() {
        if (null == confirmationPanel) {
            confirmationPanel = ConfirmationPanelFactory.createPanel(this, controller.getConfirmationPanelAdapter());
        }

        flipTo(confirmationPanel);
    }

    @Override
    public void showCreateAccountPanel() {
        if (null == createAccountPanel) {
            createAccountPanel = CreateAccountPanelFactory.createPanel(this, controller.getCreateAccountPanelAdapter());
        }

        flipTo(createAccountPanel);
    }

    @Override
    public void showEmailVerificationPanel() {
        if (null == emailVerificationPanel) {
            emailVerificationPanel = EmailVerificationPanelFactory.createPanel(this, controller.getEmailVerificationPanelAdapter());
        }

        flipTo(emailVerificationPanel);
    }

    @Override
    public void showActivationModeOptionsPanel() {
        if (null == activationModeOptionsPanel) {
            activationModeOptionsPanel = ActivationModeOptionsPanelFactory.createPanel(this, controller.getSnuOptionsPanelAdapter());
        }

        flipTo(activationModeOptionsPanel);
    }

    @Override
    public void showStudentGuiltScreen() {
        if (null == guiltPanel) {
            guiltPanel = GuiltPanelFactory.createPanel(this, controller.getStudentGuiltScreenAdaptor());
        }

        flipTo(guiltPanel);
    }

    @Override
    public void showTwoStepVerificationPanel(final String twoStepMessage, final String securityToken) {
        // The message and token are used only when the panel is first created. Later calls show the
        // existing panel with its original values.
        if (null == twoStepVerificationPanel) {
            twoStepVerificationPanel = TwoStepVerificationPanelFactory.createPanel(this,
                    controller.getTwoStepVerificationPanelAdapter(), twoStepMessage, securityToken, getClientString());
        }

        flipTo(twoStepVerificationPanel);
    }

    @Override
    public void showEntitlementSelectionPanel() {
        if (null == entitlementSelectionPanel) {
            entitlementSelectionPanel = EntitlementSelectionPanelFactory.createPanel(this, controller.getEntitlementSelectionPanelAdapter());
        }

        flipTo(entitlementSelectionPanel);
    }

    @Override
    public void showFinalPanel() {
        if (null == finalPanel) {
            finalPanel = FinalPanelFactory.createPanel(this, controller.getFinalPanelAdapter());
        }

        flipTo(finalPanel);
    }

    @Override
    public void showLoginPanel() {
        if (null == loginPanel) {
            loginPanel = LoginPanelFactory.createPanel(this, controller.getLoginPanelAdapter());
        }

        flipTo(loginPanel);
    }

    @Override
    public void showActivationKeyPanel() {
        if (null == activationKeyPanel) {
            activationKeyPanel = ActivationKeyPanelFactory.createPanel(this, controller.getActivationKeyPanelAdapter());
        }

        flipTo(activationKeyPanel);
    }

    @Override
    public void showUserNamePanel() {
        if (null == userNamePanel) {
            userNamePanel = UserNamePanelFactory.createPanel(this, controller.getUserNamePanelAdapter());
        }

        flipTo(userNamePanel);
    }

    @Override
    public void showWelcomePanel() {
        if (null == welcomePanel) {
            welcomePanel = WelcomePanelFactory.createPanel(this, controller.getWelcomePanelAdapter());
        }

        flipTo(welcomePanel);
    }

    @Override
    public void showNextStepsPanel() {
        // Fills steps.text.offline with four arguments: locking string as {0}, uname as {1}, the
        // releasenum.text resource as {2} and the license center link as {3}. The icon is hidden
        // for offline activation.
        showNextStepsPanel(MessageFormat.format(getResource("steps.text.offline"),
                getMachineInfo().getLockingString(),
                getMachineInfo().getUName(),
                getResource("releasenum.text"),
                getHyperlinkProvider().getLicenseCenterLink()), false);
    }

    /**
     * Unlike the other panels, this one has its text and icon reset on every call. That lets the
     * single cached panel show either the offline text or the network text.
     */
    private void showNextStepsPanel(final String text, final boolean iconVisible) {
        if (null == nextStepsPanel) {
            nextStepsPanel = NextStepsPanelFactory.createPanel(this, controller.getNextStepsPanelAdapter());
        }

        // Runs even when the panel already exists, so the most recent caller's text replaces the
        // earlier text.
        nextStepsPanel.setContentPaneText(text);
        nextStepsPanel.showIcon(iconVisible);

        flipTo(nextStepsPanel);
    }

    public Machine getMachineInfo() {
        // Returns null when the controller has no model; otherwise returns whatever machine
        // information the model holds.
        final ActivationModel model = controller.getModel();
        Machine machineInfo = null;
        if (model != null) {
            machineInfo = model.getMachineInfo();
        }
        return machineInfo;
    }

    @Override
    protected final void exit() {
        // Declared final so that subclasses cannot change how the wizard exits; the work itself is
        // done by the base class.
        super.exit();
    }

    /**
     * Returns the constant "ac", which identifies this client in hyperlinks.
     */
    protected String getHyperlinkClientIdentifier() {
        return ACTIVATION_CLIENT_IDENTIFIER;
    }

    @Override
    public String getResource(final String key) {
        return getResources().getString(key);
    }

    @Override
    public void setLogLevel(final String logLevel) {
        getLogger().setLevel(logLevel);
    }

    @Override
    public void setLogPath(final String logFilePath) {
        getLogger().setLogPath(logFilePath);
    }

    @Override
    public void showLicenseFileRetrievalPanel() {
        final InstUtilResourceBundle resources = getResources();
        // First shows a warning dialog with only the default option. After it closes, the method
        // moves on to the network next-steps guidance.
        showPanel(resources.getString("network.cannotactivate.msg"),
                resources.getString("network.cannotactivate.title"),
                JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION);

        final String nextStepsTextKey = "steps.text.network";
        // Builds a MessageFormat from the steps.text.network resource so that the license number
        // and the application name can be put into it.
        final MessageFormat form = new MessageFormat(getResources().getString(nextStepsTextKey));

        // Reads the license number through the model, its account and its selected entitlement, so
        // all three must be present when this runs.
        final String licenseNumber = controller.getModel().getAccount().getSelectedEntitlement().getLicenseNumber();

        // The license number becomes {0} and the appname resource becomes {1}. The icon is shown
        // for this case, unlike in the offline case.
        final String guidanceText = form.format(new Object[]{licenseNumber, getResources().getString("appname")});
        showNextStepsPanel(guidanceText, true);
    }

    /**
     * Taken from the controller's model on each call, not cached by the view.
     */
    public ProxyTester getProxyTester() {
        return controller.getModel().getProxyTester();
    }
}
