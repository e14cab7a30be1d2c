package com.zennotor.vcc.android.components.conference

/**
 * Told each time the conference component has (re)loaded the room's active parties.
 */
interface RoomActivePartiesInitializeListener {
    fun roomActivePartiesInitialized()
}
