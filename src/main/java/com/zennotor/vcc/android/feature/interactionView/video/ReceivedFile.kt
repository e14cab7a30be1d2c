package com.zennotor.vcc.android.feature.interactionView.video

/**
 * Represents state of received file toast.
 *
 * @param isActive True only when succeeded file transfer from supporter.
 */
data class ReceivedFile(val isActive: Boolean) : VideoModel
