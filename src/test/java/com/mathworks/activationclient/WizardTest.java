/*
 * End-to-end tests of the activation wizard. Each test builds a fresh WizardDriver with its own
 * temporary root, starts ActivationApplication.main through it, clicks and types through the
 * screens, and checks the resulting panel, dialog message, file or log line. The private helpers
 * chain the common routes: offlineOptions reaches the options panel, installFromFile goes on to
 * the final panel, and signIn reaches the login panel. Each ends in a wait for its target panel
 * because clicks are not awaited. The field d is shared by a test, its helpers and the @After
 * method, so it must be set before any helper runs.
 */
package com.mathworks.activationclient;

import static com.mathworks.activationclient.resources.CommercialActivationComponentName.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mathworks.instutil.MachineInfo;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/** The wizard's jobs, driven through ActivationApplication.main. */
public class WizardTest {
    private WizardDriver d;

    /**
     * Runs even when the test fails, so dialogs, the application thread and the temporary root
     * never carry over to the next test.
     */
    @After
    public void stop() throws Exception {
        d.stop();
    }

    /**
     * Returns the started driver so a test can chain calls, e.g. start().panel(...).
     */
    private WizardDriver start(final String... args) throws Exception {
        d = new WizardDriver();
        return d.main(args);
    }

    /**
     * Written under d.root so that stop deletes it. The text has a SERVER line and one INCREMENT
     * line for feature FEAT, whose INCREMENT text offlineLicenceFileInstalled later looks for in
     * the installed copy.
     */
    private File networkLicence() throws Exception {
        final File f = new File(d.root, "network.lic");
        Files.write(f.toPath(), "SERVER lichost ANY 27000\nINCREMENT FEAT vendor 1 permanent 5\n".getBytes());
        return f;
    }

    private void offlineOptions() throws Exception {
        // Each click returns before the wizard reacts. The panel wait at the end is what makes the
        // next step see the options screen.
        d.click(AC_WELCOME_OFFLINE_RB);
        d.click(AC_WELCOME_NEXT_BUTTON);
        d.panel(AC_OPTIONS_PANEL);
    }

    private void installFromFile() throws Exception {
        offlineOptions();
        // Matched by button text, not component name. The path typed next is the licence file just
        // written under the root.
        d.click("I have a license file:");
        d.type(AC_OPTIONS_LICENSE_FIELD, networkLicence().getPath());
        d.click(AC_OPTIONS_NEXT_BUTTON);
        d.panel(FINAL_PANEL);
    }

    private void signIn() throws Exception {
        // The offline radio button is not touched, and on this route Next leads to the login
        // panel.
        d.click(AC_WELCOME_NEXT_BUTTON);
        d.panel(AC_LOGIN_PANEL);
    }

    // job: the wizard opens on the welcome screen
    @Test
    public void opensOnWelcome() throws Exception {
        start().panel(AC_WELCOME_PANEL);
    }

    // job: offline, a network licence file given on the options screen is installed under <root>/licenses
    @Test
    public void offlineLicenceFileInstalled() throws Exception {
        start();
        installFromFile();
        // Any file name ending in .lic is accepted. A missing licenses folder makes listFiles
        // return null, and an empty one has no element [0], so either case fails the test with an
        // exception.
        final File lic = new File(d.root, "licenses").listFiles((dir, n) -> n.endsWith(".lic"))[0];
        assertTrue(new String(Files.readAllBytes(lic.toPath())).contains("INCREMENT FEAT vendor"));
    }

    // job: offline without a licence file shows the next steps with this machine's host id
    @Test
    public void offlineWithoutFileShowsHostId() throws Exception {
        start();
        offlineOptions();
        d.click("I do not have a license file");
        d.click(AC_OPTIONS_NEXT_BUTTON);
        d.panel(STEPS_PANEL);
        // The expected host id comes from MachineInfo. The assertFalse guards against an empty id,
        // which every text contains, so the check would pass trivially.
        final String id = new MachineInfo(null).getLockingString();
        assertFalse(id.isEmpty());
        assertTrue(d.text(STEPS_TEXT_PANE).contains(id));
    }

    // job: online sign-in, two-step code, then the licence server's refusal is shown
    @Test
    public void onlineSignInEndsInRefusal() throws Exception {
        start();
        signIn();
        d.type(AC_LOGIN_EMAIL_FIELD, "me@example.com");
        d.type(AC_LOGIN_PASSWORD_FIELD, "secret");
        d.click(AC_LOGIN_NEXT_BUTTON);
        d.panel(TWO_STEP_VERIFICATION_PANEL);
        d.type(TWO_SV_CODE_TEXT_FIELD, "123456");
        d.click(AC_2SV_NEXT_BUTTON);
        // closeDialog waits for the option pane, presses OK and returns its message. The test
        // passes only if that message names the refused call getEntitlements.
        assertTrue(d.closeDialog().contains("refused getEntitlements"));
    }

    // job: creating an account ends in the licence server's refusal
    @Test
    public void createAccountEndsInRefusal() throws Exception {
        start();
        signIn();
        // Chooses account creation by its button text before Next, so Next leads to the create
        // panel instead of signing in.
        d.click("Create an account");
        d.click(AC_LOGIN_NEXT_BUTTON);
        d.panel(AC_CREATE_PANEL);
        // Every field of the create form gets the same address-shaped value, so the email and
        // retyped email match, and so do the password and retyped password.
        for (Object f : new Object[] {AC_CREATE_EMAIL_FIELD, AC_CREATE_RETYPE_EMAIL_FIELD, AC_CREATE_PASSWORD_FIELD,
            AC_CREATE_RETYPE_PASSWORD_FIELD, AC_CREATE_FIRST_NAME_FIELD, AC_CREATE_LAST_NAME_FIELD,
            AC_CREATE_ACTIVATION_KEY_FIELD}) {
            d.type(f, "x@y.z");
        }
        d.click(AC_CREATE_NEXT_BUTTON);
        assertTrue(d.closeDialog().contains("refused createProfileForSelf"));
    }

    // job: Finish with "start" ticked runs <root>/bin/matlab
    @Test
    public void finishStartsLauncher() throws Exception {
        start();
        // The launcher is a shell script under <root>/bin that creates the started marker file. It
        // must exist and be executable before Finish is clicked, and running it needs /bin/sh.
        final File started = new File(d.root, "started");
        final File bin = new File(d.root, "bin");
        bin.mkdir();
        final File script = new File(bin, "matlab");
        Files.write(script.toPath(), ("#!/bin/sh\ntouch '" + started + "'\n").getBytes());
        script.setExecutable(true);
        installFromFile();
        d.click(FINAL_START_MATLAB_CHECKBOX);
        d.click(FINAL_FINISH_BUTTON);
        // started::exists yields Boolean.FALSE until the script has run, which until keeps
        // polling, so the test fails by timeout if the launcher never starts.
        d.until(started::exists);
    }

    // job: Help asks the browser stand-in for the screen's help page under <root>/help
    @Test
    public void helpAsksBrowserForPage() throws Exception {
        start().click(AC_WELCOME_HELP_BUTTON);
        // The expected page is built with File.toURI, the form of URI the log line must contain.
        // The log is polled because the line may be written after the click returns.
        final String page = new File(d.root, "help/activation/welcome.html").toURI().toString();
        d.until(() -> d.log().contains("No browser could be opened for: " + page));
    }

    // job: a -propertiesFile value reaches the model (a token skips sign-in and goes to the licence server)
    @Test
    public void propertiesFileReachesModel() throws Exception {
        // start() cannot be used here: the properties file must be written into d.root, which
        // exists only once the driver is constructed and before main runs.
        d = new WizardDriver();
        final File props = new File(d.root, "ac.properties");
        Files.write(props.toPath(), "securityToken=tok\n".getBytes());
        d.main("-propertiesFile", props.getPath());
        // No login fields are filled; the refusal dialog is expected straight after Next on the
        // welcome screen.
        d.click(AC_WELCOME_NEXT_BUTTON);
        assertTrue(d.closeDialog().contains("refused getEntitlements"));
    }
}
