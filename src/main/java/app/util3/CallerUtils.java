package app.util3;

import android.net.ConnectivityManager;
import android.net.ProxyInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.bootstrap.NativeBridge;
import kdkj.strings.StringIndexer;

public class CallerUtils {
    /**
     * StackTraceElement equality includes class, method, file and line, so two calls on different
     * lines are separate call sites.
     */
    private static final Map<StackTraceElement, Boolean> already_called = new ConcurrentHashMap<>();

    // True only the first time this is reached from a given call site
    public static boolean isFirstCall() {
        StackTraceProbe probe = new StackTraceProbe();
        StackTraceElement currentFrame = StackTraceProbe.getCallerFrame(probe);
        // putIfAbsent is atomic, so when threads race on a first call only one of them gets true.
        // Every placeholder frame is equal to the others, so on a too-short stack only the first
        // such call returns true.
        return already_called.putIfAbsent(currentFrame, true) == null;
    }

    public static boolean isSuspicious() {
        // The result comes straight from the native check; nothing here caches it.
        return NativeBridge.check();
    }

    /**
     * Walks the following frames while their method name matches the looked-up name and
     * reports whether one of them with the caller's method name belongs to a superclass
     * of the caller's class.
     */
    public static boolean isCalledFromSubclass() {
        StackTraceProbe probe = new StackTraceProbe();
        String child_method = StackTraceProbe.getCallerFrame(probe).getMethodName();
        Class<?> child_class;
        try {
            // If the caller's class cannot be loaded, the answer is false rather than an
            // exception.
            child_class = Class.forName(StackTraceProbe.getCallerFrame(probe).getClassName());
        } catch (Exception e) {
            return false;
        }

        StackTraceElement caller_frame = StackTraceProbe.getFrameAt(probe,1);
        int offset = 1;
        // The walk ends at the first frame whose method name differs from the looked-up name.
        while (caller_frame.getMethodName().equals(StringIndexer._getString("8665"))) {

            if (child_method.equals(caller_frame.getMethodName())) {
                Class<?> parent_class;
                try {
                    parent_class = Class.forName(caller_frame.getClassName());
                } catch (Exception e) {
                    return false;
                }

                // Only a strict superclass counts; a frame from the caller's own class is skipped.
                boolean is_subclass = parent_class.isAssignableFrom(child_class);
                boolean is_same_class = child_class.equals(parent_class);

                if (is_subclass && !is_same_class) {
                    return true;
                }
            }
            offset++;

            caller_frame = StackTraceProbe.getFrameAt(probe,offset);

        }
        return false;
    }


    /**
     * Identifies and retrieves the currently active proxy configuration from the device's
     * connectivity settings.
     * @return A string containing the resolved proxy address in `host:port` form,
     * e.g., "203.0.113.5:8080", or a fixed looked-up string if no proxy is active.
     */
    public static String getProxyAddress() {
        // A null ConnectivityManager or no default proxy leaves the fixed fallback string.
        final ConnectivityManager connectivity =
                (ConnectivityManager) AppContext.get()
                        .getSystemService(StringIndexer._getString("8662"));
        String proxy_address = StringIndexer._getString("8663");

        if (connectivity != null) {
            ProxyInfo proxy_info =
                    connectivity.getDefaultProxy();
            if (proxy_info != null) {
                final String host = proxy_info.getHost();
                final int port = proxy_info.getPort();
                proxy_address = host + StringIndexer._getString("8664") + port;
            }
        }
        return proxy_address;
    }


    private static class StackTraceProbe {

        private final StackTraceElement[] stack_trace;

        /**
         * Captured once, so every frame lookup on this probe reads the same snapshot.
         */
        public StackTraceProbe() {
            this.stack_trace =
                    Thread.currentThread().getStackTrace();
        }

        static StackTraceElement getCallerFrame(final StackTraceProbe probe) {
            return probe.getCurrentFrame();
        }

        static StackTraceElement getFrameAt(final StackTraceProbe probe,
                                            final int index_offset) {
            return probe.frameAt(index_offset);
        }

        // Skip current probe and utilities frames in the stack trace
        private StackTraceElement getCurrentFrame() {
            return frameAt(0);
        }

        // Uses an additional offset to skip more frames
        private StackTraceElement frameAt(final int index_offset) {
            // The base of 5 depends on the number of frames between getStackTrace and the code
            // being examined; adding or removing a wrapper call shifts the frame returned. A stack
            // that is too short yields a placeholder frame with line -1 instead of throwing.
            if (stack_trace.length <= 5 + index_offset) {
                return new StackTraceElement(StringIndexer._getString("8192"),
                        StringIndexer._getString("8192"),
                        StringIndexer._getString("8192"),
                        -1);
            }
            return stack_trace[5 + index_offset];
        }
    }
}
