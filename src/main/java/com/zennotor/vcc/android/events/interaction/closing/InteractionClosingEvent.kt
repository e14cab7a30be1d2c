/*
 * Carries the message info of a closing interaction, which cannot be null.
 */
package com.zennotor.vcc.android.events.interaction.closing

import com.zennotor.vcc.android.rest.MessageInfo

data class InteractionClosingEvent(
    val messageInfo: MessageInfo
)
