package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

/**
 * Implementations provide getCellContentDesc() as the content description for the grid cell.
 */
interface BaseGridCellData {
    fun getCellContentDesc(): String
}
