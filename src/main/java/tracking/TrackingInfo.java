package tracking;

import java.util.HashMap;
import javax.inject.Inject;

/** Context data sent with screen tracking calls. */
public class TrackingInfo {

    @Inject
    public TrackingInfo() {
    }

    private final HashMap<String, String> contextData = new HashMap<>();

    public HashMap<String, String> getContextData() {
        return contextData;
    }
}
