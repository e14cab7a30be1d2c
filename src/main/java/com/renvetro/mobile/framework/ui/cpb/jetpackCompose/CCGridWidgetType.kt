/*
 * Grid size types: Small holds 1, Large 2, XLarge -1.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

sealed class CCGridWidgetType(val size: Int) {
    data object Small : CCGridWidgetType(1)
    data object Large : CCGridWidgetType(2)
    data object XLarge : CCGridWidgetType(-1)
}
