// Stand-in for the MoEngage SDK's MoEPushHelper (no registry serves the SDK): tells a MoEngage campaign push from
// the bank's own pushes by the source key that MoEngage puts in every payload.
package com.moengage.pushbase;

import java.util.Map;

public final class MoEPushHelper {
    private static final MoEPushHelper INSTANCE = new MoEPushHelper();

    public static MoEPushHelper getInstance() {
        return INSTANCE;
    }

    private com.moengage.pushbase.push.PushMessageListener messageListener;

    public void registerMessageListener(com.moengage.pushbase.push.PushMessageListener listener) {
        messageListener = listener;
    }

    public boolean isFromMoEngagePlatform(Map<String, String> payload) {
        return payload != null && "moengage".equals(payload.get("moe_push_source"));
    }
}
