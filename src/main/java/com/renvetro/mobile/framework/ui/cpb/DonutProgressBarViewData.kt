/*
 * Holds a donut progress bar's display settings: color resource ids, an optional stroke width, a
 * progress value and accessibility text.
 */
package com.renvetro.mobile.framework.ui.cpb

import androidx.annotation.ColorRes

import com.renvetro.mobile.framework.ui.AppResources

/**
 * Every field has a default, so callers pass only the values that differ.
 */
data class DonutProgressBarViewData(
    @ColorRes val foregroundColorOne: Int = AppResources.color.donut_gradient_one,
    @ColorRes val foregroundColorTwo: Int = AppResources.color.donut_gradient_two,
    @ColorRes val backgroundColor: Int = AppResources.color.globalWhite,
    @ColorRes val dotColor: Int = AppResources.color.globalWhite,
    val strokeWidthInPx: Float? = null,
    val animationProgress: Float = 0F,
    val contentDesc: String? = "",
    val roleDesc : String? = null
)
