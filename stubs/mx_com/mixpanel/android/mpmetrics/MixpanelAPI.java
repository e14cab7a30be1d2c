// Stand-in for the Mixpanel analytics SDK as the app-protection layer ships it (renamed under mx_com; that
// repackaged build is not served by any registry). An analytics SDK: events are accepted and sent nowhere.
package mx_com.mixpanel.android.mpmetrics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MixpanelAPI {

    private static final Map<String, MixpanelAPI> instances = new HashMap<>();

    private final String token;
    private String distinctId;

    private MixpanelAPI(String token) {
        this.token = token;
    }

    /** One instance per project token. */
    public static MixpanelAPI getInstance(Context context, String token, boolean optOutTrackingDefault) {
        synchronized (instances) {
            MixpanelAPI instance = instances.get(token);
            if (instance == null) {
                instance = new MixpanelAPI(token);
                instances.put(token, instance);
            }
            return instance;
        }
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void flush() {
    }
}
