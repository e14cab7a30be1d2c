// Stand-in for the eKYC liveness screen's camera preview view (com.telletro.liveness.CameraSourcePreview, Google's Mobile Vision
// sample view; the vendor's liveness code is not served by the registries here). Called members only: it shows the camera source's
// preview with the overlay on top; like the camera stand-in, no camera opens and the preview stays empty.
package com.telletro.liveness;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import camera.CameraCapture;

import java.io.IOException;

public class CameraSourcePreview extends ViewGroup {

    private CameraCapture cameraSource;
    private GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(CameraCapture cameraSource, GraphicOverlay overlay) throws IOException {
        this.cameraSource = cameraSource;
        this.overlay = overlay;
    }

    public void stop() {
        cameraSource = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
