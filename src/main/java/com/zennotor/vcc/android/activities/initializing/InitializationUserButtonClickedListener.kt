package com.zennotor.vcc.android.activities.initializing

/** Told when the user taps a media button on the interaction initialization view. */
interface InitializationUserButtonClickedListener {
    fun onMicrophoneButtonClicked()
    fun onSpeakerButtonClicked()
    fun onCameraButtonClicked()
}
