package tracking;

import java.util.HashMap;

/** Context data sent with screen tracking calls. */
public class TrackingInfo {

    private final HashMap<String, String> contextData = new HashMap<>();

    public HashMap<String, String> getContextData() {
        return contextData;
    }
}
