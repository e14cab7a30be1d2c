// Stand-in for the session-recording SDK's PixelCopy wrapper (com.soltefen.mobile.utils.PixelCopyHelper),
// which no registry serves. Called members only; forwards to android.view.PixelCopy.
package com.soltefen.mobile.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.SurfaceView;

@TargetApi(24)
public class PixelCopyHelper {

    public void request(SurfaceView surface, Bitmap bitmap, PixelCopy.OnPixelCopyFinishedListener listener, Handler handler) {
        PixelCopy.request(surface, bitmap, listener, handler);
    }

    /** The name of a PixelCopy result code. */
    public String describeResult(int copyResult) {
        switch (copyResult) {
            case PixelCopy.SUCCESS:
                return "SUCCESS";
            case PixelCopy.ERROR_TIMEOUT:
                return "ERROR_TIMEOUT";
            case PixelCopy.ERROR_SOURCE_NO_DATA:
                return "ERROR_SOURCE_NO_DATA";
            case PixelCopy.ERROR_SOURCE_INVALID:
                return "ERROR_SOURCE_INVALID";
            case PixelCopy.ERROR_DESTINATION_INVALID:
                return "ERROR_DESTINATION_INVALID";
            default:
                return "ERROR_UNKNOWN";
        }
    }
}
