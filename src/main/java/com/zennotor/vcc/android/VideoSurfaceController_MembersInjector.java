/*
 * Holds one static setter for each of the three WebRtc fields of VideoSurfaceController. Each
 * method assigns its value straight to the field, so those fields cannot be private. Nothing
 * checks for null or enforces an order of calls.
 */
package com.zennotor.vcc.android;

import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.android.webrtc.WebRtcObject;
import com.zennotor.vcc.android.webrtc.WebRtcPresenter;

/** Writes the injected fields that VideoSurfaceController declares; the LiveBank UI component calls these. */
public final class VideoSurfaceController_MembersInjector {
    private VideoSurfaceController_MembersInjector() {
    }

    public static void injectWebRtcController(VideoSurfaceController instance, WebRtcController value) {
        instance.webRtcController = value;
    }

    public static void injectWebRtcObject(VideoSurfaceController instance, WebRtcObject value) {
        instance.webRtcObject = value;
    }

    public static void injectWebRtcPresenter(VideoSurfaceController instance, WebRtcPresenter value) {
        instance.webRtcPresenter = value;
    }
}
