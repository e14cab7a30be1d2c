/*
 * Event carrying a RoomActivePartiesCollectionChangedDto unchanged as its single value.
 */
package com.zennotor.vcc.android.events.webrtc

import com.zennotor.vcc.android.rest.RoomActivePartiesCollectionChangedDto

data class RoomActivePartiesCollectionChangedEvent(val dto: RoomActivePartiesCollectionChangedDto)
