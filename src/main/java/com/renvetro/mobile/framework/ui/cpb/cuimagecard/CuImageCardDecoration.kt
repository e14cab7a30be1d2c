/*
 * Adds fixed spacing around each RecyclerView item card: 12dp at each side and 8dp below every
 * item, plus 8dp above the first item only, so that every gap between cards is a single 8dp bottom
 * margin.
 */
package com.renvetro.mobile.framework.ui.cpb.cuimagecard

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CuImageCardDecoration(private val ctx: Context) : RecyclerView.ItemDecoration() {

    /**
     * Uses the system display metrics rather than ctx; at density 2.0, 8dp gives 16px and 12dp
     * gives 24px.
     */
    fun dpToPx(dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Only position 0 gets a top margin, so the top margins of later items do not stack onto
        // the previous item's bottom margin.
        if (position == 0) {
            outRect.top = dpToPx(8f).toInt()
        }
        outRect.bottom = dpToPx(8f).toInt()
        outRect.left = dpToPx(12f).toInt()
        outRect.right = dpToPx(12f).toInt()
    }
}
