package com.zennotor.vcc.android.feature.interactionView.video

/**
 * Represents action of timer being updated
 * @param durationS Interaction duration in seconds
 */
data class UpdateTimerAction(val durationS: Long) : VideoActionModel
