/*
 * Two singleton variants; a when that covers both needs no else branch.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class TILELINKStyle {
    object MEDIUM: TILELINKStyle()
    object SMALL: TILELINKStyle()
}
