package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

data class CCGridColumnData (

    val dataList: MutableList<CCGridCellData> = mutableListOf()
) {
    /**
     * The identifiers of all cells in the column, joined with "+".
     */
    val columnId: String get() = dataList.joinToString(separator = "+") { it.cellIdentifier }

    /**
     * Recomputed on each read, so it tracks changes to dataList; it is 0 when the list is empty.
     */
    val currentSize: Int  get() = dataList.sumOf { it.gridSize.invoke() }
}
