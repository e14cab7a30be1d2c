package com.zennotor.vcc.android.feature.interactionView.video

/**
 * Represents state of receiving file toast.
 *
 * @param isActive True when file is in progress of receiving from supporter, false indicating that process is finished or canceled.
 */
data class ReceivingFile(val isActive: Boolean) : VideoModel
