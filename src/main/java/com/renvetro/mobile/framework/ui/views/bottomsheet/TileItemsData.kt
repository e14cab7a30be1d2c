/*
 * Pairs a TileItems value with two description strings, both empty by default.
 */
package com.renvetro.mobile.framework.ui.views.bottomsheet

import com.renvetro.mobile.framework.ui.cpb.TileItems

data class TileItemsData (
    val itemData: TileItems,
    val tileContentDesc: String = "",
    val tileRoleDesc: String = ""
)
