/*
 * Callback pair for a tile becoming selected or deselected, each given the affected TileItems.
 */
package com.renvetro.mobile.framework.ui.cpb

interface CuTileSelectListener{
    fun onTileSelected(selectedTileItem: TileItems)
    fun onTileDeselected(deSelectedItem: TileItems)
}
