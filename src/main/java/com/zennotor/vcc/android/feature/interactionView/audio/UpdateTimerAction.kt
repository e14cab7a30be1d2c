/*
 * Audio action model holding a durationS value as a Long.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

internal data class UpdateTimerAction(val durationS: Long) : AudioActionModel
