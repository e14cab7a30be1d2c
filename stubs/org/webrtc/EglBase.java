// Stand-in for Google WebRTC (libjingle_peerconnection, org.webrtc), a media SDK that no registry serves
// for Android: no native media engine, only the members the LiveBank client calls, so its code runs.
package org.webrtc;

public interface EglBase {
    /** The EGL context that renderers and codecs share. */
    interface Context {
        long getNativeEglContext();
    }

    Context getEglBaseContext();

    void release();

    static EglBase create() {
        return new EglBase() {
            private final Context context = () -> 0L;

            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
            }
        };
    }
}
