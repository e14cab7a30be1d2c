/*
 * Adds horizontal insets to the first and last items of a RecyclerView. In dp, each inset is half
 * the space left over when an item takes 75 percent of the screen width minus 16 dp. Middle items
 * get no offsets.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageSliderOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private Context ctx;

    public ImageSliderOffsetItemDecoration(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Returns the default display's width in pixels, not dp, so the 400 comparison below is in
     * pixels.
     */
    private int getScreenWidth() {
        Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Writes the offset to the left edge when cropLeft is true and to the right edge otherwise.
     */
    private void setupOutRect(Rect out, int leftOffset, boolean cropLeft) {
        if (cropLeft) {
            out.left = leftOffset;
        } else {
            out.right = leftOffset;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);

        // For example, a 360 dp screen gives desiredSize (344 * 75) / 100 = 258 and offset (360 -
        // 258) / 2 = 51 dp, which becomes 153 px at density 3.
        int screenWidthDp = Math.round(displayMetrics.widthPixels / displayMetrics.density);
        int desiredSize = ((screenWidthDp - 16) * 75) / 100;
        int offset = (screenWidthDp - desiredSize) / 2;
        view.getLayoutParams();
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        // The first item gets the left inset, plus a fixed 10 px right inset on screens wider than
        // 400 px. With a single item, only this branch runs.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = (int) (offset * Resources.getSystem().getDisplayMetrics().density);

            if (getScreenWidth() > 400) {
                outRect.right = 10;
            }

        } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            // The last item gets the same inset, on its right side only.
            setupOutRect(outRect, (int) (offset * Resources.getSystem().getDisplayMetrics().density), false);
        }
    }
}
