/*
 * Contract for choosing and tracking where call audio plays (speakerphone, speaker or headphones),
 * with headset-plug broadcast registration, communication mode, and listeners told of each switch.
 */
package com.zennotor.vcc.android.components.audio.stateobservers

import android.content.Context

interface AudioSink {
    fun registerBroadcastReceiver(context: Context)
    fun unregisterBroadcastReceiver(context: Context)
    fun setAudioInCommunicationMode()
    fun isHeadsetActive(): Boolean
    fun turnOffSpeakerphone()
    fun turnOnSpeakerphone()
    fun isSpeakerphoneOn(): Boolean
    fun addChangeListener(listener: ChangeListener)
    fun removeChangeListener(listener: ChangeListener)

    /**
     * Exactly one of these is called for each switch of the tracked output.
     */
    interface ChangeListener {
        fun onChangedToSpeakerphone()
        fun onChangedToSpeaker()
        fun onChangedToHeadphones()
    }
}
