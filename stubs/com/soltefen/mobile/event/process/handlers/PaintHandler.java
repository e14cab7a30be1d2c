// Stand-in for the session-recording SDK's painter pool (com.soltefen.mobile.event.process.handlers.PaintHandler),
// which no registry serves. Only the nested types that WindowInfo and FlutterPluginRecorder name.
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import com.soltefen.mobile.utils.callbacks.Callback2;

import java.util.List;

public class PaintHandler {

    /** Receives what a window paints (the window contexts call it from paint/paintAsync). */
    public interface PaintCallback extends BitmapDrawer {
        void paintViewAt(Point position, View view);

        void setDimAmount(float dimAmount);

        void paintFloatingView(View root);

        void paintActivityView(View root);

        void addMaskedRects(List<Rect> rects);

        void paintWindow(Window window, Callback2<FlutterPluginRecorder.FlutterTreeData> pluginDataCallback);
    }

    /** Draws into a bitmap it supplies and hands that bitmap to the callback. */
    public interface BitmapDrawer {
        void drawBitmap(BitmapCallback callback);
    }

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }
}
