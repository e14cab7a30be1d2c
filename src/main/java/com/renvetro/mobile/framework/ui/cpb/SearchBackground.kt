/*
 * Sealed class with two singleton search background options, GREYBG and WHITEBG.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class SearchBackground {
    object GREYBG: SearchBackground()
    object WHITEBG: SearchBackground()
}
