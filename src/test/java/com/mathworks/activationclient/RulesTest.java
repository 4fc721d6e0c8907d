/*
 * Checks rules of the activation client without showing any window. Argument and properties-file
 * parsing are called directly. The other tests build the view, the web-service caller and the
 * model through the default component factory, as the program does, and attach a list that
 * collects every message the model sends. Most checks drive the model through its setters and then
 * inspect the last message, by class name or by its error text.
 */
package com.mathworks.activationclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.activationclient.model.message.ActivationMessage;
import com.mathworks.activationclient.model.message.ErrorMessage;
import com.mathworks.instutil.InstutilResourceKeys;
import com.mathworks.instutil.services.ServiceThreadState;
import com.mathworks.instwiz.WILogger;
import com.mathworks.instwiz.WIResourceBundle;
import com.mathworks.mlwebservices.DefaultActivationService;
import com.mathworks.mlwebservices.DefaultLoginService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RulesTest {
    private static final String RES = "com.mathworks.activationclient.resources.RES_activationclient";
    /**
     * Host id written into the test licences; the licence-file test expects it to differ from this
     * machine's.
     */
    private static final String OTHER_HOST = "0a0b0c0d0e0f";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Empty properties shared by the factory and the activation service.
     */
    private final Properties props = new Properties();
    /**
     * The services get fixed version strings and a null proxy configuration.
     */
    private final DefaultActivationClientComponentFactory factory = new DefaultActivationClientComponentFactory(
            props, new DefaultActivationService("1.0", "os", props, null), new DefaultLoginService(null, "1.0"), null);
    /**
     * Both are set only as side effects, res by view and caller by model, so those must run before
     * either field is read.
     */
    private WIResourceBundle res;
    private WebServiceCaller caller;

    /**
     * Each call makes a fresh bundle and a logger writing to a new temporary file, then an
     * application view with both flags false.
     */
    private ApplicationView view() throws Exception {
        res = new WIResourceBundle(RES, null, null);
        final WILogger logger = new WILogger("test", "test.log");
        logger.setLogPath(tmp.newFile().getPath());
        return factory.createApplicationView(res, logger, false, false);
    }

    /** The model as the program joins it, with its observer's messages collected into sent. */
    private ActivationModel model(final ApplicationView view, final List<ActivationMessage> sent) {
        // The model is built on this same caller, so logins through it change the model's account,
        // which loginReusesTokenOnlyForSameCredentials relies on.
        caller = factory.createWebServiceCaller(view);
        final ActivationModel model = factory.createActivationModel(view, caller);
        model.attach(sent::add);
        return model;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, so callers need at least one message
     * sent.
     */
    private static Object last(final List<?> list) {
        return list.get(list.size() - 1);
    }

    // Switches: shorthands, bare switch is "true", stray tokens skipped, a '-' value is not taken, repeats overwrite.
    @Test
    public void argumentsBecomeProperties() {
        final Properties p = new Properties();
        // Trace: stray has no dash and is skipped, and -silent alone becomes isSilent=true. -file
        // is followed by -x, which is not taken as its value, so it gives licenseFile=true and
        // then x=true. The second -key replaces A with B, and -v alone gives verbose=true.
        ActivationApplication.argv2Properties(p,
                Arrays.asList("stray", "-silent", "-key", "A", "-file", "-x", "-key", "B", "-activateCommand", "c", "-v"));
        final Properties expected = new Properties();
        for (final String[] kv : new String[][] {{"isSilent", "true"}, {"activationKey", "B"}, {"licenseFile", "true"},
                {"x", "true"}, {"activateCommand", "c"}, {"verbose", "true"}}) {
            expected.setProperty(kv[0], kv[1]);
        }
        assertEquals(expected, p);
    }

    // Properties file: Windows paths keep their backslashes, CRLF line ends end the values.
    @Test
    public void propertiesFileKeepsWindowsPaths() throws Exception {
        final Properties p = new Properties();
        // Plain Properties.load treats backslashes as escapes, so the \n inside the first path
        // would become a line break and the other backslashes would vanish. The test expects the
        // wrapped stream to keep them.
        p.load(new PropertiesFileSeparatorStream(new ByteArrayInputStream(
                "licenseFile=C:\\lic\\new.lic\r\nmatlabRoot=D:\\tools\\prog\r\n".getBytes(StandardCharsets.UTF_8))));
        assertEquals("C:\\lic\\new.lic", p.getProperty("licenseFile"));
        assertEquals("D:\\tools\\prog", p.getProperty("matlabRoot"));
    }

    // setInitialState: the start-state message for none / token / key / token+key / token+id / id; -id then -type.
    @Test
    public void initialStateFollowsGivenValues() {
        // The columns are token, activation key, entitlement id, and the expected simple class
        // name of the last message.
        final String[][] cases = {{null, null, null, "StartStateStandard"}, {"tok", null, null, "StartStateToken"},
                {null, "KEY", null, "StartStateKey"}, {"tok", "KEY", null, "StartStateTokenKey"},
                {"tok", null, "12", "StartStateTokenId"}, {null, null, "12", "StartStateId"}};
        for (final String[] c : cases) {
            final List<ActivationMessage> sent = new ArrayList<ActivationMessage>();
            // Start state needs no view, so null is passed.
            final ActivationModel model = model(null, sent);
            if (c[0] != null) model.setSecurityToken(c[0]);
            if (c[1] != null) model.setInitialActivationKey(c[1]);
            if (c[2] != null) model.setEntitlement(c[2]);
            model.setInitialState();
            // The row itself is the failure message, so a failure shows which case broke.
            assertEquals(Arrays.toString(c), c[3], last(sent).getClass().getSimpleName());
        }
        // -id with -type at start: the id is selected before any list exists, so the type can be set on it.
        final List<ActivationMessage> sent = new ArrayList<ActivationMessage>();
        final ActivationModel model = model(null, sent);
        // The id is set before the type; the type then sends DcSelected followed by InuSelected as
        // the last message.
        model.setEntitlement("12");
        model.setActivationTypeDc();
        assertEquals("12", model.getEntitlement().getId());
        assertEquals("InuSelected", last(sent).getClass().getSimpleName());
        assertEquals("DcSelected", sent.get(sent.size() - 2).getClass().getSimpleName());
    }

    // ActivateFromLicenseFileState: folder, empty file and a file locked to another host refused; a network licence accepted.
    @Test
    public void licenseFileStateChecksTheFile() throws Exception {
        final List<ActivationMessage> sent = new ArrayList<ActivationMessage>();
        // view() also sets res, which the error texts below are looked up in.
        final ActivationModel model = model(view(), sent);
        model.setRootDir(tmp.getRoot().getPath());
        // Choosing offline and then licence-file mode puts the model in the state whose activate
        // checks the file.
        model.setActivatingOnline(false);
        model.activatingFromLicenseFile();
        final String folder = tmp.newFolder().getPath();
        // Each activate sets a new file, and each refusal is checked against the error text on the
        // following line.
        assertFalse(activate(model, folder));
        assertEquals(InstutilResourceKeys.ERROR_LICENSEFILE_FOLDER.getString(folder), error(sent));
        assertFalse(activate(model, write("")));
        assertEquals(res.getString("error.license"), error(sent));
        // An uncounted INCREMENT locked to the other host is refused as invalid.
        assertFalse(activate(model, write("INCREMENT f v 1.0 permanent uncounted HOSTID=" + OTHER_HOST + "\n")));
        assertEquals(res.getString("license.invalid.message"), error(sent));
        // Clearing drops the earlier errors, so the check below sees only messages from the
        // accepted file.
        sent.clear();
        // A SERVER line with a counted INCREMENT is accepted even though both name the other host.
        assertTrue(activate(model, write("SERVER licsrv " + OTHER_HOST + " 27000\n"
                + "INCREMENT f v 1.0 permanent 5 HOSTID=" + OTHER_HOST + "\n")));
        assertFalse(sent.stream().anyMatch(m -> m instanceof ErrorMessage));
    }

    /**
     * Each call writes to a new temporary file, so earlier files stay as they were.
     */
    private String write(final String text) throws Exception {
        final File f = tmp.newFile();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    private static boolean activate(final ActivationModel model, final String file) {
        model.setLicenseFile(file);
        return model.activate();
    }

    private static String error(final List<ActivationMessage> sent) {
        return ((ErrorMessage) last(sent)).getMessage();
    }

    // login reuses the saved token for the same e-mail (any case) and password; another password signs in again.
    @Test
    public void loginReusesTokenOnlyForSameCredentials() throws Exception {
        final ActivationModel model = model(view(), new ArrayList<ActivationMessage>());
        // The first login stores a security token on the model's account.
        assertEquals(ServiceThreadState.SUCCESS, caller.login("me@example.com", "pw"));
        final String token = model.getAccount().getSecurityToken();
        // Same password with the e-mail in a different case: the token must be unchanged.
        assertEquals(ServiceThreadState.SUCCESS, caller.login("ME@Example.com", "pw"));
        assertEquals(token, model.getAccount().getSecurityToken());
        // Another password must sign in again and give a different token.
        assertEquals(ServiceThreadState.SUCCESS, caller.login("me@example.com", "pw2"));
        assertNotEquals(token, model.getAccount().getSecurityToken());
    }
}
