/*
 * Closed set of four singleton click kinds, so a when over them can be exhaustive.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class ClickType{
    object LEFT_ICON_V1: ClickType()
    object LEFT_ICON_V2:ClickType()
    object RIGHT_ICON:ClickType()
    object RIGHT_ICON_TEXT:ClickType()

}
