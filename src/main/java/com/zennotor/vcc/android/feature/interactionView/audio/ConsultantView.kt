/*
 * AudioModel value for the consultant view's active flag, screen sharing flag (default false) and
 * optional name.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class ConsultantView(
    val isActive: Boolean,
    val isScreenSharingActive: Boolean = false,
    val consultantName: String? = null
) : AudioModel
