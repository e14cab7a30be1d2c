/*
 * A closed set of four singleton size steps, from SMALL to MAXIMUM.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class MAIN_VALUE {
    object SMALL: MAIN_VALUE()
    object MEDIUM: MAIN_VALUE()
    object LARGE: MAIN_VALUE()
    object MAXIMUM: MAIN_VALUE()
}
