/*
 * Callback that receives join or leave changes for the room's Agent host, without any party data.
 */
package com.zennotor.vcc.android.components.conference

interface RoomActivePartiesHostChangedListener {
    fun roomActiveAgentHostChanged(partyChange: RoomActivePartiesChangedListener.ChangeType)
}
