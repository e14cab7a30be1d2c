/*
 * Per-item carousel state; viewType picks the dot layout and defaults to 1.
 */
package com.renvetro.mobile.framework.ui.cpb.cucarousel

data class CarouselData(
    var viewType: Int = 1,
    var isSelected: Boolean = false
)
