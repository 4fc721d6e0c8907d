/*
 * Drives the activation wizard from JUnit. main or run starts the application on a daemon thread,
 * then polls until a showing InstWizard has a current panel, and keeps that window as the one
 * every lookup searches. All waiting goes through until, which evaluates a condition on the Swing
 * event thread every 50 ms until it yields something other than null or false, and fails after
 * WAIT_MILLIS. Components are found by name or button text, and option panes are found in any
 * window. Each driver owns a fresh temporary root and log, and stop must run last to close
 * dialogs, end the wizard, join the thread and delete the root.
 */
package com.mathworks.activationclient;

import static org.junit.Assert.fail;

import com.mathworks.instwiz.InstWizard;
import com.mathworks.instwiz.WIPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Runs the wizard on a background thread and drives it by component name or button text. */
final class WizardDriver {
    /**
     * Bounds each until call and the join in stop, in milliseconds (20 s).
     */
    private static final long WAIT_MILLIS = 20000;

    /**
     * Temporary folder given to the application as -root. Tests put licence, bin and help content
     * under it, and stop deletes the whole tree.
     */
    final File root;
    /**
     * Given to the application as -logFile. Only the path is set here: the application creates the
     * file, and log() reads it.
     */
    final File log;
    private Thread thread;
    private InstWizard wizard;

    /**
     * Every driver gets its own new temporary folder, so tests never share files.
     */
    WizardDriver() throws Exception {
        root = Files.createTempDirectory("ac-root").toFile();
        log = new File(root, "ac.log");
    }

    WizardDriver main(final String... args) throws Exception {
        // The list is copied into an ArrayList because the fixed-size list from Arrays.asList
        // would reject addAll. The driver's -root and -logFile come first and the caller's
        // arguments follow, e.g. main("-propertiesFile", p) passes -root <root> -logFile <log>
        // -propertiesFile p.
        final List<String> all = new ArrayList<String>(Arrays.asList("-root", root.getPath(), "-logFile", log.getPath()));
        all.addAll(Arrays.asList(args));
        return run(() -> ActivationApplication.main(all.toArray(new String[0])));
    }

    /**
     * Starts body on a daemon thread, so an application thread that never returns cannot keep the
     * JVM alive. It then blocks until the wizard window is up and returns this for chaining.
     */
    WizardDriver run(final Runnable body) throws Exception {
        thread = new Thread(body);
        thread.setDaemon(true);
        thread.start();
        wizard = until(() -> {
            for (Frame f : Frame.getFrames()) {
                // Requiring a current panel as well as a showing frame means later panel() calls
                // and until's timeout message never meet a null card.
                if (f.isShowing() && f instanceof InstWizard && ((InstWizard) f).getCardPanel().getCurrentPanel() != null) {
                    return (InstWizard) f;
                }
            }
            return null;
        });
        return this;
    }

    /**
     * Conditions run on the event dispatch thread through invokeAndWait, so until must not be
     * called from that thread. The one-element array carries the result out of the lambda. Any
     * exception from the condition counts as not ready, so conditions may dereference components
     * that do not exist yet. A result ends the wait unless it is null or Boolean.FALSE, which lets
     * one method serve both component lookups and boolean checks (those return Boolean.TRUE).
     */
    @SuppressWarnings("unchecked")
    <T> T until(final Callable<T> c) throws Exception {
        final long end = System.currentTimeMillis() + WAIT_MILLIS;
        final Object[] r = new Object[1];
        while (true) {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    r[0] = c.call();
                } catch (Exception e) {
                    r[0] = null;
                }
            });
            if (r[0] != null && !Boolean.FALSE.equals(r[0])) {
                return (T) r[0];
            }
            // The deadline is checked only after an attempt, so a condition always runs at least
            // once. The failure names the current panel, or null before run has found the wizard.
            if (System.currentTimeMillis() > end) {
                fail("timed out on " + (wizard == null ? null : wizard.getCardPanel().getCurrentPanel().getName()));
            }
            // Sleeps on the calling thread, leaving the event thread free to update the screen
            // between attempts.
            Thread.sleep(50);
        }
    }

    /**
     * Waits until the wizard's current card has the given name, compared with name.toString(), and
     * returns that panel.
     */
    WIPanel panel(final Object name) throws Exception {
        return until(() -> {
            final WIPanel p = wizard.getCardPanel().getCurrentPanel();
            return p.getName().equals(name.toString()) ? p : null;
        });
    }

    /**
     * The cast is unchecked: asking for the wrong component type fails with ClassCastException at
     * the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    <T extends Component> T find(final Object nameOrText) throws Exception {
        return (T) until(() -> lookup(nameOrText));
    }

    /**
     * Searches depth-first from the wizard window. The first showing component whose name matches
     * wins, or the first button whose accessible name matches (for a button with no accessible
     * name set, Swing gives its text). The isShowing test skips components on hidden cards.
     * Returns null when nothing matches, which until treats as not ready.
     */
    private Component lookup(final Object nameOrText) {
        final String s = nameOrText.toString();
        return find(wizard, c -> c.isShowing() && (s.equals(c.getName())
                || c instanceof AbstractButton && s.equals(c.getAccessibleContext().getAccessibleName())));
    }

    /**
     * Pre-order search: a component is tested before its children, and children in container
     * order, so the outermost, earliest match is returned. Returns null when none matches.
     */
    private static Component find(final Component c, final Predicate<Component> p) {
        if (p.test(c)) {
            return c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                final Component found = find(child, p);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void click(final Object nameOrText) throws Exception {
        // A missing component makes f.isEnabled() throw, which until treats like a disabled one,
        // so this waits for the button both to exist and to be enabled. The target must be an
        // AbstractButton or the cast fails.
        final AbstractButton b = until(() -> {
            final Component f = lookup(nameOrText);
            return f.isEnabled() ? (AbstractButton) f : null;
        });
        // invokeLater rather than invokeAndWait, so a modal dialog opened by the click cannot
        // block the test thread. Callers wait for the outcome with panel or closeDialog.
        SwingUtilities.invokeLater(b::doClick);
    }

    void type(final Object name, final String text) throws Exception {
        final JTextComponent t = find(name);
        // Waits for setText to finish on the event thread, so a following click sees the new text.
        SwingUtilities.invokeAndWait(() -> t.setText(text));
    }

    String text(final Object name) throws Exception {
        final JTextComponent t = find(name);
        // Any non-null text, even an empty one, ends the wait.
        return until(t::getText);
    }

    /**
     * Looks through all showing windows, not just the wizard, because option panes sit in their
     * own dialogs. Returns the first JOptionPane found, or null.
     */
    private static JOptionPane shownPane() {
        for (Window w : Window.getWindows()) {
            final Component pane = w.isShowing() ? find(w, c -> c instanceof JOptionPane) : null;
            if (pane != null) {
                return (JOptionPane) pane;
            }
        }
        return null;
    }

    String closeDialog() throws Exception {
        final JOptionPane pane = until(WizardDriver::shownPane);
        // String.valueOf turns a non-string message into text and a null one into "null".
        final String message = String.valueOf(pane.getMessage());
        // Setting the value is what closes a dialog built by JOptionPane. It is posted to the
        // event thread without waiting; the next line does the waiting, so a later call cannot
        // find this same pane again.
        SwingUtilities.invokeLater(() -> pane.setValue(JOptionPane.OK_OPTION));
        until(() -> !pane.isShowing());
        return message;
    }

    /**
     * Reads the whole log with the platform charset. Before the application has written the file
     * this throws, which inside until just means not ready yet.
     */
    String log() throws Exception {
        return new String(Files.readAllBytes(log.toPath()));
    }

    void stop() throws Exception {
        // shownPane is looked up again after each close, and closeDialog waits for each pane to
        // hide, so the loop ends once no dialog is left.
        for (JOptionPane pane = shownPane(); pane != null; pane = shownPane()) {
            closeDialog();
        }
        // wizard is null when run timed out before finding a window, and thread is null when run
        // was never called; stop still deletes the root in both cases.
        if (wizard != null) {
            wizard.done();
        }
        if (thread != null) {
            // Bounded by WAIT_MILLIS, so a hung application thread delays the test at most that
            // long.
            thread.join(WAIT_MILLIS);
        }
        // In natural order a parent path sorts before the paths inside it, so reversing the order
        // deletes files and subfolders before the folders holding them. The result of each delete
        // is ignored.
        Files.walk(root.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
}
