/*
 * Writes to android.util.Log under one tag and prefixes every message with a bracketed list of the
 * given class names. The lowest loggable level is found once, in the constructor. debug checks
 * against that level, while error always writes.
 */
package util.log;

import logsink.LogSink;

import android.util.Log;

import java.util.Locale;

/**
 * Logger that prefixes messages with the given categories.
 */
public class TaggedLogger {

    private final String tag;
    private final String prefix;
    private final int level;
    private final LogSink sink;

    public TaggedLogger(final String tag, final String... classnames) {
        final String prefix;
        if (classnames.length == 0) {
            prefix = "";
        } else {
            final StringBuilder sb = new StringBuilder();
            sb.append('[');
            for (final String classname: classnames) {
                // A comma is added only once something follows '['. For example, ("A","B") gives
                // "[A,B] ", and ("","B") gives "[B] ".
                if (sb.length() > 1) sb.append(",");
                sb.append(classname);
            }
            sb.append("] ");
            prefix = sb.toString();
        }

        this.prefix = prefix;
        this.tag = tag;
        this.sink = new LogSink(tag);
        // Lowest level that is loggable for the tag.
        int l = Log.VERBOSE;
        // Probes each level from VERBOSE up to ASSERT. If none is loggable, the level ends above
        // ASSERT and isLoggable returns false for every standard level. The result is fixed here,
        // so later changes to the tag's log setting are not seen.
        while (l <= Log.ASSERT && !Log.isLoggable(tag, l)) {
            ++l;
        }
        this.level = l;
    }

    public void debug(final String pattern, final Object... arguments) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, format(pattern, arguments));
        }
    }

    public void error(final String pattern, final Object... arguments) {
        Log.e(tag, format(pattern, arguments));
    }

    public boolean isLoggable(final int level) {
        return this.level <= level;
    }

    protected String format(final String pattern, final Object... arguments) {
        final String sec;
        // A pattern is formatted only when arguments are given, so "50%" on its own passes through
        // unchanged. Locale.US keeps number formatting independent of the device locale.
        if (arguments != null && arguments.length > 0) {
            sec = String.format(Locale.US, pattern, arguments);
        } else {
            sec = pattern;
        }
        final String msg = prefix.concat(sec);
        return msg;
    }
}
