package com.zennotor.vcc.android.feature.interactionView.video

/**
 * Represents state of "Received Message" panel.
 *
 * @param isActive True only when message is received. False when received message is closed.
 */
data class ReceivedMessage(val isActive: Boolean) : VideoModel
