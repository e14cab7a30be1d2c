/*
 * Callbacks for the start and stop of audio playback, each keyed by a direction id.
 */
package com.zennotor.vcc.android.components.audio.callbacks

interface AudioPlayingListener {
    fun onAudioPlayingStarted(directionId: String)
    fun onAudioPlayingStopped(directionId: String)
}
