/*
 * Runs the whole wizard against the real activation and login services and checks the screens that
 * follow sign-in. The component factory is wrapped in a dynamic proxy that passes every call
 * through and keeps the ApplicationController it returns. That captured controller gives the tests
 * the model and the command factory. Each test uses behind to put one entitlement into the account
 * and runs a show command to jump straight to a screen. It then clicks and types through a
 * WizardDriver and checks the panel reached or the text of a dialog.
 */
package com.mathworks.activationclient;

import static com.mathworks.activationclient.resources.CommercialActivationComponentName.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mathworks.activationclient.command.ControllerCommand;
import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.instwiz.WILogger;
import com.mathworks.instwiz.WIResourceBundle;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.DefaultActivationService;
import com.mathworks.mlwebservices.DefaultLoginService;
import com.mathworks.mlwebservices.InstallerEntitlement;
import com.mathworks.mlwebservices.InstallerEntitlementFactoryImpl;
import com.mathworks.mlwebservices.LockingTypeConstants;
import com.mathworks.webproxy.ProxyConfiguration;
import com.mathworks.webproxy.WebproxyFactory;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Screens behind the licence server: the test fills the account and runs the program's command. */
public class BehindServerTest {
    private static final String RES = "com.mathworks.activationclient.resources.RES_activationclient";
    private WizardDriver d;
    /**
     * Stays null until the proxied factory returns a controller. model, cf and behind all
     * dereference it, so it must be set before any of them runs.
     */
    private ApplicationController controller;

    @Before
    public void start() throws Exception {
        d = new WizardDriver();
        final Properties p = new Properties();
        p.setProperty("matlabRoot", d.root.getPath());
        final WIResourceBundle res = new WIResourceBundle(RES, null, null);
        res.addResource(RES + "_notranslation");
        final WILogger logger = new WILogger("test", "ac.log");
        logger.setLogPath(d.log.getPath());
        // One proxy configuration, built from the system's proxy settings, is shared by both
        // services and the factory.
        final ProxyConfiguration pc =
            WebproxyFactory.createDefaultProxyConfiguration(WebproxyFactory.createSystemProxySettings(null));
        // The release number read from the bundle is given to both services.
        final String release = res.getString("releasenum.text");
        // The fully wired default factory; the proxy below only watches it.
        final ActivationClientComponentFactory real = new DefaultActivationClientComponentFactory(
            p, new DefaultActivationService(release, "", p, pc), new DefaultLoginService(pc, release), pc);
        // Every interface call is forwarded unchanged through reflection. The only side effect is
        // recording a returned ApplicationController, and a later one would replace the first.
        final ActivationClientComponentFactory f = (ActivationClientComponentFactory) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {ActivationClientComponentFactory.class}, (o, m, a) -> {
                final Object r = m.invoke(real, a);
                if (r instanceof ApplicationController) {
                    controller = (ApplicationController) r;
                }
                return r;
            });
        // The client receives the proxy, not the real factory, so the controller it builds gets
        // captured.
        final ActivationClient client = new ActivationClientImpl(res, logger, p, f);
        d.run(client::start);
    }

    @After
    public void stop() throws Exception {
        d.stop();
    }

    /**
     * Builds a real entitlement with id E1 and key AK-1, then wraps it. Each method named in flags
     * returns true, getLicenseNumber returns LN-77, and every other call, setters included, goes
     * to the real one. For example, ent("isAdmin").isAdmin() is true while getId() still gives E1.
     * Only boolean methods may be named, since returning a Boolean where another type is declared
     * makes the proxy throw ClassCastException.
     */
    private static InstallerEntitlement ent(final String... flags) {
        final InstallerEntitlement base = InstallerEntitlementFactoryImpl.createInstallerEntitlement();
        base.setId("E1");
        base.setActivationKey("AK-1");
        final List<String> on = Arrays.asList(flags);
        return (InstallerEntitlement) Proxy.newProxyInstance(InstallerEntitlement.class.getClassLoader(),
            new Class<?>[] {InstallerEntitlement.class}, (o, m, a) -> on.contains(m.getName()) ? Boolean.TRUE
                : m.getName().equals("getLicenseNumber") ? "LN-77" : m.invoke(base, a));
    }

    /**
     * Read from the controller on each call rather than cached.
     */
    private ActivationModel model() {
        return controller.getModel();
    }

    private ControllerCommandFactory cf() {
        return controller.getCommandFactory();
    }

    /**
     * Fills the account as a signed-in session would: a token, an e-mail, and e as both an added
     * and the selected entitlement.
     */
    private InstallerEntitlement behind(final ControllerCommand show, final InstallerEntitlement e) throws Exception {
        // invokeAndWait finishes filling the account on the event thread before the show command
        // is queued behind it.
        SwingUtilities.invokeAndWait(() -> {
            final Account a = model().getAccount();
            a.setSecurityToken("tok");
            a.setEmailAddress("me@example.com");
            a.addEntitlement(e);
            a.setSelectedEntitlement(e);
        });
        // invokeLater leaves the test thread free to close a modal dialog the command opens, as
        // networkLicenceGuidance needs; invokeAndWait would block there.
        SwingUtilities.invokeLater(() -> show.execute(controller));
        return e;
    }

    // screen: entitlement selection lists the account's entitlements; Next leads to the activation key
    @Test
    public void entitlementSelection() throws Exception {
        behind(cf().createShowEntitlementSelectionPanelCommand(), ent());
        d.panel(SELECTION_PANEL);
        // One row, since the account holds only the entitlement that behind added.
        assertEquals(1, ((JTable) d.find(SELECTION_ENTITLEMENT_TABLE)).getRowCount());
        d.click(SELECTION_NEXT_BUTTON);
        d.panel(AC_KEY_PANEL);
    }

    // screen: activation key; Next validates the typed key at the licence server, whose refusal keeps the screen
    @Test
    public void activationKeyRefused() throws Exception {
        behind(cf().createShowActivationKeyPanelCommand(), ent());
        d.type(AC_KEY_AK_FIELD, "KEY-9");
        d.click(AC_KEY_NEXT_BUTTON);
        assertTrue(d.closeDialog().contains("refused canActivate"));
        // The typed key stays on the account even though the server refused it.
        assertEquals("KEY-9", model().getAccount().getActivationKey());
        d.panel(AC_KEY_PANEL);
    }

    // screen: activation type; user-based with a user name required leads to the user name screen
    @Test
    public void activationTypeToUserName() throws Exception {
        // checkIfUsernameRequired returns true, which routes user-based activation to the user
        // name screen.
        final InstallerEntitlement e = behind(cf().createShowActivationTypePanelCommand(), ent("checkIfUsernameRequired"));
        d.click(TYPE_SNU_RB);
        d.click(TYPE_NEXT_BUTTON);
        d.panel(USERNAME_PANEL);
        // The wizard's choice reached the real entitlement through the proxy's delegated setter
        // and is read back the same way.
        assertEquals(LockingTypeConstants.USER_BASED, e.getSelectedLockingType());
    }

    // screen: activation mode; the online-managed choice leads to a confirmation that says so
    @Test
    public void activationModeOnline() throws Exception {
        behind(cf().createShowActivationModeOptionsPanelCommand(), ent());
        d.click(SNU_OPTIONS_RB_INU);
        d.click(SNU_OPTIONS_NEXT_BUTTON);
        d.panel(CONFIRM_PANEL);
        assertTrue(d.text(CONFIRM_TEXT_PANE).contains("managed online"));
    }

    // screen: activate for another person; Next asks the licence server for the profile and shows its refusal
    @Test
    public void activateOtherRefused() throws Exception {
        // Both flags return true for this entitlement before the test picks activation for another
        // person.
        behind(cf().createShowActivateOtherPanelCommand(), ent("isNamedUserLicense", "isAdmin"));
        d.click(OTHER_OTHER_RB);
        d.type(OTHER_EMAIL_FIELD, "you@example.com");
        d.type(OTHER_FIRST_NAME_FIELD, "Ann");
        d.type(OTHER_LAST_NAME_FIELD, "Lee");
        d.type(OTHER_OTHER_USERNAME_FIELD, "ann");
        d.click(OTHER_NEXT_BUTTON);
        assertTrue(d.closeDialog().contains("refused createProfileForOther"));
    }

    // screen: user name, prefilled with this login unless it is root or administrator; Next leads to confirmation
    @Test
    public void userNameToConfirmation() throws Exception {
        behind(cf().createShowUserNamePanelCommand(), ent());
        final String me = System.getProperty("user.name");
        // String.matches must match the whole name, ignoring case. Root or ADMINISTRATOR give an
        // empty field, while a name such as rooted is kept.
        final String shown = me.matches("(?i)root|administrator") ? "" : me;
        assertEquals(shown, d.text(USERNAME_USER_NAME_FIELD));
        // An empty field is filled so that Next has a user name to take.
        if (shown.isEmpty()) {
            d.type(USERNAME_USER_NAME_FIELD, "ann");
        }
        d.click(USERNAME_NEXT_BUTTON);
        d.panel(CONFIRM_PANEL);
    }

    // screen: student; "yes" enables Next, which leads to confirmation
    @Test
    public void studentToConfirmation() throws Exception {
        behind(cf().createShowStudentGuiltPanelCommand(), ent());
        d.click(STUDENT_GUILT_RB_YES);
        d.click(STUDENT_GUILT_NEXT_BUTTON);
        d.panel(CONFIRM_PANEL);
    }

    // screen: confirmation text; Next activates at the licence server, whose refusal is shown
    @Test
    public void confirmationTextThenRefusal() throws Exception {
        behind(cf().createShowConfirmationPanelCommand(), ent());
        final String text = d.text(CONFIRM_TEXT_PANE);
        // Passing the text as the assertion message shows the whole confirmation on failure; LN-77
        // comes from the getLicenseNumber answer in ent.
        assertTrue(text, text.contains("LN-77") && text.contains("me@example.com"));
        d.click(CONFIRM_NEXT_BUTTON);
        assertTrue(d.closeDialog().contains("refused activateSelf"));
    }

    // job: a network entitlement gets the network-licence guidance with its licence number
    @Test
    public void networkLicenceGuidance() throws Exception {
        final InstallerEntitlement e = ent("isNetworkPropertyPresent");
        // The network check wraps the activation key command and gets the same entitlement. With
        // isNetworkPropertyPresent true, the test expects the guidance dialog and the steps panel
        // instead of the key screen.
        behind(cf().createIsNetworkCommand(cf().createShowActivationKeyPanelCommand(), e), e);
        assertTrue(d.closeDialog().contains("network license"));
        d.panel(STEPS_PANEL);
        assertTrue(d.text(STEPS_TEXT_PANE).contains("LN-77"));
    }

    // rule: Back from the screen after the two-step code skips the code screen
    @Test
    public void backSkipsTwoStep() throws Exception {
        // This test starts at the welcome screen and signs in for real until the two-step code
        // screen appears.
        d.click(AC_WELCOME_NEXT_BUTTON);
        d.type(AC_LOGIN_EMAIL_FIELD, "me@example.com");
        d.type(AC_LOGIN_PASSWORD_FIELD, "secret");
        d.click(AC_LOGIN_NEXT_BUTTON);
        d.panel(TWO_STEP_VERIFICATION_PANEL);
        // The jump happens while the two-step screen is current, so Back must pass over it to
        // reach the login screen.
        behind(cf().createShowEntitlementSelectionPanelCommand(), ent());
        d.panel(SELECTION_PANEL);
        d.click(SELECTION_BACK_BUTTON);
        d.panel(AC_LOGIN_PANEL);
    }
}
