package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.runtime.Stable

/**
 * @param upArrowIcon, set the up arrow icon
 * @param downArrowIcon, set the down arrow icon
 * @param upArrowIconContentDesc, content description to be set for accessibility
 * @param downArrowIconContentDesc, content description to be set for accessibility
 * @param upArrowIconClickListener, is passed the ( value, selectedUpArrowPosition, downArrowIconPosition ) Callback
 * @param downArrowIconClickListener, is passed the ( value, upArrowIconPosition, selectedDownArrowPosition ) Callback
 */

@Stable
data class ItemImageView constructor(
    val upArrowIcon: Int,
    val downArrowIcon: Int,
    val upArrowIconContentDesc: String = "",
    val downArrowIconContentDesc: String = "",
    val upArrowIconClickListener: (i: String, j: Int, k: Int) -> Unit = { _, _, _ -> },
    val downArrowIconClickListener: (i: String, j: Int, k: Int) -> Unit = { _, _, _ -> }
)
