/*
 * Plain class, not a data class, so equality is by identity; callbackMetaData and source default
 * to null.
 */
package com.zennotor.vcc.android.events.files

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.rest.SendFileStartedDTO
import com.zennotor.vcc.shared.events.CallbackMetaData

class SendFileStartedDtoEvent(
    val dto: SendFileStartedDTO,
    val callbackMetaData: CallbackMetaData? = null,
    val source: ChatMessageSource? = null
) {
    /**
     * Written by hand because a plain class gets no generated toString listing its properties.
     */
    override fun toString(): String {
        return "SendFileStartedDtoEvent[dto:$dto, callbackMetaData:$callbackMetaData, source:$source]"
    }
}
