/*
 * Works out where day-change separator messages go in a chat list. Message times are compared
 * after truncating them to midnight in the default time zone. One method rebuilds a whole list;
 * the other checks one adjacent pair.
 */
package com.zennotor.vcc.android.components.chat

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import java.util.Calendar
import java.util.Date

internal class LivebankChatDateSeparators {

    private fun mapToDateIndexed(
        index: Int,
        chatMessage: ChatMessage
    ): Pair<ChatMessage, Int>? {
        return if (chatMessage.source == ChatMessageSource.DateSeparator) {
            chatMessage to index
        } else {
            null
        }
    }

    private fun strip(date: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.time
    }

    // Groups messages by day, puts a separator before each day and returns the separators with their positions
    fun calculateDateSeparators(messages: List<ChatMessage>): List<Pair<ChatMessage, Int>> {
        // groupBy keeps the days in the order they first appear. For messages at 10:00 and 12:00
        // on day one and 09:00 on day two, the merged list is separator, m1, m2, separator, m3,
        // which gives positions 0 and 3.
        val dates = messages
            .groupBy {
                strip(it.time)
            }
            .map { mapEntry ->
                mutableListOf(ChatMessage(mapEntry.key, ChatMessageSource.DateSeparator))
                    .apply { addAll(mapEntry.value) }
            }
            .takeIf { it.isNotEmpty() }
            ?.reduce { acc, chatMessages -> acc.apply { addAll(chatMessages) } }

        // Empty input skips reduce, which would throw on an empty list, and gives an empty result.
        return dates?.asSequence()
            ?.mapIndexed(::mapToDateIndexed)
            ?.filterNotNull()
            ?.toList() ?: arrayListOf()
    }

    fun getSeparatorIfNeeded(
        chatMessage: ChatMessage,
        previousChatMessage: ChatMessage
    ): ChatMessage? {
        // A separator is returned only when the current day is strictly later than the previous
        // one. The same day or an earlier day gives null.
        strip(chatMessage.time).also { currentDate ->
            if (currentDate.after(strip(previousChatMessage.time))) {
                return ChatMessage(currentDate, ChatMessageSource.DateSeparator)
            }
            return null
        }
    }
}
