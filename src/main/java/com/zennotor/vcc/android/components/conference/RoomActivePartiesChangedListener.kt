package com.zennotor.vcc.android.components.conference

import com.zennotor.vcc.android.components.conference.model.PartyData

interface RoomActivePartiesChangedListener {

    enum class ChangeType {
        JOINED,
        /**
         * Only AgentGuest parties are reported through this listener. Other roles join and leave
         * silently.
         */
        LEFT
    }

    /**
     * Triggered when an agent guest joins or leaves the room.
     */
    fun roomActiveAgentGuestChanged(partyChange: ChangeType, partyData: PartyData?)
}
