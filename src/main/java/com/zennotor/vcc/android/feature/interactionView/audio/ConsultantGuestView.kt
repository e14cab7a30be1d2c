/*
 * AudioModel value saying whether the guest consultant view is active and, by default not, screen
 * sharing.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class ConsultantGuestView(
    val isActive: Boolean,
    val isScreenSharingActive: Boolean = false
) : AudioModel
