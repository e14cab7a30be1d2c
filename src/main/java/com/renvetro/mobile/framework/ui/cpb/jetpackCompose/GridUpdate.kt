/*
 * Pairs a grid type with a list of color values stored as Long.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

data class GridUpdate(
    val gridType: GridType,
    val color: List<Long>
)
