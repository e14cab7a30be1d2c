package com.zennotor.vcc.android.feature.interactionView.video.model

/** Which media button of the video view was toggled. */
enum class ToggleButtonSource {
    Microphone,
    Camera
}
