package com.zennotor.vcc.android.feature.interactionView.audio

/** What the audio view's buttons ask of its presenter. */
interface AudioViewListener {
    fun onChangeSpeakerOutput()
    fun onEndCall()
    fun onToggleMicrophone()
}
