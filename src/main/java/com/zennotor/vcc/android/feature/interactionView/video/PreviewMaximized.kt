package com.zennotor.vcc.android.feature.interactionView.video

/**
 * Represents current active preview maximized value.
 *
 * @param isMaximized Defines current preview maximized value.
 */
data class PreviewMaximized(val isMaximized: Boolean) : VideoModel
