// Stand-in for the session-recording SDK's painter pool (com.soltefen.mobile.event.process.handlers.PaintHandler),
// which no registry serves. Only the nested types that WindowInfo and FlutterPluginRecorder name.
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Bitmap;

public class PaintHandler {

    /** Receives what a window paints (the window contexts call it from paint/paintAsync). */
    public interface PaintCallback {
    }

    /** Draws into a bitmap it supplies and hands that bitmap to the callback. */
    public interface BitmapDrawer {
        void drawBitmap(BitmapCallback callback);
    }

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }
}
