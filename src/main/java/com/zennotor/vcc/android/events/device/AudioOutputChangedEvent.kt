package com.zennotor.vcc.android.events.device

/**
 * The audio output (speaker, headset) changed.
 */
class AudioOutputChangedEvent {
    override fun toString(): String = "AudioOutputChangedEvent"
}
