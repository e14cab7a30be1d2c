// Stand-in for the Play Age Signals SDK (no registry this build uses serves it): builds the manager
// (renamed a()). There is no Play Store service here, so every request fails as "cannot bind to
// service" (-5), which the app logs and handles.
package com.google.android.play.agesignals;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

public final class AgeSignalsManagerFactory {

    private AgeSignalsManagerFactory() {
    }

    public static AgeSignalsManager a(Context context) {
        return request -> Tasks.forException(new AgeSignalsException(-5, "Cannot bind to the age signals service"));
    }
}
