/*
 * Runs the program's main entry in silent mode, as a command line would, with a new log file and a
 * temporary root each time. It captures what main prints to standard output. Tests check the
 * success or failure line from the resource bundle, the text written to the log, and any licence
 * file installed under the root.
 */
package com.mathworks.activationclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SilentActivationTest {
    private static final ResourceBundle RES =
            ResourceBundle.getBundle("com.mathworks.activationclient.resources.RES_activationclient");
    /**
     * A SERVER line and two counted INCREMENT lines; the offline test compares the installed copy
     * with these bytes.
     */
    private static final String NETWORK_LICENSE = "SERVER licsrv 0a0b0c0d0e0f 27000\n"
            + "INCREMENT featA vendor 1.0 permanent 5\nINCREMENT featB vendor 1.0 permanent 2\n";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Path of the latest run's log; logText reads it, so it must follow the run it checks.
     */
    private String log;

    /** Runs main silently with a fresh log file; returns what it printed. */
    private String run(final String... args) throws Exception {
        log = tmp.newFile().getPath();
        // Every run is silent and gets its log and root from switches; a test's own arguments come
        // after, adding a command, key or file.
        final List<String> all = new ArrayList<String>(Arrays.asList("-silent", "-logFile", log,
                "-root", tmp.getRoot().getPath()));
        all.addAll(Arrays.asList(args));
        final PrintStream old = System.out;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Standard output is swapped for a UTF-8 buffer and restored in finally, even if main
        // throws.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            ActivationApplication.main(all.toArray(new String[0]));
        } finally {
            System.setOut(old);
        }
        return out.toString("UTF-8");
    }

    private String logText() throws Exception {
        return new String(Files.readAllBytes(new File(log).toPath()), StandardCharsets.UTF_8);
    }

    private void assertFailed(final String out) {
        // The failure line names the log path, filled into the bundle pattern by MessageFormat.
        assertTrue(out, out.contains(MessageFormat.format(RES.getString("log.silent.fail"), log)));
    }

    // S1: activateOffline installs the licence file (command and file from -propertiesFile, root and log from switches).
    @Test
    public void offlineInstallsLicenseUnderRoot() throws Exception {
        final File lic = tmp.newFile("given.lic");
        Files.write(lic.toPath(), NETWORK_LICENSE.getBytes(StandardCharsets.UTF_8));
        final File props = tmp.newFile("activate.properties");
        // The command and the licence file come only from the properties file, while root and log
        // still come from switches.
        Files.write(props.toPath(), ("activateCommand=activateOffline\nlicenseFile=" + lic.getPath() + "\n")
                .getBytes(StandardCharsets.UTF_8));
        final String out = run("-propertiesFile", props.getPath());
        assertTrue(out, out.contains(RES.getString("log.silent.success")));
        // Exactly one file must appear in the licenses folder under root, byte for byte the given
        // licence.
        final File[] installed = new File(tmp.getRoot(), "licenses").listFiles();
        assertEquals(1, installed.length);
        assertArrayEquals(Files.readAllBytes(lic.toPath()), Files.readAllBytes(installed[0].toPath()));
    }

    // S2-S4: each online command reaches its own licence-server call, whose refusal is logged and ends in the failure line.
    @Test
    public void onlineCommandsRefusedByLicenseServer() throws Exception {
        // Each pair is a silent command and the licence-server call whose refusal the log must
        // name.
        final String[][] cases = {{"activateDcAnon", "activateAnonymous"}, {"activateTrials", "activateSelf"},
                {"activateDCOnline", "activateINUManaged"}};
        for (final String[] c : cases) {
            // A key and a token are given, so each command gets as far as its server call.
            final String out = run("-activateCommand", c[0], "-key", "KEY-1", "-token", "tok");
            assertFailed(out);
            final String text = logText();
            assertTrue(text, text.contains(RES.getString("log.silent.serviceFailure")));
            assertTrue(text, text.contains("Error 1: The licence server refused " + c[1]));
        }
        // Without -key the run fails, and the log reports the missing activation key.
        assertFailed(run("-activateCommand", "activateDcAnon"));
        assertTrue(logText().contains(RES.getString("log.silent.missingAK")));
    }

    // Silent runs with no command or an unreadable licence file end in the failure line naming the log.
    @Test
    public void noCommandOrMissingFileFails() throws Exception {
        assertFailed(run());
        assertTrue(logText().contains(RES.getString("log.silent.noCommandDefined")));
        // The licence path points at a file that is never created.
        assertFailed(run("-activateCommand", "activateOffline", "-file", new File(tmp.getRoot(), "none.lic").getPath()));
        assertTrue(logText().contains(RES.getString("log.silent.exception")));
        // A failed offline run leaves no licenses folder behind.
        assertTrue(!new File(tmp.getRoot(), "licenses").exists());
    }
}
