// Stand-in for CameraX's androidx.camera.view.PreviewView (camera-view; no registry here serves
// CameraX). A plain view group where the camera preview would show; it shows nothing.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public androidx.camera.core.Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    private final androidx.camera.core.Preview.SurfaceProvider surfaceProvider =
            new androidx.camera.core.Preview.SurfaceProvider() {
            };
}
