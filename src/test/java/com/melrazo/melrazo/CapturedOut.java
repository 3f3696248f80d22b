/*
 * Copies everything written to System.out into an in-memory buffer so that tests can read printed
 * text back. install() replaces System.out, at most once per JVM, with a stream that passes each
 * byte to the previous stream and appends it to COPY. lastMatch then scans everything gathered so
 * far, and both sides lock on COPY, so a read never sees a half-written append.
 */
package com.melrazo.melrazo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Keeps a copy of standard output, where the stand-ins print the SMS they "send". */
final class CapturedOut {
    /**
     * Never cleared, so lastMatch also sees output from every earlier test in the same JVM.
     */
    private static final ByteArrayOutputStream COPY = new ByteArrayOutputStream();

    private static boolean installed;

    static synchronized void install() {
        // The flag stops a second call from wrapping the copying stream around itself, which would
        // duplicate every byte in COPY.
        if (installed) {
            return;
        }
        installed = true;
        final PrintStream original = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                original.write(b);
                synchronized (COPY) {
                    COPY.write(b);
                }
            }

            @Override
            public void write(byte[] b, int off, int len) {
                original.write(b, off, len);
                synchronized (COPY) {
                    COPY.write(b, off, len);
                }
            }
        }, true, StandardCharsets.UTF_8));
    }

    private CapturedOut() {
    }

    /**
     * Returns group 1 of the last match in the whole captured text, or null when nothing matches.
     * The regex must define a capturing group, or m.group(1) throws.
     */
    static String lastMatch(String regex) {
        String text;
        synchronized (COPY) {
            text = COPY.toString(StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile(regex).matcher(text);
        String found = null;
        while (m.find()) {
            found = m.group(1);
        }
        return found;
    }
}
