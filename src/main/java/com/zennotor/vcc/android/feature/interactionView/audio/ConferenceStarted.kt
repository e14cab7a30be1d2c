/*
 * AudioModel value saying whether the conference has started, with optional header text that
 * defaults to null.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class ConferenceStarted(
    val isStarted: Boolean,
    val headerText: String? = null
) : AudioModel
