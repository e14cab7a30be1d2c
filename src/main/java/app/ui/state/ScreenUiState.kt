/*
 * Immutable screen presentation state covering background, logo, footer, overlay, swipe preview
 * and padding.
 */
package app.ui.state

import androidx.compose.ui.unit.Dp

/**
 * Defaults give backgroundImageRes -1, an animation duration of 1500, a hidden but dismissable
 * logo, an empty footer and zero padding.
 */
data class ScreenUiState(
    val backgroundImageRes: Int = -1,
    val animateBackground: Boolean = false,
    val animationDuration: Long = 1500,
    val shouldBlurBackground: Boolean = false,
    val showLogo: Boolean = false,
    val shouldDismissLogo: Boolean = true,
    val logoRes: Int? = null,
    val logoContentDesc: String? = null,
    val footerText: String = "",
    val showBgOverlay: Boolean = false,
    val enableTileSwipePreview: Boolean = false,
    val topPadding: Dp = Dp(0f),
    val bottomPadding: Dp = Dp(0f)
)
