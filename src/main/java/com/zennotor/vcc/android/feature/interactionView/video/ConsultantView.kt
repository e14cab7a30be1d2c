package com.zennotor.vcc.android.feature.interactionView.video

/**
 * Represents the active state of the consultant view panel in the Video interaction screen.
 *
 * @param isActive True only when consultant view panel available.
 * @param isScreenSharingActive True when screen sharing is active.
 * @param consultantName Name of the consultant, if known.
 */
data class ConsultantView(
    val isActive: Boolean,
    val isScreenSharingActive: Boolean = false,
    val consultantName: String? = null,
) : VideoModel
