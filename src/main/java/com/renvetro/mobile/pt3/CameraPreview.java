package com.renvetro.mobile.pt3;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The camera preview of the portrait barcode scanners: a surface that shows the camera its
 * activity opened (setCamera, then startPreview), hands every preview frame to the activity's
 * PreviewCallback and runs one autofocus with the activity's AutoFocusCallback, which schedules
 * the next. The preview starts once both the camera and the surface are there. The activity
 * stops and releases the camera itself; reset/release/releasePreview only forget the preview.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private final Camera.PreviewCallback previewCallback;
    private final Camera.AutoFocusCallback autoFocusCallback;
    private Camera camera;
    private boolean surfaceReady;
    private boolean previewRequested;

    public CameraPreview(Context context, Camera.PreviewCallback previewCallback, Camera.AutoFocusCallback autoFocusCallback) {
        super(context);
        this.previewCallback = previewCallback;
        this.autoFocusCallback = autoFocusCallback;
        getHolder().addCallback(this);
    }

    /** Degrees the preview is turned on screen: 90 for the portrait scanners. */
    protected int getPreviewRotation() {
        return 90;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void startPreview() {
        previewRequested = true;
        if (camera != null && surfaceReady) {
            showPreview();
        }
    }

    public void reset() {
        previewRequested = false;
    }

    public void release() {
        reset();
    }

    public void releasePreview() {
        reset();
    }

    private void showPreview() {
        try {
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            return;
        }
        camera.setDisplayOrientation(getPreviewRotation());
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
        try {
            camera.autoFocus(autoFocusCallback);
        } catch (RuntimeException e) {
            // a camera without autofocus still previews
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (previewRequested && camera != null) {
            showPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (previewRequested && camera != null) {
            camera.stopPreview();
            showPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }
}
