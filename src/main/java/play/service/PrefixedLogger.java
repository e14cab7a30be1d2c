/*
 * Writes Android log lines that begin with a prefix built from the process uid, the pid and a
 * caller tag. Each public method first asks Log.isLoggable for its tag at its level and returns 0
 * when that level is off. Otherwise it formats the message and returns Log's result.
 */
package play.service;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

import kdkj.strings.StringIndexer;

public final class PrefixedLogger {
    private final String prefix;

    public PrefixedLogger(String loggerTag) {
        int uid = Process.myUid();
        int pid = Process.myPid();
        // 46 is only an initial capacity; the builder grows for longer tags.
        StringBuilder sb = new StringBuilder(46);
        sb.append(StringIndexer._getString("6080"));
        sb.append(uid);
        sb.append(StringIndexer._getString("6081"));
        sb.append(pid);
        sb.append(StringIndexer._getString("6082"));
        sb.append(loggerTag);
        this.prefix = sb.toString();
    }

    private static String formatMessage(String prefix, String message, Object... args) {
        StringBuilder sb = new StringBuilder();
        // Formatting happens only when args are given, so a message with a percent sign and no
        // args is logged as written.
        if (args.length > 0) {
            try {
                message = String.format(Locale.US, message, args);
            } catch (IllegalFormatException e) {
                Log.e(StringIndexer._getString("6083"), StringIndexer._getString("6084").concat(String.valueOf(message)), e);
                message = message + StringIndexer._getString("6086") + TextUtils.join(StringIndexer._getString("6085"), args) + StringIndexer._getString("6087");
            }
        }
        sb.append(prefix);
        sb.append(StringIndexer._getString("6088"));
        sb.append(message);
        return sb.toString();
    }

    public final int error(String message, Object... args) {
        if (Log.isLoggable(StringIndexer._getString("6089"), 6)) {
            return Log.e(StringIndexer._getString("6089"), formatMessage(this.prefix, StringIndexer._getString("6090"), args));
        }
        return 0;
    }

    /**
     * The levels 6, 5 and 4 used in these methods are Log.ERROR, Log.WARN and Log.INFO.
     */
    public final int errorWithThrowable(Throwable e, String message, Object... args) {
        if (Log.isLoggable(StringIndexer._getString("6091"), 6)) {
            return Log.e(StringIndexer._getString("6091"), formatMessage(this.prefix, message, args), e);
        }
        return 0;
    }

    public final int info(String message, Object... args) {
        if (Log.isLoggable(StringIndexer._getString("6092"), 4)) {
            return Log.i(StringIndexer._getString("6092"), formatMessage(this.prefix, message, args));
        }
        return 0;
    }

    public final int warning(String message, Object... args) {
        if (Log.isLoggable(StringIndexer._getString("6093"), 5)) {
            return Log.w(StringIndexer._getString("6093"), formatMessage(this.prefix, message, args));
        }
        return 0;
    }
}
