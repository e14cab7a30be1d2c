/*
 * Tracks the playback state of the consultant audio directions and the client recording state by
 * registering anonymous listeners on the media services controller, then forwards each change to
 * the playing and recording listeners attached here. The three state fields are written only by
 * those controller callbacks; the query and toggle methods read them. Audio focus ties into the
 * controller lifecycle: initialization requests focus, stopping turns the speaker off and abandons
 * focus, and a focus loss remembers the speakerphone so a later gain can restore it.
 * `awaitToggleClientRecording` wraps a toggle in a Completable that finishes when the client
 * stream reaches the opposite state, and `release` undoes the focus and initialization
 * registrations.
 */
package com.zennotor.vcc.android.components.audio

import android.content.Context

import com.zennotor.vcc.android.business.ClientAudioStreamerStateListener
import com.zennotor.vcc.android.business.ClientStreamStateListener
import com.zennotor.vcc.android.business.ConsultantAudioStateListener
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.audio.callbacks.AudioPlayingListener
import com.zennotor.vcc.android.components.audio.callbacks.AudioRecordingListener
import com.zennotor.vcc.android.components.audio.stateobservers.AudioFocus
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink

import io.reactivex.CompletableEmitter

import timber.log.Timber

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class LiveBankAudioComponent
@Inject constructor(
        private val mediaServicesController: VccMediaServicesController,
        private val audioFocus: AudioFocus,
        private val audioSink: AudioSink
) : AudioComponent, VccMediaServicesController.MediaServicesInitializationListener {
    // Written only on focus loss, from the sink's live speakerphone state, and read on focus gain
    // to decide whether to switch the speaker back on. It starts false and is never reset, so each
    // later focus gain repeats the last captured value.
    private var wasSpeakerPhoneActive = false

    // Each state starts STOPPED and changes only in the controller callbacks registered in
    // `addAudioStateListeners`.
    override var consultantHostAudioState = ServicesState.STOPPED
    override var consultantGuestAudioState = ServicesState.STOPPED
    override var clientAudioState = ServicesState.STOPPED

    // Plain lists: a listener attached twice is notified twice, and each detach removes only one
    // occurrence.
    private val audioPlayingListeners = mutableListOf<AudioPlayingListener>()
    private val audioRecordingListeners = mutableListOf<AudioRecordingListener>()

    // Registering here means the component receives controller and focus events as soon as it is
    // constructed.
    init {
        addAudioStateListeners()
        mediaServicesController.addMediaServicesInitializationListener(this)
        audioFocus.addChangeListener(this)
    }

    private fun addAudioStateListeners() {
        mediaServicesController.addConsultantAudioStateListener(
                object : ConsultantAudioStateListener {
                    override fun onAudioStarted(directionId: String) {
                        // Any other direction id changes neither field but is still forwarded to
                        // the playing listeners. For example, "aII" started sets the guest state
                        // to RUNNING and leaves the host state as it was.
                        when (directionId) {
                            "a" -> consultantHostAudioState = ServicesState.RUNNING
                            "aII" -> consultantGuestAudioState = ServicesState.RUNNING
                        }

                        audioPlayingListeners.forEach { callback ->
                            callback.onAudioPlayingStarted(directionId)
                        }

                        Timber.d("onAudioStarted")
                    }

                    override fun onAudioStopped(directionId: String) {
                        when (directionId) {
                            "a" -> consultantHostAudioState = ServicesState.STOPPED
                            "aII" -> consultantGuestAudioState = ServicesState.STOPPED
                        }

                        audioPlayingListeners.forEach { callback ->
                            callback.onAudioPlayingStopped(directionId)
                        }

                        Timber.d("onAudioStopped")
                    }
                }
        )

        mediaServicesController.addClientAudioStreamerStateListener(
                object : ClientAudioStreamerStateListener {
                    // Each streamer callback updates `clientAudioState` before notifying. A
                    // recording listener that calls `isClientAudioPaused` or a sibling method
                    // therefore already sees the new state.
                    override fun onAudioStreamerPaused() {
                        clientAudioState = ServicesState.PAUSED

                        audioRecordingListeners.forEach { callback ->
                            callback.onAudioRecordingPaused()
                        }

                        Timber.d("onAudioStreamerPaused")
                    }

                    override fun onAudioStreamerRunning() {
                        clientAudioState = ServicesState.RUNNING

                        audioRecordingListeners.forEach { callback ->
                            callback.onAudioRecordingStarted()
                        }

                        Timber.d("onAudioStreamerRunning")
                    }

                    override fun onAudioStreamerStopped() {
                        clientAudioState = ServicesState.STOPPED

                        audioRecordingListeners.forEach { callback ->
                            callback.onAudioRecordingStopped()
                        }

                        Timber.d("onAudioStreamerStopped")
                    }
                }
        )
    }

    override fun isHeadsetOn() = audioSink.isHeadsetActive()

    override fun isSpeakerphoneOn() = audioSink.isSpeakerphoneOn()

    override fun attachAudioSinkChangeListener(listener: AudioSink.ChangeListener) =
        audioSink.addChangeListener(listener)

    override fun attachAudioFocusChangeListener(listener: AudioFocus.ChangeListener) =
        audioFocus.addChangeListener(listener)

    // These predicates read the cached state from the streamer callbacks, not the recorder itself.
    override fun isClientAudioPaused() = clientAudioState == ServicesState.PAUSED

    override fun isClientAudioRunning() = clientAudioState == ServicesState.RUNNING

    override fun isClientAudioStopped() = clientAudioState == ServicesState.STOPPED

    override fun attachAudioPlayingListener(listener: AudioPlayingListener) {
        audioPlayingListeners += listener
        Timber.v("attachAudioPlayingListener, listener: $listener, listeners: $audioPlayingListeners")
    }

    override fun attachAudioRecordingListener(listener: AudioRecordingListener) {
        audioRecordingListeners += listener
        Timber.v("attachAudioRecordingListener, listener: $listener, listeners: $audioRecordingListeners")
    }

    override fun detachAudioSinkChangeListener(listener: AudioSink.ChangeListener) =
        audioSink.removeChangeListener(listener)

    override fun detachAudioFocusChangeListener(listener: AudioFocus.ChangeListener) =
        audioFocus.removeChangeListener(listener)

    override fun detachAudioPlayingListener(listener: AudioPlayingListener) {
        audioPlayingListeners.remove(listener)
        Timber.v("detachAudioPlayingListener, listener: $listener, listeners: $audioPlayingListeners")
    }

    override fun detachAudioRecordingListener(listener: AudioRecordingListener) {
        audioRecordingListeners.remove(listener)
        Timber.v("detachAudioRecordingListener, listener: $listener, listeners: $audioRecordingListeners")
    }

    // The awaited event is chosen at subscribe time. If the client state is RUNNING, the
    // Completable waits for a paused event; for any other state it waits for a running event. The
    // listener is added before `toggleClientRecording` runs, so a state event fired during the
    // toggle is not missed. Subscription happens on the computation scheduler.
    override fun awaitToggleClientRecording(): io.reactivex.Completable {
        return io.reactivex.Completable.create { emitter ->
            if (emitter.isDisposed) return@create

            val clientAudioRunning = isClientAudioRunning()
            val listener = if (clientAudioRunning) {
                createAudioRecordingPausedListener(emitter)
            } else createAudioRecordingStartedListener(emitter)

            // Unregister the listener when the subscription is cancelled
            emitter.setCancellable {
                mediaServicesController.removeClientAudioStreamStateListener(listener)
            }

            mediaServicesController.addClientAudioStreamStateListener(listener)
            toggleClientRecording()
        }.subscribeOn(io.reactivex.schedulers.Schedulers.computation())
    }

    // Completes only on a paused event; a running or stopped event fails the Completable instead.
    private fun createAudioRecordingPausedListener(emitter: CompletableEmitter): ClientStreamStateListener {
        return object : ClientStreamStateListener {
            override fun onStreamPaused() {
                mediaServicesController.removeClientAudioStreamStateListener(this)
                emitter.onComplete()
            }

            override fun onStreamRunning() {
                emitter.onError(IllegalStateException("Paused event expected but Running was given"))
            }

            override fun onStreamStopped() {
                emitter.onError(IllegalStateException("Paused event expected but Stopped was given"))
            }
        }
    }

    // Mirror of the paused listener: only a running event completes, and a paused or stopped event
    // fails.
    private fun createAudioRecordingStartedListener(emitter: CompletableEmitter): ClientStreamStateListener {
        return object : ClientStreamStateListener {
            override fun onStreamPaused() {
                emitter.onError(IllegalStateException("Started event expected but Paused was given"))
            }

            override fun onStreamRunning() {
                mediaServicesController.removeClientAudioStreamStateListener(this)
                emitter.onComplete()
            }

            override fun onStreamStopped() {
                emitter.onError(IllegalStateException("Started event expected but Stopped was given"))
            }
        }
    }

    override fun abandonAudioFocusListener() = audioFocus.abandonAudioFocusListener()

    // The controller is told first, then the speakerphone is turned back on if it was on when
    // focus was lost.
    override fun onAudioFocusGained() {
        mediaServicesController.onAudioFocusGained()

        if(wasSpeakerPhoneActive)
            turnOnSpeakerphone()
    }

    // The speakerphone state must be captured before the controller reacts to the loss, so the
    // value reflects the state from before focus was lost.
    override fun onAudioFocusLost() {
        wasSpeakerPhoneActive = audioSink.isSpeakerphoneOn()
        mediaServicesController.onAudioFocusLost()
    }

    // Focus is requested only once the controller reports that media services are up.
    override fun onMediaServicesInitialized() = requestAudioFocus()

    // The speaker is turned off before focus is abandoned, so the next session starts on the
    // default sink.
    override fun onMediaServicesStopped() {
        turnOffSpeakerphone()
        abandonAudioFocusListener()
    }

    // `toggleClientRecording` always passes true here.
    override fun pauseClientRecording(pausedManually: Boolean) =
        mediaServicesController.pauseAudioRecorder(pausedManually)

    // Only the focus and initialization registrations are undone here; attached playing and
    // recording listeners stay in their lists.
    override fun release() {
        audioFocus.removeChangeListener(this)
        mediaServicesController.removeMediaServicesIntitializationListener(this)
    }

    override fun requestAudioFocus() = audioFocus.requestAudioFocus()

    // Communication mode is set on the sink before the recorder starts.
    override fun startClientRecording() {
        audioSink.setAudioInCommunicationMode()
        mediaServicesController.startAudioRecorder()
    }

    override fun startListeningToSinkChanges(context: Context) =
        audioSink.registerBroadcastReceiver(context)

    override fun stopListeningToSinkChanges(context: Context) =
        audioSink.unregisterBroadcastReceiver(context)

    // The decision uses the cached client state. Both PAUSED and STOPPED lead to a start, and only
    // RUNNING leads to a manual pause.
    override fun toggleClientRecording() {
        if (isClientAudioRunning()) {
            pauseClientRecording(true)
        } else {
            startClientRecording()
        }
    }

    // Unlike the recording toggle, this asks the sink for its live speakerphone state rather than
    // a cached field.
    override fun toggleSpeakerphone() {
        if (isSpeakerphoneOn()) {
            turnOffSpeakerphone()
        } else {
            turnOnSpeakerphone()
        }
    }

    override fun turnOffSpeakerphone() {
        audioSink.turnOffSpeakerphone()
    }

    override fun turnOnSpeakerphone() {
        audioSink.turnOnSpeakerphone()
    }
}
