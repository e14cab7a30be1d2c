package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

/**
 * Holds a column's size count and its mutable list of LazyCellGridData entries.
 */
data class GridColumnData(
    var currentSize: Int = 0,
    var dataList: MutableList<LazyCellGridData> = mutableListOf()
)
