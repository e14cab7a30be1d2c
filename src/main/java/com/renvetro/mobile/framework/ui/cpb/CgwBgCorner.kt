/*
 * Names which corners of a table listing background are rounded.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class CgwBgCorner {
    object SquareCorners : CgwBgCorner()
    object RoundedCorners : CgwBgCorner()
    object TopRoundedCorners : CgwBgCorner()
    object BottomRoundedCorners : CgwBgCorner()

}
