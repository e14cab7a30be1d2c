/*
 * Declares the playback side of the audio component. It covers playback listener registration,
 * requesting and abandoning audio focus, speakerphone and headset queries and switching, and
 * tracking audio output sink changes. It extends AudioFocus.ChangeListener, so an implementation
 * is itself a focus-change listener as well as holding the ones attached through it. Sink tracking
 * is started and stopped with a Context.
 */
package com.zennotor.vcc.android.components.audio

import android.content.Context

import com.zennotor.vcc.android.components.audio.callbacks.AudioPlayingListener
import com.zennotor.vcc.android.components.audio.stateobservers.AudioFocus
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink

interface AudioPlayingComponent : AudioFocus.ChangeListener {
    fun attachAudioPlayingListener(listener: AudioPlayingListener)
    fun detachAudioPlayingListener(listener: AudioPlayingListener)

    fun requestAudioFocus()
    fun abandonAudioFocusListener()
    fun attachAudioFocusChangeListener(listener: AudioFocus.ChangeListener)
    fun detachAudioFocusChangeListener(listener: AudioFocus.ChangeListener)

    fun isSpeakerphoneOn() : Boolean
    fun turnOnSpeakerphone()
    fun turnOffSpeakerphone()
    fun toggleSpeakerphone()
    fun isHeadsetOn() : Boolean

    fun startListeningToSinkChanges(context: Context)
    fun stopListeningToSinkChanges(context: Context)

    fun attachAudioSinkChangeListener(listener: AudioSink.ChangeListener)
    fun detachAudioSinkChangeListener(listener: AudioSink.ChangeListener)
}
