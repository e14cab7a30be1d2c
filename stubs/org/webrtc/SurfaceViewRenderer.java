// Stand-in for Google WebRTC (libjingle_peerconnection, org.webrtc), a media SDK that no registry serves
// for Android: no native media engine, only the members the LiveBank client calls, so its code runs.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

/** A SurfaceView that takes video frames; it reports the frames it gets to its renderer events. */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private RendererCommon.RendererEvents rendererEvents;
    private boolean firstFrame = true;
    private final List<EglRenderer.FrameListener> frameListeners = new ArrayList<>();

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
        firstFrame = true;
    }

    public void release() {
        rendererEvents = null;
        frameListeners.clear();
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    public void setMirror(boolean mirror) {
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        frameListeners.add(listener);
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
        frameListeners.remove(listener);
    }

    public void clearImage() {
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (rendererEvents != null) {
            if (firstFrame) {
                firstFrame = false;
                rendererEvents.onFirstFrameRendered();
            }
            rendererEvents.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(),
                    frame.getRotation());
        }
    }
}
