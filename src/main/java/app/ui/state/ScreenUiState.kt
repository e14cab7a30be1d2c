package app.ui.state

import C0.h_2

/**
 * All defaults leave features off, except shouldDismissLogo, which starts true. Paddings start at
 * zero.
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
    val topPadding: h_2 = h_2(0f),
    val bottomPadding: h_2 = h_2(0f)
)
