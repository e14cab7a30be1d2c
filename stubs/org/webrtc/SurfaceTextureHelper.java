// Stand-in for Google WebRTC (libjingle_peerconnection, org.webrtc), a media SDK that no registry serves
// for Android: no native media engine, only the members the LiveBank client calls, so its code runs.
package org.webrtc;

import android.os.Handler;
import android.os.HandlerThread;

/** Owns the capture thread; no GL texture in the stand-in. */
public class SurfaceTextureHelper {
    private final HandlerThread thread;
    private final Handler handler;

    private SurfaceTextureHelper(String threadName) {
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    public Handler getHandler() {
        return handler;
    }

    public void dispose() {
        thread.quitSafely();
    }
}
