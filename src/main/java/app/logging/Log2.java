/*
 * Console logger with one on/off flag per level. The debug, trace and warn methods each check
 * their flag at call time and, if it is set, pass a numeric level (1 to 5, as listed below) to one
 * shared ConsolePrinter. The printer builds a single line from the time elapsed since it was
 * created, a fixed-width level label, an optional bracketed tag and the message. If a Throwable is
 * given, it adds the trimmed stack trace on the following lines and then prints the result to
 * standard output.
 */
package app.logging;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Simple console logging class.
 */
public class Log2 {
    /**
     * These are public and static, so any caller can change them at run time; the change applies
     * to the next log call. Debug and trace are off by default.
     */
    public static boolean errorEnabled = true;
    public static boolean warnEnabled = true;
    public static boolean infoEnabled = true;
    public static boolean debugEnabled = false;
    public static boolean traceEnabled = false;

    // Levels: 1 = trace, 2 = debug, 3 = info, 4 = warn, 5 = error.

    public static void debug(String message) {
        if (debugEnabled) {
            printer.log(2, null, message, null);
        }
    }

    public static void debug(String tag, String message) {
        if (debugEnabled) {
            printer.log(2, tag, message, null);
        }
    }

    public static void debug(String tag, String message, Throwable t) {
        if (debugEnabled) {
            printer.log(2, tag, message, t);
        }
    }

    public static void trace(String tag, String message) {
        if (traceEnabled) {
            printer.log(1, tag, message, null);
        }
    }

    public static void trace(String tag, String message, Throwable t) {
        if (traceEnabled) {
            printer.log(1, tag, message, t);
        }
    }

    public static void warn(String message) {
        if (warnEnabled) {
            printer.log(4, null, message, null);
        }
    }

    /**
     * Created once when the class initializes, so its start time is the zero point for every
     * timestamp that any caller logs.
     */
    private static ConsolePrinter printer = new ConsolePrinter();

    public static class ConsolePrinter {
        private final long startTime = System.currentTimeMillis();

        public void log(int level, String tag, String message, Throwable t) {
            StringBuilder sb = new StringBuilder(256);

            // Milliseconds since the printer was created; for example, 125300 gives minutes 2 and
            // seconds 125 % 60 = 5.
            long c = System.currentTimeMillis() - startTime;

            // Minutes are not wrapped into hours, so after 99 minutes the field grows to three
            // digits, for example 100:00.
            long minutes = c / (1000 * 60);
            long seconds = (c / 1000) % 60;
            // Zero-pads to two digits, so the example above prints as 02:05.
            if (minutes <= 9)
                sb.append('0');
            sb.append(minutes);
            sb.append(':');
            if (seconds <= 9)
                sb.append('0');
            sb.append(seconds);

            // Each label is padded to eight characters so messages line up; a level outside 1 to 5
            // appends no label, and the message follows the time directly.
            switch (level) {
                case 5:
                    sb.append(" ERROR: ");
                    break;
                case 4:
                    sb.append("  WARN: ");
                    break;
                case 3:
                    sb.append("  INFO: ");
                    break;
                case 2:
                    sb.append(" DEBUG: ");
                    break;
                case 1:
                    sb.append(" TRACE: ");
                    break;
            }
            if (tag != null) {
                sb.append('[');
                sb.append(tag);
                sb.append("] ");
            }
            // StringBuilder appends a null message as the text "null".
            sb.append(message);

            if (t != null) {
                // Renders the full stack trace to text; trim drops the trailing line break so the
                // final println adds the only newline.
                StringWriter sw = new StringWriter(256);
                final PrintWriter pw = new PrintWriter(sw);
                t.printStackTrace(pw);
                sb.append('\n');
                sb.append(sw.toString().trim());
            }

            print(sb.toString());
        }

        /**
         * The single output point; a subclass can override it to send formatted lines elsewhere
         * while keeping the formatting in log.
         */
        protected void print(String msg) {
            System.out.println(msg);
        }
    }

}
