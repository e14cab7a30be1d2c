package com.ralvirio.mobile.domain_common.common.utils.fileviewer.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewAnimator

/**
 * A ViewAnimator that shows a child by its view id rather than by its position.
 */
class BetterViewAnimator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewAnimator(context, attrs) {

    /** Shows the child whose id is [childId]; an id no child has throws IllegalArgumentException. */
    fun setDisplayedChildId(childId: Int) {
        if (getChildAt(displayedChild)?.id == childId) return
        for (i in 0 until childCount) {
            if (getChildAt(i).id == childId) {
                displayedChild = i
                return
            }
        }
        throw IllegalArgumentException("No view with ID $childId")
    }

    fun getDisplayedChildId(): Int = getChildAt(displayedChild)?.id ?: NO_ID
}
