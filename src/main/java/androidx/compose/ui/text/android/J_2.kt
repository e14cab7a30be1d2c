package androidx.compose.ui.text.android

import android.text.Layout

/**
 * The renamed text-layout helpers: [l] tells whether a line of the layout is ellipsized.
 */
object J_2 {
    @JvmStatic
    fun l(layout: Layout, lineIndex: Int): Boolean = layout.getEllipsisCount(lineIndex) > 0
}
