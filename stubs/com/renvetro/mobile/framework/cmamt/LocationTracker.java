// Stand-in for the device-data SDK's location tracker (com.renvetro.mobile.framework.cmamt.LocationTracker), which no
// registry serves. Called members only: it takes no location fix and reports completion at once.
package com.renvetro.mobile.framework.cmamt;

import android.content.Context;

class LocationTracker {

    void start(Context context, int timeout, int silentPeriod, int bestLocationAge, int maxLocationAge, int maxAccuracy,
               DeviceInfo.LocationInfo location, Runnable onDone) {
        onDone.run();
    }

    void stop() {
    }
}
