/*
 * Stand-in for the dm7 barcode scanner's BarcodeScannerView (core.th variant; the library is not
 * used, as its support-library resources clash with AndroidX): the frame a camera scanner view is
 * built on, told each camera preview frame.
 */
package me.dm7.barcodescanner.core.th;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BarcodeScannerView extends FrameLayout implements Camera.PreviewCallback {

    public BarcodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
