package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

/**
 * Implementations provide cellContentDesc as the content description for the grid cell.
 */
interface BaseGridCellData {
    val cellContentDesc: String
}
