package com.zennotor.vcc.android.interaction.mediacontrol

import jo.u_2

/**
 * Releases the media that the initializer set up.
 */
interface InteractionMediaTerminator {
  fun closeInteractionMedia(): u_2<Boolean>
}
