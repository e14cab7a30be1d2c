package com.zennotor.vcc.android.components.audio

import com.zennotor.vcc.android.components.audio.callbacks.AudioRecordingListener

import io.reactivex.Completable

interface AudioRecordingComponent {
    fun startClientRecording()

    /**
     * Stopped, paused and running are queried separately rather than as a single state value.
     */
    fun isClientAudioStopped(): Boolean
    fun isClientAudioPaused(): Boolean
    fun isClientAudioRunning(): Boolean

    /**
     * @param pausedManually true if the audio was paused as a result of user interaction, false otherwise.
     */
    fun pauseClientRecording(pausedManually: Boolean)

    fun toggleClientRecording()
    /**
     * Same toggle as toggleClientRecording, but it returns a Completable instead of nothing.
     */
    fun awaitToggleClientRecording(): Completable

    fun attachAudioRecordingListener(listener: AudioRecordingListener)
    fun detachAudioRecordingListener(listener: AudioRecordingListener)

}
