package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.ui.Modifier

/**
 * What CCButtonView draws: label, type, click and the progress state. Colours are packed ARGB
 * numbers (null means the theme colour for the type).
 */
data class CCButtonViewData(
    val buttonText: String,
    val btnType: ButtonType = ButtonType.PRIMARY,
    val btnId: String? = null,
    val onClick: () -> Unit = {},
    val enableProgress: Boolean = false,
    val showCircularBg: Boolean = false,
    val loaderDesc: String? = null,
    val actionToAnnounce: String? = null,
    val progressIndicatorTint: Long? = null,
    val buttonContainerColor: Long? = null,
    val buttonContentColor: Long? = null,
    val modifier: Modifier = Modifier,
) {
    val buttonType: ButtonType get() = btnType
    val btnOnClick: () -> Unit get() = onClick
}
