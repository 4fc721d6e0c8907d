// Working replacement: parses licence text.
package com.mathworks.instutil.licensefiles;

import com.mathworks.instutil.Machine;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads licence text made of lines such as
 * <pre>
 * # comment
 * SERVER host hostid port
 * INCREMENT feature vendor version expiry count [NAME=value | NAME="value value" ...]
 * FEATURE ...   (same as INCREMENT)
 * </pre>
 * A line ending in a backslash goes on on the next line. The count is "uncounted", 0 or a
 * number; one or more makes the entry a network entry. HOSTID=id (or HOSTID="id id ...") locks the
 * entry to machines; every id counts, ANY or DEMO too, and it matches a machine only when it is
 * the machine's locking string or Ethernet address (case and ':'/'-' separators ignored).
 * USER_BASED=login (or USER_BASED="login login ...") makes it a named-user entry for those logins.
 */
public class LicenseFileParserImpl implements LicenseFileParser {

    private static final Pattern TOKEN = Pattern.compile("(?:[^\\s\"]+|\"[^\"]*\")+");
    private static final Pattern POSITIVE = Pattern.compile("0*[1-9][0-9]*");

    public boolean hasCountedIncrementLine(final String licenseText) {
        for (final LicenseInfo info : parseLicenseString(licenseText)) {
            if (info.isNetworkLicense()) {
                return true;
            }
        }
        return false;
    }

    public boolean containsServerLine(final String licenseText) {
        for (final List<String> line : lines(licenseText)) {
            if (line.get(0).equalsIgnoreCase("SERVER")) {
                return true;
            }
        }
        return false;
    }

    /**
     * @throws UncheckedIOException when the file cannot be read
     */
    public List<LicenseInfo> parseLicenseFile(final File file) {
        try {
            return parseLicenseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public List<LicenseInfo> parseLicenseString(final String licenseText) {
        final List<LicenseInfo> entries = new ArrayList<LicenseInfo>();
        for (final List<String> line : lines(licenseText)) {
            if (line.get(0).equalsIgnoreCase("INCREMENT") || line.get(0).equalsIgnoreCase("FEATURE")) {
                entries.add(new Entry(line));
            }
        }
        return entries;
    }

    /**
     * @return the tokens of each logical line (continuations joined; blank and comment lines
     *         dropped); null text has none
     */
    private static List<List<String>> lines(final String text) {
        final List<List<String>> lines = new ArrayList<List<String>>();
        if (text == null) {
            return lines;
        }
        for (final String line : text.replaceAll("\\\\[ \\t]*\\r?\\n", " ").split("\\r?\\n")) {
            final List<String> tokens = new ArrayList<String>();
            final Matcher m = TOKEN.matcher(line);
            while (m.find()) {
                tokens.add(m.group());
            }
            if (!tokens.isEmpty() && !tokens.get(0).startsWith("#")) {
                lines.add(tokens);
            }
        }
        return lines;
    }

    private static String normalise(final String id) {
        return id == null ? "" : id.replaceAll("[:-]", "").toLowerCase(Locale.ROOT);
    }

    private static final class Entry implements LicenseInfo {
        private final String fFeature;
        private final boolean fCounted;
        private final List<String> fHostIds = new ArrayList<String>();
        private final List<String> fUsers = new ArrayList<String>();
        private boolean fUserBased;

        Entry(final List<String> tokens) {
            fFeature = tokens.size() > 1 ? tokens.get(1) : "";
            fCounted = tokens.size() > 5 && POSITIVE.matcher(tokens.get(5)).matches();
            for (final String token : tokens.subList(1, tokens.size())) {
                final int eq = token.indexOf('=');
                final String name = eq < 0 ? token : token.substring(0, eq);
                final List<String> values = new ArrayList<String>();
                for (final String v : (eq < 0 ? "" : token.substring(eq + 1)).replace('"', ' ').trim().split("\\s+")) {
                    if (!v.isEmpty()) {
                        values.add(v);
                    }
                }
                if (eq > 0 && name.equalsIgnoreCase("HOSTID")) {
                    fHostIds.addAll(values);
                } else if (name.equalsIgnoreCase("USER_BASED")) {
                    fUserBased = true;
                    fUsers.addAll(values);
                }
            }
        }

        public String getFeatureName() {
            return fFeature;
        }

        public boolean isNetworkLicense() {
            return fCounted;
        }

        public Collection<String> getLockingStrings() {
            return Collections.unmodifiableList(fHostIds);
        }

        public boolean isLockedToMachine(final Machine machine) {
            if (machine == null) {
                return false;
            }
            final String lock = normalise(machine.getLockingString());
            final String mac = normalise(machine.getEthernetAddress());
            for (final String id : fHostIds) {
                final String n = normalise(id);
                if (!n.isEmpty() && (n.equals(lock) || n.equals(mac))) {
                    return true;
                }
            }
            return false;
        }

        public boolean isSNULicense() {
            return fUserBased;
        }

        public boolean isLockedToUserLoginName(final String loginName) {
            return fUsers.contains(loginName);
        }
    }
}
