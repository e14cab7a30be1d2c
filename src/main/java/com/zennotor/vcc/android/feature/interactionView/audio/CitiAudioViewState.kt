/*
 * Pairs a header string with a wrapped AudioViewState and forwards every BaseAudioViewState member
 * to that wrapped state; both default to empty values.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class CitiAudioViewState(
    val header: String = "",
    val baseAudioViewState: AudioViewState = AudioViewState()
) : BaseAudioViewState by baseAudioViewState
