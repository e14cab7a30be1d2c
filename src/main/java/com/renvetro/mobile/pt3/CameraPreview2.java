package com.renvetro.mobile.pt3;

import android.content.Context;
import android.hardware.Camera;

/**
 * The camera preview of the landscape barcode scanner: as CameraPreview, with the preview shown
 * unturned.
 */
public class CameraPreview2 extends CameraPreview {

    public CameraPreview2(Context context, Camera.PreviewCallback previewCallback, Camera.AutoFocusCallback autoFocusCallback) {
        super(context, previewCallback, autoFocusCallback);
    }

    @Override
    protected int getPreviewRotation() {
        return 0;
    }
}
