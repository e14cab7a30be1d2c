package com.renvetro.mobile.framework.ui.cpb

/** A tile list that wants to know each time one of its tiles is ticked or unticked. */
interface CuMultiTileList {
    fun onToggleClick(tileItems: TileItems, isSelected: Boolean)
}
