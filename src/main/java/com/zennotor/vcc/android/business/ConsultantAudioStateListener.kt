/*
 * Callbacks for consultant audio starting and stopping, keyed by direction id.
 */
package com.zennotor.vcc.android.business

interface ConsultantAudioStateListener {
    fun onAudioStarted(directionId: String)
    fun onAudioStopped(directionId: String)
}
