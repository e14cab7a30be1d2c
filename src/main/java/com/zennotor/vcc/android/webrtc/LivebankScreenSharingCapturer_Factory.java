/*
 * Builds LivebankScreenSharingCapturer instances: get takes a WebRtcObject from the stored
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.zennotor.vcc.android.webrtc;

import app.di8.Factory;

import javax.inject.Provider;

public final class LivebankScreenSharingCapturer_Factory implements Factory<LivebankScreenSharingCapturer> {
    private final Provider<WebRtcObject> webRtcObjectProvider;

    public LivebankScreenSharingCapturer_Factory(Provider<WebRtcObject> webRtcObjectProvider) {
        this.webRtcObjectProvider = webRtcObjectProvider;
    }

    public static LivebankScreenSharingCapturer_Factory create(Provider<WebRtcObject> webRtcObjectProvider) {
        return new LivebankScreenSharingCapturer_Factory(webRtcObjectProvider);
    }

    /**
     * Builds a capturer directly when a WebRtcObject is already at hand, with no factory instance.
     */
    public static LivebankScreenSharingCapturer newInstance(WebRtcObject webRtcObject) {
        return new LivebankScreenSharingCapturer(webRtcObject);
    }

    @Override // javax.inject.Provider
    public LivebankScreenSharingCapturer get() {
        // Nothing is cached, so each get builds a new capturer from a freshly requested
        // WebRtcObject.
        return newInstance(this.webRtcObjectProvider.get());
    }
}
