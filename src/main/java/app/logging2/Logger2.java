/*
 * Writes Android Log lines at five levels through static methods, and puts a bracketed trace built
 * by CallerTrace in front of each message. init must run before any logging call: it stores the
 * static config, and every log method reads that config to check loggable and to get the tag. When
 * loggable is false, nothing is traced or formatted. Messages that come with arguments go through
 * String.format. The trace prefix follows showTrace and showClassName, which are read back through
 * getConfig at the moment the prefix is built.
 */
package app.logging2;

import android.util.Log;

import java.util.ArrayList;

/**
 A logging utility class that provides methods for logging messages with different severity levels
 (verbose, debug, info, warn, and error). The logger is initialized with a loggable state and a tag.
 <p>
 The logger also provides a method for logging an exception with the error level.
 <p>
 The logger is a static class that can be called directly from any where without instantiation.

 @see LoggerConfig
 */

public final class Logger2 {


    /**
     * LoggerConfig is a configuration class for the Logger2 utility.<br/><br/>
     * The default configuration setting will be<br/>
     <br/>loggable -> false<br/>
     <br/>tag ->  "LOGCAT"<br/>
     <br/>showTrace -> true<br/>
     <br/>showClassName -> false<br/>
     <br/>showMethod -> false<br/>
     */
    public static class LoggerConfig {
        private boolean loggable;
        private String tag;
        private boolean showTrace;
        private boolean showClassName;
        private boolean showMethod;

        public String getTag() {
           return tag;
        }

        public boolean isLoggable() {
           return loggable;
        }

        public boolean isShowTrace() {
            return showTrace;
        }

        public boolean isShowClassName() {
            return showClassName;
        }

        /**
         * Private, so configs are made only through ConfigBuilder.build and init.
         */
        private LoggerConfig(boolean loggable, String tag, boolean showTrace, boolean showClassName, boolean showMethod) {
            this.loggable = loggable;
            this.tag = tag;
            this.showTrace = showTrace;
            this.showClassName = showClassName;
            this.showMethod = showMethod;
        }

        public static class ConfigBuilder {
            /**
             * Any value not set before build keeps these defaults. The builder has no setter for
             * showTrace or showClassName, so built configs keep them true and false.
             */
            private boolean loggable = false;
            private String tag = "LOGCAT";
            private boolean showTrace = true;
            private boolean showClassName = false;
            private boolean showMethod = false;

            /**
             * Copies the builder's current values into a new config, so setter calls made later do
             * not change configs that were already built.
             */
            public LoggerConfig build() {
            return new LoggerConfig(loggable, tag, showTrace, showClassName, showMethod);
            }

            public ConfigBuilder setLoggable(boolean loggable) {
                this.loggable = loggable;
                return this;
            }

            public ConfigBuilder setShowMethod(boolean showMethod) {
                this.showMethod = showMethod;
                return this;
            }

            public ConfigBuilder setTag(String tag) {
                this.tag = tag;
                return this;
            }
        }
    }
    /**
     * Holds the thread name and two lists filled in step by buildCallerTrace, and renders them as
     * the log prefix.
     */
    private static class CallerTrace {
        private final String threadName;
        private final ArrayList<String> classNames;
        private final ArrayList<String> methodNames;

        CallerTrace(String threadName, ArrayList<String> classNames, ArrayList<String> methodNames) {
            this.threadName = threadName;
            this.classNames = classNames;
            this.methodNames = methodNames;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();

            // Reads the static config at render time, so the prefix is empty only when showTrace
            // is false.
            if (Logger2.getConfig().isShowTrace()) {
                builder.append('[');
                // showClassName adds the thread name; the class names are written whether it is
                // set or not.
                if (Logger2.getConfig().isShowClassName()) {
                    builder.append(threadName).append('.');
                }
                // ArrayList renders as a bracketed, comma-separated list, so class names A, B and
                // method names x, y give "[[A, B].[x, y]] ".
                builder.append(classNames)
                        .append('.')
                        .append(methodNames)
                        .append("] ");
            }

            return builder.toString();
        }
    }

    static LoggerConfig getConfig() {
        return Logger2.config;
    }
    /**
     * Null until init runs; each log method reads it without a null check.
     */
    private static LoggerConfig config;


    public static void debug(final String message, final Object... args) {

        if (config.isLoggable()) {
            Log.d(config.getTag(), callerTrace().toString() + formatMessage(message, args));
        }
    }

    /** Plain message at debug level, as debug writes it. */
    public static void log(final String message) {
        // Passes no arguments, so formatMessage returns the text unchanged and a '%' in it stays
        // literal.
        debug(message);
    }

    public static void error(final String message, final Object... args) {
        if (config.isLoggable()) {
            Log.e(config.getTag(), callerTrace().toString() + formatMessage(message, args));
        }
    }
    public static void errorWithCause(final Throwable cause, final String message,
                                      final Object... args) {
        if (config.isLoggable()) {
            // The cause goes to Log as a third argument, and Log appends its stack trace after the
            // message.
            Log.e(config.getTag(), callerTrace().toString() + formatMessage(message, args), cause);
        }
    }
    private static String formatMessage(String message, Object... args) {
        // Formats only when arguments are given: ("%d done", 5) gives "5 done", while ("100%")
        // with no arguments is returned unchanged.
        if (args.length != 0) {
            message = String.format(message, args);
        }
        return message;
    }
    private static CallerTrace callerTrace() {

        // Fixed depth of 3, so both lists in the trace hold three names.
        return buildCallerTrace(3);
    }
    private static CallerTrace buildCallerTrace(int stackNumber) {
        ArrayList<String> classNames = new ArrayList<>();
        ArrayList<String> methodNames = new ArrayList<>();

        String threadName =  Thread.currentThread().getName();

        // Each pass adds one class name and one method name, read from an anonymous class declared
        // inside this method. It falls back to "UnknownClass" or "UnknownMethod" when there is no
        // enclosing class or method.
        for(int i = 0; i < stackNumber; i++){
            // Anonymous inner class used to read the enclosing class name.
            String className = new Object(){}.getClass().getEnclosingClass() != null
                    ? new Object(){}.getClass().getEnclosingClass().getSimpleName() : "UnknownClass";
            classNames.add(className);
            // Anonymous inner class used to read the enclosing method name.
            String methodName = new Object(){}.getClass().getEnclosingMethod() != null
                    ? new Object(){}.getClass().getEnclosingMethod().getName() : "UnknownMethod";
            methodNames.add(methodName);
        }

        return new CallerTrace(threadName, classNames, methodNames);
    }
    public static void info(final String message, final Object... args) {
        if (config.isLoggable()) {
            Log.i(config.getTag(), callerTrace().toString() + formatMessage(message, args));
        }
    }
    /**
     * Replaces the static config. loggable and tag come from the arguments and showMethod is
     * forced true; the rest keep the builder defaults, so showTrace is true and showClassName is
     * false.
     */
    public static void init(boolean loggable, final String tag) {
        LoggerConfig config = new LoggerConfig.ConfigBuilder()
                .setLoggable(loggable)
                .setTag(tag)
                .setShowMethod(true)
                .build();
        Logger2.config = config;
    }

    public static void logException(Throwable throwable) {
        if (config.isLoggable()) {
            // The message is only the trace prefix; the throwable's text and stack trace are added
            // by Log.
            Log.e(config.getTag(), callerTrace().toString(), throwable);
        }
    }
    public static void verbose(final String message, final Object... args) {

        if (config.isLoggable()) {
            Log.v(config.getTag(), callerTrace().toString() + formatMessage(message, args));
        }
    }
    public static void warn(final String message, final Object... args) {
        if (config.isLoggable()) {
            Log.w(config.getTag(), callerTrace().toString() + formatMessage(message, args));
        }
    }

}
