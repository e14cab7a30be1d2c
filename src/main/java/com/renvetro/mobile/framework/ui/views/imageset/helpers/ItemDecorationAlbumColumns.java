package com.renvetro.mobile.framework.ui.views.imageset.helpers;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemDecorationAlbumColumns makes use of RecyclerView's ItemDecoration
 * to define/tweak view properties which make it able to be used for column based views
 */
public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    Context context;

    /**
     * Constructor with given attributes
     * @param spanCount number of columns
     * @param spacing spacing between items
     * @param includeEdge if true the spacing is put on top of each item, otherwise below it
     */
    public ItemDecorationAlbumColumns(Context context,int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // spanCount must be non-zero, or this throws ArithmeticException.
        int column = position % spanCount; // item column

        // Adjacent items' offsets add up to spacing, and the outer edges get the full spacing.
        // With spacing 30 and spanCount 3, columns get left/right of 30/10, 20/20 and 10/30.
        // Integer division truncates.
        outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
        Log.i("left", outRect.left+"");
        outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
        Log.i("right", outRect.right+"");
        if (includeEdge) {
            outRect.top = spacing;
        } else {
            outRect.bottom = spacing;
        }
    }
}
