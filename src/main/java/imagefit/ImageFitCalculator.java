/*
 * Computes the rectangle, in view coordinates, where a bitmap should be drawn. fitBitmapToView
 * reads the sizes of the bitmap and the view, and computeFitRect does the scaling and offsets.
 */
package imagefit;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

public class ImageFitCalculator {
    public static Rect fitBitmapToView(Bitmap bitmap, View view) {
        int widthView = view.getWidth();
        int heightView = view.getHeight();
        int widthBitmap = bitmap.getWidth();
        int heightBitmap = bitmap.getHeight();
        return computeFitRect(widthBitmap, heightBitmap, widthView, heightView);
    }

    // Shrinks the image to fit inside the view, keeping its aspect ratio, and centres it.
    private static Rect computeFitRect(int widthImage, int heightImage, int widthView, int heightView) {
        double x_k;
        double y_k;
        // A dimension that already fits gets infinity, so it never wins the comparison below; only
        // a dimension larger than the view can set the scale.
        double xRatio = widthView < widthImage ? ((double) widthView) / ((double) widthImage) : Double.POSITIVE_INFINITY;
        double yRatio = heightView < heightImage ? ((double) heightView) / ((double) heightImage) : Double.POSITIVE_INFINITY;
        if (xRatio == Double.POSITIVE_INFINITY && yRatio == Double.POSITIVE_INFINITY) {
            y_k = (double) heightImage;
            x_k = (double) widthImage;
        } else {
            // Scales by the tighter ratio. For an image of 200x100 in a 100x100 view, xRatio is
            // 0.5 and yRatio is infinity, so x_k is 100 and y_k is 50. Then top = round(50/2) =
            // 25, giving the rect (0, 25, 100, 75).
            if (xRatio <= yRatio) {
                x_k = (double) widthView;
                y_k = (((double) heightImage) * x_k) / ((double) widthImage);
            } else {
                y_k = (double) heightView;
                x_k = (((double) widthImage) * y_k) / ((double) heightImage);
            }
        }
        int left = 0;
        int top;
        if (x_k == ((double) widthView)) {
            top = (int) Math.round((((double) heightView) - y_k) / 2.0d);
        } else if (y_k == ((double) heightView)) {
            left = (int) Math.round((((double) widthView) - x_k) / 2.0d);
            top = 0;
        } else {
            left = (int) Math.round((((double) widthView) - x_k) / 2.0d);
            top = (int) Math.round((((double) heightView) - y_k) / 2.0d);
        }
        // Right and bottom use ceil, so a fractional scaled size is rounded up.
        return new Rect(left, top, (int) Math.ceil(x_k) + left, (int) Math.ceil(y_k) + top);
    }
}
