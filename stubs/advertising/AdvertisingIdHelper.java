// Stand-in for the advertising-id lookup of Google Play services (not served by Maven Central):
// there is no ad-id provider here, so getAdInfo finds none and callers keep the id they had.
package advertising;

import android.content.Context;

public final class AdvertisingIdHelper {

    private AdvertisingIdHelper() {
    }

    /** The device's advertising id, or null when no provider answers (always, here). */
    public static AdInfo getAdInfo(Context context) {
        return null;
    }

    public static final class AdInfo {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public AdInfo(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
