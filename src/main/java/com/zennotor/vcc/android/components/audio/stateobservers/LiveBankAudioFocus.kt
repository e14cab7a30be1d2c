/*
 * Requests and releases voice-communication audio focus and relays focus loss and gain to
 * registered listeners. requestAudioFocus builds a fresh AudioFocusRequest with this object as its
 * change callback and keeps it, so abandonAudioFocusListener releases the request made last and
 * does nothing if none was made. The system then calls onAudioFocusChange, which drops every event
 * during a chat interaction, only logs transient losses, and notifies listeners on permanent loss
 * or on gain.
 */
package com.zennotor.vcc.android.components.audio.stateobservers

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.interaction.IInteractionObject

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
internal class LiveBankAudioFocus @Inject constructor(private val audioManager: AudioManager, private val interactionObject: IInteractionObject): AudioFocus {
    override fun addChangeListener(listener: AudioFocus.ChangeListener) {
        listeners.add(listener)
    }

    override fun removeChangeListener(listener: AudioFocus.ChangeListener) {
        listeners.remove(listener)
    }

    /**
     * Replaced on each request and not cleared by abandoning, so a later abandon reuses the same
     * request.
     */
    var audioFocusRequest: AudioFocusRequest? = null

    override fun abandonAudioFocusListener() {
        Timber.d("abandonAudioFocusListener")
        audioFocusRequest?.let { audioFocusRequest ->
            audioManager.abandonAudioFocusRequest(audioFocusRequest)
        }
    }

    override fun onAudioFocusChange(result: Int) {
        Timber.d("onAudioFocusChange: result: ${result}")
        // The interaction type is read on every callback, so a switch to or from Chat takes effect
        // at the next focus event.
        if (interactionObject.interactionType != InteractionType.Chat) {
            when (result) {
                // Short losses, including those that allow ducking, leave listeners untouched.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    Timber.i("Transient audio focus lost, ignoring")
                }
                AudioManager.AUDIOFOCUS_LOSS -> {
                    Timber.i("audio focus lost -1 from skype")
                    listeners.forEach { listener ->
                        listener.onAudioFocusLost()
                    }
                }
                AudioManager.AUDIOFOCUS_GAIN -> {
                    Timber.i("Audio focus gained")
                    listeners.forEach { listener ->
                        listener.onAudioFocusGained()
                    }
                }
                else -> {
                    Timber.i("audio focus else")
                }
            }
        }
    }

    override fun requestAudioFocus() {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()

        audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(audioAttributes)
            .setAcceptsDelayedFocusGain(false)
            .setWillPauseWhenDucked(false)
            .setOnAudioFocusChangeListener(this)
            .build()

        // Because delayed gain is refused, any result other than failed means focus was granted
        // now; listeners are not notified here, only from onAudioFocusChange.
        if (audioManager.requestAudioFocus(audioFocusRequest!!) != AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            Timber.d("requestAudioFocus: focus gained")
        } else {
            Timber.w("Can't acquire audio focus!")
        }
    }

    /**
     * Plain list: a listener added twice is notified twice.
     */
    val listeners = mutableListOf<AudioFocus.ChangeListener>()
}
