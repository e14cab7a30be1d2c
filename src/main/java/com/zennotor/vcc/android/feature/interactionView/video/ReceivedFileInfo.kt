package com.zennotor.vcc.android.feature.interactionView.video

/**
 * Represents state of received file info toast.
 *
 * @param isActive Indicates toast visibility on the screen.
 */
data class ReceivedFileInfo(val isActive: Boolean) : VideoModel
