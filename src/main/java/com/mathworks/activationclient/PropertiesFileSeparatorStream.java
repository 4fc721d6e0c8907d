/*
 * Input filter placed in front of a properties file so that its backslashes reach Properties.load
 * unchanged. After each backslash it looks one byte ahead, and it keeps the extra backslash in a
 * flag until the next read.
 */
package com.mathworks.activationclient;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Reads a properties file so that Properties.load keeps each backslash as written, e.g. in a
 * Windows path C:\foo\bar. Every backslash is doubled, except one right before a line end,
 * which stays a line continuation.
 */
final class PropertiesFileSeparatorStream extends InputStream
{
    private final PushbackInputStream in;
    /** True when the second half of a doubled backslash is still to be returned. */
    private boolean doubled = false;

    PropertiesFileSeparatorStream(final InputStream in)
    {
        this.in = new PushbackInputStream(in);
    }

    @Override
    public int read() throws IOException
    {
        if (doubled) {
            doubled = false;
            return '\\';
        }
        final int c = in.read();
        if (c == '\\') {
            final int next = in.read();
            if (next != -1) {
                // Put back so that the following read returns it as an ordinary byte.
                in.unread(next);
            }
            // Example: the bytes a\b come out as a, \, \, b; a backslash followed by \n comes out
            // as the backslash and \n only. At end of stream next is -1, so a final backslash is
            // doubled too.
            doubled = next != '\n' && next != '\r';
        }
        return c;
    }
}
