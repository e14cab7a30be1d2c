/*
 * Common base for the rich content message types. It forwards every constructor argument to
 * ChatMessage except the source, which is always passed as ChatMessageSource.RichContent.
 */
package com.zennotor.vcc.android.feature.richContent.model

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import java.util.Date

open class RichContentGeneralMessage (author: String?, text: String?, time: Date, messageNotDelivered: Boolean, source: ChatMessageSource, delivered: Boolean, deleted: Boolean, chatMessageId: Long, isHistorical: Boolean, externalId: String?, partyPublicId: String?) :
    ChatMessage(author, text, time, messageNotDelivered, ChatMessageSource.RichContent, delivered, deleted, chatMessageId, isHistorical, externalId, partyPublicId)
