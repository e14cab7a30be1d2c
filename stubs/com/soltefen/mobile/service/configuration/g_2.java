// Stand-in for the Glassbox session-recording SDK's session sampling (renamed g_2 in the app; not served
// by any registry): whether this session is recorded, from the configured ratio (percent) and the
// device's draw (0-99).
package com.soltefen.mobile.service.configuration;

import android.content.Context;

import java.util.Random;

public final class g_2 {

    /** Receives the sampling outcome. */
    public interface a {
        void a(Boolean monitorSession);
    }

    private g_2() {
    }

    /** Without a configured ratio nothing is decided. A device without a draw gets a fresh one. */
    public static void c(Context context, Integer deviceRatio, Integer ratio, a callback) {
        if (ratio == null) {
            return;
        }
        int draw = deviceRatio != null ? deviceRatio : new Random().nextInt(100);
        callback.a(draw < ratio);
    }
}
