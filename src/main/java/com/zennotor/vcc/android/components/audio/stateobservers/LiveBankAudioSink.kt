/*
 * Tracks which output call audio goes to (speakerphone, speaker or headphones) and tells
 * registered listeners on each switch. The starting source is read from the AudioManager once at
 * construction; after that the tracked state changes only through headset-plug broadcasts received
 * by this object and through turnOnSpeakerphone and turnOffSpeakerphone. sourceBeforePlug
 * remembers the previous source so an unplug or a speakerphone toggle can go back to it. Plug
 * events arrive only after registerBroadcastReceiver has been called with a Context.
 */
package com.zennotor.vcc.android.components.audio.stateobservers

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

import com.zennotor.util.android.AndroidVersionChecker

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Extra of the headset-plug broadcast: 0 means unplugged, any other value plugged, and a missing
 * extra reads as 0.
 */
private const val STATE_EXTRA = "state"
val HeadsetPlugIntentFilter = IntentFilter(Intent.ACTION_HEADSET_PLUG)

@Singleton
internal class LiveBankAudioSink @Inject constructor(private val audioManager: AudioManager): BroadcastReceiver(), AudioSink {
    // Source in effect before the last plug-in or speakerphone switch; null until one of those
    // happens.
    private var sourceBeforePlug: OutputSource? = null
    private var currentSource: OutputSource? = null

    override fun isHeadsetActive() = currentSource == OutputSource.HEADPHONES

    override fun registerBroadcastReceiver(context: Context) {
        Timber.d("registerBroadcastReceiver, context: $context")
        // From Android 14 the receiver is registered with an explicit not-exported flag; older
        // releases use the two-argument overload.
        if (AndroidVersionChecker.isAndroidUOrAbove()) {
            context.registerReceiver(
                this,
                HeadsetPlugIntentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context.registerReceiver(this, HeadsetPlugIntentFilter)
        }
    }

    override fun unregisterBroadcastReceiver(context: Context) {
        Timber.d("unregisterBroadcastReceiver, context: $context")
        try {
            // Unregistering a receiver that isn't registered throws IllegalArgumentException, so a
            // repeated or early call is only logged.
            context.unregisterReceiver(this)
        } catch (unregisteringIsNotRegisteredEx: IllegalArgumentException) {
            Timber.w(unregisteringIsNotRegisteredEx, "unregisterBroadcastReceiver: unregistering failed")
        }
    }

    override fun setAudioInCommunicationMode() {
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    }

    override fun addChangeListener(listener: AudioSink.ChangeListener) {
        Timber.d("addChangeListener: $listener")
        listeners.add(listener)
    }

    override fun removeChangeListener(listener: AudioSink.ChangeListener) {
        Timber.d("removeChangeListener: $listener")
        listeners.remove(listener)
    }

    // Device types and getDevices need API 23; an output device of any of these types counts as
    // headphones.
    @TargetApi(Build.VERSION_CODES.M)
    private val connectableDevices = arrayListOf(
        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
        AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
        AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
        AudioDeviceInfo.TYPE_WIRED_HEADSET
    )

    // Runs after connectableDevices is set, since getOutputSource() reads it
    init {
        // Sets currentSource without notifying anyone: listeners is declared further down and is
        // not yet initialized while this runs, so nothing reached from here may touch it.
        setInitialOutputSource()
    }

    private fun getOutputSource() = when {
        // Checked first, so speakerphone wins even when a headset is connected.
        audioManager.isSpeakerphoneOn -> {
            OutputSource.SPEAKERPHONE
        }
        audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { it.type in connectableDevices } -> {
            OutputSource.HEADPHONES
        }
        else -> OutputSource.SPEAKER
    }

    override fun onReceive(context: Context, intent: Intent?) {
        Timber.d("onReceive, intent: $intent")
        // Plug-in: the current source is saved before moving to headphones.
        if (intent.getStateFromIntent() != 0) {
            sourceBeforePlug = currentSource
            changeToHeadphones()
        } else {
            // An unplug while on speakerphone changes nothing. Otherwise, e.g. speakerphone,
            // plug-in (sourceBeforePlug = SPEAKERPHONE), unplug: speakerphone comes back on;
            // starting from speaker, the unplug goes to speaker.
            if (currentSource != OutputSource.SPEAKERPHONE) {
                if (sourceBeforePlug == OutputSource.SPEAKERPHONE) {
                    turnOnSpeakerphone()
                } else {
                    changeToSpeaker()
                }
            }
        }
    }

    // Null for a null intent; otherwise the state extra, defaulting to 0.
    private fun Intent?.getStateFromIntent() = this?.getIntExtra(STATE_EXTRA, 0)

    private fun changeToHeadphones() {
        Timber.d("changeToHeadphones")
        // The speakerphone is switched off only when the tracked source says it is on;
        // changeToSpeaker follows the same rule.
        if (currentSource == OutputSource.SPEAKERPHONE) {
            audioManager.isSpeakerphoneOn = false
        }
        currentSource = OutputSource.HEADPHONES
        listeners.forEach { it.onChangedToHeadphones() }
    }

    private fun changeToSpeaker() {
        Timber.d("changeToSpeaker")
        if (currentSource == OutputSource.SPEAKERPHONE) {
            audioManager.isSpeakerphoneOn = false
        }
        currentSource = OutputSource.SPEAKER
        listeners.forEach { it.onChangedToSpeaker() }
    }

    private fun setInitialOutputSource() {
        currentSource = getOutputSource()
        when (currentSource) {
            OutputSource.SPEAKERPHONE -> Timber.d("initial source is speakerphone")
            OutputSource.SPEAKER -> Timber.d("initial source is speaker")
            else -> Timber.d("initial source is headphones")
        }
    }

    override fun turnOffSpeakerphone() {
        Timber.d("turnOffSpeakerphone")
        audioManager.isSpeakerphoneOn = false
        // While on speakerphone isHeadsetActive is false, so sourceBeforePlug decides: headphones,
        // turnOnSpeakerphone (sourceBeforePlug = HEADPHONES), turnOffSpeakerphone returns to
        // headphones.
        if (sourceBeforePlug == OutputSource.HEADPHONES || isHeadsetActive()) {
            changeToHeadphones()
        } else {
            changeToSpeaker()
        }
    }

    override fun turnOnSpeakerphone() {
        Timber.d("turnOnSpeakerphone previously=$currentSource")
        audioManager.isSpeakerphoneOn = true
        // Saved so turnOffSpeakerphone can restore the earlier source.
        sourceBeforePlug = currentSource
        currentSource = OutputSource.SPEAKERPHONE
        listeners.forEach { it.onChangedToSpeakerphone() }
    }

    // Answers from the tracked source rather than asking the AudioManager, as isHeadsetActive
    // does.
    override fun isSpeakerphoneOn() = currentSource == OutputSource.SPEAKERPHONE

    // Plain list in registration order; remove drops only one occurrence of a listener added
    // twice.
    val listeners = mutableListOf<AudioSink.ChangeListener>()

    private enum class OutputSource {
        SPEAKERPHONE,
        SPEAKER,
        HEADPHONES
    }
}
