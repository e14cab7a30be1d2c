/*
 * A closed set of three singleton height options, matchable exhaustively.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class HeaderHeightStyle {
    object DEFAULT: HeaderHeightStyle()
    object SMALL: HeaderHeightStyle()
    object MEDIUM: HeaderHeightStyle()
}
