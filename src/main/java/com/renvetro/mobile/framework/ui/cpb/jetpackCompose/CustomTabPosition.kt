/*
 * Describes one tab's horizontal span by its left edge and width, and derives the right edge from
 * them.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.ui.unit.Dp

class CustomTabPosition(val left: Dp, val width: Dp) {

    /**
     * Computed on each read, so left 16.dp and width 80.dp give 96.dp.
     */
    val right: Dp
        get() = left + width

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTabPosition) return false
        return left == other.left && width == other.width
    }

    /**
     * Uses the same two fields as equals, so equal positions hash alike.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String {
        return "TabPosition(left=$left, right=$right, width=$width)"
    }
}
