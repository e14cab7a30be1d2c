/*
 * Adds horizontal spacing to a RecyclerView so the first card starts, and the last card ends, with
 * a side margin derived from the screen width. getItemOffsets recomputes this margin on every call
 * from the current display metrics. Items between the ends keep the zero offsets set by the base
 * class.
 */
package com.renvetro.mobile.framework.ui.views.dashboard.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

public class OffsetItemDecoration extends RecyclerView.ItemDecoration {

    private Context ctx;

    public OffsetItemDecoration(Context ctx){
        this.ctx = ctx;
    }

    private int getScreenWidth(){
        Display display = ((WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Sets only one side of the rect, and the value passed in is already converted to pixels.
     */
    private void setupOutRect(Rect outRect, int itemIndentInDp, boolean startIndent){
        if (startIndent) outRect.left = itemIndentInDp;
        else outRect.right = itemIndentInDp;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        DisplayMetrics displayMetrics=new DisplayMetrics();
        ((WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        int dpWidth=Math.round(displayMetrics.widthPixels / displayMetrics.density);
        // Centres a card that is 75% of the screen width less 20dp; for 360dp, width = 340*75/100
        // = 255dp and marginSide = (360-255)/2 = 52dp, which becomes 156 pixels at density 3.
        int width = (dpWidth-20) * 75/100;
        int marginSide=(dpWidth-width)/2;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The first-position check runs before the last-position check, so with a single item only
        // the left margin and the optional right gap apply.
        if (parent.getChildAdapterPosition(view) == 0){
            outRect.left = (int) (marginSide * Resources.getSystem().getDisplayMetrics().density);
            // getScreenWidth returns pixels, so this compares a pixel width with 400 and adds a
            // fixed 10-pixel right gap after the first item only on such screens.
            if (getScreenWidth() > 400)
                outRect.right = 10;
        } else if (parent.getChildAdapterPosition(view) == state.getItemCount()-1)
            setupOutRect(outRect,((int) (marginSide * Resources.getSystem().getDisplayMetrics().density)),false);
    }
}
