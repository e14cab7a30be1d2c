package com.renvetro.mobile.framework.ui.views.imageset.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ImageSetItemDecoration gives every item a 16dp left offset; the last item also gets a 16dp right offset.
 */
public class ImageSetItemDecoration extends RecyclerView.ItemDecoration {

    private Context ctx;

    public ImageSetItemDecoration(Context ctx){
        this.ctx = ctx;
    }

    /**
     * Used to setup the out rectangle based on if the item should start from the left or not
     * @param outRect of type Rect, which is getting updated
     * @param space to be used for rectangle's edge
     * @param fromLeft boolean to check if item should be anchored from left edge or not
     */
    private void setupOutRect(Rect outRect, int space, boolean fromLeft) {
        if (fromLeft) {
            outRect.left = space;
        } else {
            outRect.right = space;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int itemPosition = parent.getChildAdapterPosition(view);
        // Only the last item also gets a right offset, giving the row the same 16dp margin at both
        // ends.
        if (itemPosition == state.getItemCount() - 1) {
            // Converts 16dp to pixels using the system display density, truncating the result. For
            // example, a density of 2.75 gives 44px.
            outRect.left = (int) (16 * Resources.getSystem().getDisplayMetrics().density);
            outRect.right = (int) (16 * Resources.getSystem().getDisplayMetrics().density);
        } else {
            outRect.left = (int) (16 * Resources.getSystem().getDisplayMetrics().density);
        }

    }


}
