/*
 * The two arrow placements that showToolTipRight accepts as direction.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class Direction {
    object TOP_RIGHT : Direction()
    object BOTTOM_RIGHT : Direction()
}
