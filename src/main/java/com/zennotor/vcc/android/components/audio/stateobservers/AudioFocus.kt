/*
 * Contract for taking and releasing audio focus; an implementation is itself the platform's
 * focus-change callback and passes loss and gain on to its ChangeListeners.
 */
package com.zennotor.vcc.android.components.audio.stateobservers

import android.media.AudioManager

interface AudioFocus: AudioManager.OnAudioFocusChangeListener {
    fun requestAudioFocus()
    fun abandonAudioFocusListener()
    fun addChangeListener(listener: ChangeListener)
    fun removeChangeListener(listener: ChangeListener)

    interface ChangeListener {
        fun onAudioFocusLost()
        fun onAudioFocusGained()
    }
}
