/*
 * Base for loggers that send a map of values and report back through EventCallback with an
 * EventPayload. All loggers share one static list of allowed keys, which the static block fills
 * with eight names and setAllowedKeys can replace as a whole.
 */
package app.analytics3;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class AnalyticsLogger {
    protected static List<String> allowedKeys;

    public interface EventCallback {
        void onEvent(EventPayload payload);
    }

    public abstract void send(EventCallback eventCallback, Map<String, Object> map);

    public static List<String> getAllowedKeys() {
        return allowedKeys;
    }

    public static synchronized void setAllowedKeys(String... keys) {
        // Arrays.asList gives a fixed-size list backed by the passed array, so callers can't add
        // or remove keys through it.
        allowedKeys = Arrays.asList(keys);
    }

    static {
        String[] keys = new String[8];
        keys[0] = "device_details";
        keys[1] = "contacts";
        keys[2] = "accounts";
        keys[3] = "location";
        keys[4] = "owner_details";
        keys[5] = "bt_accessories";
        keys[6] = "external_sdk_details";
        keys[7] = "hw_authenticators";
        setAllowedKeys(keys);
    }
}
