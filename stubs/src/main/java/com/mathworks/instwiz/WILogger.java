// Working replacement: a java.util.logging logger that writes one log file.
package com.mathworks.instwiz;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

/**
 * Writes to the file set by setLogPath, by default logFileName in java.io.tmpdir. The file is
 * opened (for appending) by start and closed by exit.
 */
public class WILogger extends Logger {

    private String fLogPath;
    private StreamHandler fHandler;

    public WILogger(final String loggerName, final String logFileName) {
        super(loggerName, null);
        setUseParentHandlers(false);
        fLogPath = new File(System.getProperty("java.io.tmpdir"), logFileName).getPath();
    }

    /**
     * Writes to path from now on.
     */
    public synchronized void setLogPath(final String path) {
        fLogPath = path;
        if (fHandler != null) {
            close();
            open();
        }
    }

    public synchronized String getLogPath() {
        return fLogPath;
    }

    /**
     * @param levelName a java.util.logging level name, any case; any other value (such as "true")
     *                  logs everything
     */
    public void setLevel(final String levelName) {
        Level level;
        try {
            level = Level.parse(levelName.toUpperCase(Locale.ROOT));
        } catch (final IllegalArgumentException e) {
            level = Level.ALL;
        }
        setLevel(level);
    }

    /**
     * Opens the log file if it is not open and writes message.
     */
    public synchronized void start(final String message) {
        if (fHandler == null) {
            open();
        }
        info(message);
    }

    /**
     * Writes an end line and closes the log file.
     */
    public synchronized void exit() {
        info("Log closed");
        close();
    }

    private void open() {
        try {
            fHandler = new StreamHandler(new FileOutputStream(fLogPath, true), new SimpleFormatter()) {
                @Override
                public synchronized void publish(final LogRecord record) {
                    super.publish(record);
                    flush();
                }
            };
            fHandler.setLevel(Level.ALL);
            addHandler(fHandler);
        } catch (final IOException e) {
            System.err.println("Cannot write the log file " + fLogPath + ": " + e.getMessage());
        }
    }

    private void close() {
        if (fHandler != null) {
            removeHandler(fHandler);
            fHandler.close();
            fHandler = null;
        }
    }
}
