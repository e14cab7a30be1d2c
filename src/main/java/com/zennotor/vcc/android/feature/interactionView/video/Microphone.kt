package com.zennotor.vcc.android.feature.interactionView.video

/**
 * Represents current active microphone value.
 * 
 * @param isEnabled Defines current microphone value.
 */
data class Microphone(val isEnabled: Boolean) : VideoModel
