/*
 * A closed set of two singleton options, NORMAL and BOLD.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class HeaderFont {
    object NORMAL: HeaderFont()
    object BOLD: HeaderFont()
}
