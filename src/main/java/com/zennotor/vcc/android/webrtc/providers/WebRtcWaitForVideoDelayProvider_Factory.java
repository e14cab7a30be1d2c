/*
 * Supplies WebRtcWaitForVideoDelayProvider objects, which need no dependencies.
 */
package com.zennotor.vcc.android.webrtc.providers;

import app.di8.Factory;

public final class WebRtcWaitForVideoDelayProvider_Factory implements Factory<WebRtcWaitForVideoDelayProvider> {

    /**
     * The JVM initializes this nested class on first use of create(), giving one shared, stateless
     * factory without explicit locking.
     */
    private static final class InstanceHolder {
        private static final WebRtcWaitForVideoDelayProvider_Factory INSTANCE = new WebRtcWaitForVideoDelayProvider_Factory();

        private InstanceHolder() {
        }
    }

    public static WebRtcWaitForVideoDelayProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static WebRtcWaitForVideoDelayProvider newInstance() {
        return new WebRtcWaitForVideoDelayProvider();
    }

    /**
     * Returns a new delay provider on every call, even though the factory itself is shared.
     */
    @Override
    public WebRtcWaitForVideoDelayProvider get() {
        return newInstance();
    }
}
