/*
 * Declares the tracker for a room's active parties. initialize starts tracking, the three listener
 * kinds are told about the initial load and about joins and leaves, and parties can be looked up
 * by role or by public id.
 */
package com.zennotor.vcc.android.components.conference

import com.zennotor.vcc.android.components.conference.model.PartyData
import com.zennotor.vcc.android.rest.PartyRole

/**
 * Tracks the active parties that interact in the established room.
 */
interface ConferenceComponent {
    val isAgentGuestPresent: Boolean

    fun attachRoomActivePartiesChangeListener(listener: RoomActivePartiesChangedListener)

    fun attachRoomActivePartiesHostChangeListener(listener: RoomActivePartiesHostChangedListener)

    fun attachRoomActivePartiesInitializeListener(listener: RoomActivePartiesInitializeListener)

    /**
     * Clears the disposables, the active parties and the initialized state.
     */
    fun clear()

    fun clearDisposables()

    fun detachRoomActivePartiesChangeListener(listener: RoomActivePartiesChangedListener)

    fun detachRoomActivePartiesHostChangeListener(listener: RoomActivePartiesHostChangedListener)

    fun detachRoomActivePartiesInitializeListener(listener: RoomActivePartiesInitializeListener)

    /**
     * Returns null when no tracked party has this role.
     */
    fun getPartyData(partyRole: PartyRole): PartyData?

    fun getPartyData(partyPublicId: String?): PartyData?

    fun initialize()

    /**
     * Stays false until the first full party list has loaded, and clear sets it back to false.
     */
    val isInitialized: Boolean
}
