/*
 * Immutable holder for a single Int dot color.
 */
package com.renvetro.mobile.framework.ui.cpb.cucarousel

data class CarouselColor (
    val dotColor: Int
)
