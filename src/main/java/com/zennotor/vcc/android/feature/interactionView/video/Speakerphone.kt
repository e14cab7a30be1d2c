package com.zennotor.vcc.android.feature.interactionView.video

/**
 * Represents current active sound output target.
 * 
 * @param isEnabled Indicates if external speaker is set, otherwise receiver for other speaker.
 */
data class Speakerphone(val isEnabled: Boolean) : VideoModel
