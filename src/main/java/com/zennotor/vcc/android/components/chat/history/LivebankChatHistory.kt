/*
 * Builds the chat history from server pages and merges it into a shared ChatMessagesList. The
 * initial load fetches the unread count, runs it through InitialChatHistoryTransformer and asks
 * for that many recent messages on top of the startup count; older pages are requested before the
 * first message with an external id, new messages after the last one. Pages pass through
 * addHistory, which maps them, optionally adds date separators, stores them and notifies
 * listeners; an empty page sets a flag that stops further older-page requests until resetCounter.
 * Repository Observables are narrowed to their first item by the private toSingle.
 */
package com.zennotor.vcc.android.components.chat.history

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.chat.ChatLinkPreviewRepository
import com.zennotor.vcc.android.components.chat.callbacks.ChatHistoryUpdatedListener
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.android.components.chat.mappers.ChatMessageMapper
import com.zennotor.vcc.android.components.chat.receiving.ChatPreviewFileRepository
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.helpers.LinkFinder
import com.zennotor.vcc.android.repository.CustomerChatRepository
import com.zennotor.vcc.android.rest.GetNewMessagesRequest
import com.zennotor.vcc.android.rest.GetNewMessagesResponse
import com.zennotor.vcc.android.rest.GetRecentChatMessagesRequest
import com.zennotor.vcc.android.rest.GetRecentChatMessagesResponse
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.interaction.ITimeProvider
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import io.reactivex.Single
import io.reactivex.Observable

internal fun GetRecentChatMessagesResponse.mapToGetChatMessagesResponse(): GetChatMessagesResponse {
    val result = GetChatMessagesResponse()
    result.chatHistoryItems = this.chatHistoryItems
    return result
}

/**
 * Marks the converted response as session-historical, unlike the recent-messages conversion above,
 * which leaves that flag unset.
 */
internal fun GetNewMessagesResponse.mapToGetMessagesResponse(): GetChatMessagesResponse {
    val result = GetChatMessagesResponse()
    result.chatHistoryItems = this.newestItems
    result.isSessionHistorical = true
    return result
}

/**
 * Chat history paged from the server: the initial page (unread count as offset), older pages before
 * the first loaded message and new messages after the last one, mapped into [chatMessages].
 */
internal open class LivebankChatHistory(
        protected val chatMessages: ChatMessagesList,
        protected val chatMessageMapper: ChatMessageMapper,
        protected val filesManager: FilesManager,
        protected val chatPreviewFileRepository: ChatPreviewFileRepository,
        protected val linkPreviewRepository: ChatLinkPreviewRepository,
        protected val linkFinder: LinkFinder,
        protected val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
        protected val customerChatRepository: CustomerChatRepository,
        protected val dateSeparatorsEnabled: Boolean,
        protected val timeProvider: ITimeProvider,
        protected val avatarProvider: AvatarProvider,
        protected val sessionProvider: SessionProvider
) : ChatHistoryRepository {

    /**
     * Listeners told after each history page is added; changed only through attach and detach.
     */
    private val listeners = mutableListOf<ChatHistoryUpdatedListener>()

    /**
     * Set once a history page comes back empty; while true, getAdditionalChatHistory makes no
     * request.
     */
    private var allHistoryLoaded = false

    override fun attachChatHistoryUpdatedListener(listener: ChatHistoryUpdatedListener) {
        listeners.add(listener)
    }

    override fun detachChatHistoryUpdatedListener(listener: ChatHistoryUpdatedListener) {
        listeners.remove(listener)
    }

    override fun resetCounter() {
        allHistoryLoaded = false
    }

    override fun getInitialChatHistory(): Single<List<ChatMessage>> {
        return customerChatRepository.getUnreadMessagesCount().toSingle()
                .map { it.unreadMessagesCount ?: 0 }
                .compose(object : InitialChatHistoryTransformer() {
                    override fun getChatHistory(unreadMessagesCount: Int): Single<GetChatMessagesResponse> {
                        val request = GetRecentChatMessagesRequest()
                        // Example: a startup count of 20 with 5 unread messages requests 25
                        // messages; a missing unread count counts as 0.
                        request.count = clientApplicationConfigurationProvider.messageCountDownloadOnStartup + unreadMessagesCount
                        return customerChatRepository.getRecentChatMessages(request).toSingle()
                                .map { it.mapToGetChatMessagesResponse() }
                    }
                })
                .map { addHistory(it.response) }
    }

    override fun getNewMessages(): Single<List<ChatMessage>> {
        val request = GetNewMessagesRequest()
        // Takes the newest message that has an external id; if no message has one, the id stays
        // null.
        request.lastMessageExternalId = chatMessages.lastOrNull { it.externalId != null }?.externalId
        return customerChatRepository.getNewMessages(request).toSingle()
                .map { response ->
                    val messages = chatMessageMapper.mapToChatMessages(response.mapToGetMessagesResponse().chatHistoryItems ?: emptyArray())
                    // New messages are inserted or updated in place instead of added as history,
                    // so they get no date separators and listeners are not notified.
                    messages.forEach { chatMessages.insertOrUpdateMessage(it) }
                    messages
                }
    }

    override fun getMissingMessagesIfFound(): Single<List<ChatMessage>> {
        // Without any message carrying an external id there is nothing to ask after, so no request
        // is made.
        if (chatMessages.none { it.externalId != null }) return Single.just(emptyList())
        return getNewMessages()
    }

    override fun getAdditionalChatHistory(): Single<List<ChatMessage>> {
        if (allHistoryLoaded) return Single.just(emptyList())
        val request = GetRecentChatMessagesRequest()
        request.count = clientApplicationConfigurationProvider.messageCountDownloadOnStartup
        // Anchors on the oldest message with an external id and pages backwards by the startup
        // count.
        request.beforeExternalId = chatMessages.firstOrNull { it.externalId != null }?.externalId
        return customerChatRepository.getRecentChatMessages(request).toSingle()
                .map { addHistory(it.mapToGetChatMessagesResponse()) }
    }

    override fun clearHistory() {
        chatMessages.clearHistory()
    }

    private fun addHistory(response: GetChatMessagesResponse): List<ChatMessage> {
        val items = response.chatHistoryItems ?: emptyArray()
        // An empty page marks the history as fully loaded; later older-page calls then return an
        // empty list without a request.
        if (items.isEmpty()) allHistoryLoaded = true
        var messages = chatMessageMapper.mapToChatMessages(items)
        if (dateSeparatorsEnabled) messages = chatMessages.addHistoricalDateSeparators(messages)
        chatMessages.addHistoricalMessages(messages)
        // Iterates over a copy so a listener may detach itself inside onHistoryUpdated without a
        // ConcurrentModificationException.
        listeners.toList().forEach { it.onHistoryUpdated() }
        return messages
    }

    /**
     * Emits the first item only; an Observable that completes empty fails with
     * NoSuchElementException, and disposing the Single disposes the upstream subscription.
     */
    private fun <T : Any> Observable<T>.toSingle(): Single<T> = Single.create { emitter ->
        val disposable = firstOrError().subscribe({ emitter.onSuccess(it) }, { emitter.onError(it) })
        emitter.setCancellable { disposable.dispose() }
    }
}
