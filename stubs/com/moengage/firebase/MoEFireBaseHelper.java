// Stand-in for the MoEngage SDK's MoEFireBaseHelper (no registry serves the SDK): the app hands it MoEngage campaign
// pushes; the stand-in keeps the last payload and shows nothing (the SDK would render the campaign).
package com.moengage.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class MoEFireBaseHelper {
    private static final MoEFireBaseHelper INSTANCE = new MoEFireBaseHelper();
    private Map<String, String> lastPayload;

    public static MoEFireBaseHelper getInstance() {
        return INSTANCE;
    }

    public void passPushPayload(Context context, Map<String, String> payload) {
        lastPayload = new HashMap<>(payload);
    }
}
