/*
 * Contract for relaying on-screen debug info: initialize starts delivery, listeners attach and
 * detach to receive GeneralScreenDebugInfo updates, and dispose stops it.
 */
package com.zennotor.vcc.business.onscreendebug

import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.GeneralScreenDebugInfo

interface ScreenDebugManager {

    fun initialize()
    fun attachVideoQualityListener(listener: ChangeListener)
    fun detachVideoQualityListener(listener: ChangeListener)
    fun dispose()

    interface ChangeListener {
        fun onScreenDebugChange(generalScreenDebugInfoUpdate: GeneralScreenDebugInfo)
        fun setAgentDirectionId(agentHostId: String)
    }
}
