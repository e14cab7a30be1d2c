/*
 * Turns an unread count into a ChatPackage: the count is remembered, passed to the subclass's
 * getChatHistory, and paired with the response it returns.
 */
package com.zennotor.vcc.android.components.chat.history

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

internal abstract class InitialChatHistoryTransformer : SingleTransformer<Int, ChatPackage> {

    /**
     * Holds the count from doOnSuccess until map reads it within the same chain.
     */
    private var unreadMessages: Int = 0

    override fun apply(upstream: Single<Int>): SingleSource<ChatPackage> {
        return upstream
                .doOnSuccess { unreadMessages = it }
                .flatMap { offset -> getChatHistory(offset) }
                .map { response -> ChatPackage(response, unreadMessages) }
    }

    abstract fun getChatHistory(unreadMessagesCount: Int): Single<GetChatMessagesResponse>
}
