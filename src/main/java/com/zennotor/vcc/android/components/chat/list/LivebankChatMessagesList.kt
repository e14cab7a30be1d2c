/*
 * Keeps the chat's messages in one ordered linked list and tells attached listeners about each
 * insertion, removal, move or change, so a view can mirror the list. The equality helpers at the
 * top decide when an incoming message is the same as one already held. insertOrUpdateMessage uses
 * them to either update and reposition the held copy or insert the new message: historical items
 * go to the head, and live items go to the tail, just above a typing indicator. Date separators
 * are added per insertion, computed in bulk for history, or rebuilt by rearrangeDateSeparators.
 * List mutations run under one lock, and listeners are notified inside it, each with the index the
 * list has at that moment.
 */
package com.zennotor.vcc.android.components.chat.list

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.util.threading.CriticalSection
import com.zennotor.util.threading.SyncObject
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource.ClientGhost
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource.DateSeparator
import com.zennotor.vcc.android.components.chat.LivebankChatDateSeparators
import com.zennotor.vcc.android.components.chat.isTypingMessage
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList.ListUpdateListener
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import timber.log.Timber

/**
 * Responsible for defining the basic [ChatMessage] equality logic.
 */
internal fun ChatMessage.chatMessageEquality(compareTo: ChatMessage, isAccessibilityEnabled: Boolean = false): Boolean {
    // Messages whose source is in this list never match through the authorless rule below, because
    // that rule excludes them by the source of compareTo.
    val surveysOrAdditionalHistoryItems = listOf(
        ChatMessageSource.ChatSurvey,
        ChatMessageSource.ClientGhost,
        ChatMessageSource.DateSeparator
    )
    val shouldBeFilteredOut = surveysOrAdditionalHistoryItems.contains(compareTo.source)
    val containsEqualText = text == compareTo.text

    // A client ghost message matches a non-historical client message with the same text
    val ghostMessageCase = containsEqualText &&
        !compareTo.isHistorical() &&
        compareTo.source == ChatMessageSource.Client &&
        source == ChatMessageSource.ClientGhost
    // Two messages both written by the "SYSTEM" author with the same text are treated as one.
    val systemMessageCase = compareTo.author == "SYSTEM" && compareTo.author == this.author && containsEqualText

    // Messages with no author on either side match when compareTo is not a survey, ghost or
    // separator and the text is equal. They also need either a non-null externalId on this equal
    // to compareTo's, or a timeEquality match.
    val bothMessagesAuthorsAreEmpty = compareTo.author.isNullOrEmpty() && this.author.isNullOrEmpty()
    val containsValidExternalId = this.externalId != null && compareTo.externalId == externalId
    val equalMessagesWithoutAuthor = bothMessagesAuthorsAreEmpty && !shouldBeFilteredOut &&
                                        containsEqualText && (containsValidExternalId || this.timeEquality(compareTo))
    // The receivers are swapped here, so the attachment-source check inside fileEquality is
    // applied to compareTo.
    val fileCase = compareTo.fileEquality(this)

    val multipleChoiceCheckboxCase = isAccessibilityEnabled && this == compareTo && source != ChatMessageSource.DateSeparator
    // Since && binds tighter than ||, plain equals decides on its own only when accessibility is
    // off. With it on, equals counts only for non-separator messages, so two equal DateSeparator
    // items no longer match through equals.
    return !isAccessibilityEnabled && this == compareTo || multipleChoiceCheckboxCase || ghostMessageCase || systemMessageCase || equalMessagesWithoutAuthor || fileCase
}

/**
 * Only messages containing [fileId] can be compared by [fileId].
 *
 * Checks if the [ChatMessage.fileId] *(if available)* fields match for this message and
 * [compareTo].
 */
internal fun ChatMessage.fileEquality(compareTo: ChatMessage): Boolean {
    val checkedMessageSourceTypes = listOf(ChatMessageSource.ClientAttachment, ChatMessageSource.ConsultantAttachment)
    // Only this message's source is checked against the attachment types, and a null fileId never
    // matches, not even another null.
    return checkedMessageSourceTypes.contains(this.source) && fileId != null && fileId == compareTo.fileId
}

/**
 * Messages of the same source (one of the checked types) with equal [ChatMessage.time] are
 * treated as the same message.
 */
internal fun ChatMessage.timeEquality(compareTo: ChatMessage): Boolean {
    val equalTimeMessagesType = listOf(
        ChatMessageSource.Client,
        ChatMessageSource.Consultant,
        ChatMessageSource.ConsultantDeleted,
        ChatMessageSource.SystemInformation
    )

    // Requires the same source, equal time, and a source from the list above. For example, two
    // Consultant messages with the same time match, while two ChatSurvey messages with the same
    // time do not.
    return this.source == compareTo.source &&
        this.time == compareTo.time &&
        equalTimeMessagesType.contains(this.source)
}

/**
 * Injected as a singleton, so every consumer shares this list and its listeners. The two named
 * flags enable per-insertion date separators and the accessibility variant of chatMessageEquality.
 */
@Singleton
class LivebankChatMessagesList @Inject constructor(
    @param:Named("isDateSeparatorEnabled") private val dateSeparatorsEnabled: Boolean,
    @param:Named("isAccessibilityEnabled") private val accessibilityEnabled: Boolean
) : LinkedList<ChatMessage>(), ChatMessagesList {
    /**
     * Every change is reported to each listener in the order the listeners were attached.
     */
    private var listUpdateListeners: MutableList<ListUpdateListener> = mutableListOf()
    private val messagesListSyncObject = SyncObject("messagesListSyncObject")
    /**
     * All list mutations go through performLockedOperation, which takes and releases this lock.
     */
    private val lock = CriticalSection(messagesListSyncObject)
    private var firstSeparatorPosition = -1
    /**
     * Scratch buffers reused by addHistoricalDateSeparators; both are cleared at the start of each
     * call.
     */
    private val historyMsgsPlusOne: MutableList<ChatMessage> = mutableListOf()
    private val historyWithSeparators: MutableList<ChatMessage> = mutableListOf()

    /**
     * Inserts a date separator at [insertionPosition] when separators are enabled, the position is not the first one
     * and [LivebankChatDateSeparators.getSeparatorIfNeeded] returns a separator for the message and its predecessor.
     * */
    private fun addSeparatorIfNeeded(messageAdded: ChatMessage, insertionPosition: Int): Boolean {
        // Position 0 has no predecessor to compare dates with, so no separator is placed there.
        if (dateSeparatorsEnabled && insertionPosition > 0) {
            val separator = LivebankChatDateSeparators().getSeparatorIfNeeded(messageAdded, this[insertionPosition - 1])

            if (separator != null) {
                // Inserting at insertionPosition puts the separator before the message just added,
                // which moves one place to the right.
                add(insertionPosition, separator)
                return true
            }
        }

        return false
    }

    /**
     * Live and session-historical messages go to the end, or just before the last element when a
     * typing indicator exists. Other historical messages, separators, welcome messages and any
     * message added to an empty list go to position 0.
     */
    private fun findPositionToInsert(chatMessage: ChatMessage): Int {
        //find typing and insert new message above typing status
        return if (!this.isEmpty() && (!chatMessage.isHistorical || chatMessage.isSessionHistorical) &&
            (!chatMessage.isFileHistorical || chatMessage.isSessionHistorical) &&
            chatMessage.source != DateSeparator &&
            !chatMessage.isWelcomeMessage
        ) {
            getLastPositionToInsertMessage()
        } else {
            0
        }
    }

    private fun getLastPositionToInsertMessage(): Int {
        // Walks backwards from the end only to learn whether any typing message exists; the
        // indicator's own index is not used.
        val iterator = this.listIterator(this.size)
        var foundMsg: ChatMessage? = null
        while (iterator.hasPrevious()) {
            val currentValue = iterator.previous()
            if (currentValue.isTypingMessage()) {
                foundMsg = currentValue
                break
            }
        }

        // With a typing message present the result is size - 1. For example, 6 items with the
        // indicator last gives 5, so the new message lands in front of the last element.
        return if (foundMsg != null) {
            size - 1
        } else {
            size
        }
    }

    /**
     * Runs on the caller's thread, so when called from a locked operation the listener callbacks
     * execute while the lock is held.
     */
    private fun notifyListeners(action: (ListUpdateListener) -> Unit) {
        this.listUpdateListeners.forEach(action)
    }

    /**
     * The finally block releases the lock even when the operation throws. The operation's result
     * is passed back unchanged, including a null from removeMessage.
     */
    private fun <T> performLockedOperation(operation: () -> T): T {
        try {
            lock.lock()
            return operation()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Copies the server time and ids onto the held copy, so later externalId matches in
     * chatMessageEquality and updateMessage find it. A ClientGhost is promoted to the incoming
     * source, and the text is left as it is.
     */
    private fun updateDuplicateMessage(foundDuplicate: ChatMessage, chatMessage: ChatMessage) {
        if (foundDuplicate.source == ClientGhost) {
            foundDuplicate.source = chatMessage.source
        }
        foundDuplicate.time = chatMessage.time
        foundDuplicate.chatMessageId = chatMessage.chatMessageId
        foundDuplicate.externalId = chatMessage.externalId
    }

    /**
     * Returns the given history with separators spliced in and never changes this list itself. The
     * list's current first message is added to the working copy when it is not part of the
     * history, so a date change between the last history item and that message also yields a
     * separator.
     */
    override fun addHistoricalDateSeparators(historyMessages: List<ChatMessage>): List<ChatMessage> {
        performLockedOperation {
            historyMsgsPlusOne.clear()
            val firstMessage = this.firstOrNull()
            historyMsgsPlusOne.addAll(
                if (firstMessage != null && firstMessage !in historyMessages) historyMessages + firstMessage
                else historyMessages
            )

            historyWithSeparators.clear()
            historyWithSeparators.addAll(historyMessages)

            // Each pair holds a separator first and its insertion index in historyWithSeparators
            // second.
            val separators = LivebankChatDateSeparators().calculateDateSeparators(historyMsgsPlusOne)
            for (sep in separators) {
                historyWithSeparators.add(sep.second, sep.first)
                // Number the separator by how many equal ones the chat list already holds
                sep.first.separatorCounter = this.count {
                    it == sep.first
                }.inc()
            }
        }
        // The returned list is the internal buffer itself, so the next call clears and refills the
        // same instance the caller holds.
        return historyWithSeparators
    }

    override fun addHistoricalMessages(messages: List<ChatMessage>) {
        // Historical messages are inserted at position 0 one at a time, so feeding them in reverse
        // keeps their order. For example, [A, B, C] is inserted as C, then B, then A, leaving A,
        // B, C at the head.
        messages.asReversed().forEach { insertOrUpdateMessage(it) }
    }

    override fun attachListUpdateListener(listener: ListUpdateListener) {
        listUpdateListeners.add(listener)
    }

    override fun clearHistory() {
        performLockedOperation {
            // Listeners hear of each removal just before it happens, and each index reflects
            // earlier removals. For example, historical items at 0 and 1 are reported as 0 and
            // then 0 again.
            val messagesToRemove = this.filter { it.isHistorical }
            for (message in messagesToRemove) {
                val index = this.indexOf(message)
                notifyListeners { it.onItemRemoved(index) }
                remove(message)
            }
        }
    }

    override fun detachListUpdateListener(listener: ListUpdateListener) {
        listUpdateListeners.remove(listener)
    }

    override fun detachListUpdateListeners() {
        listUpdateListeners.clear()
    }

    /**
     * Reads the list without taking the lock and returns a new list in list order.
     */
    override fun getMessagesOfType(source: ChatMessageSource): List<ChatMessage> {
        val result = mutableListOf<ChatMessage>()
        this.forEach {
            if (it.source == source) {
                result.add(it)
            }
        }

        return result
    }

    /**
     * LinkedList.add shifts the existing element right, and a position outside 0..size throws
     * IndexOutOfBoundsException.
     */
    override fun insertAtPosition(chatMessage: ChatMessage, position: Int) {
        performLockedOperation {
            Timber.d("insertAtPosition: [$position], content: $chatMessage")
            this.add(position, chatMessage)
            notifyListeners { it.onItemAdded(position) }
        }
    }

    /**
     * Looks for a held message that chatMessageEquality treats as the same. A match is updated and
     * possibly moved; otherwise the message is inserted and may get a date separator placed before
     * it.
     */
    override fun insertOrUpdateMessage(chatMessage: ChatMessage) {
        performLockedOperation {
            Timber.d("insertOrUpdateMessage, content: $chatMessage")

            if (chatMessage.source == ChatMessageSource.Client && chatMessage.isPreviewMessage) {
                this.remove(chatMessage)
                Timber.d("insertOrUpdateMessage: removed typing message, chatMessage: $chatMessage")
                insertOrUpdateMessage(chatMessage = chatMessage)
            }

            // When several held messages match, only the first one from the head is used.
            val foundDuplicate = this.find { it.chatMessageEquality(chatMessage, accessibilityEnabled) }

            if (foundDuplicate != null) {
                val duplicateItemIndex = this.indexOf(foundDuplicate)

                // Client and ghost copies adopt the incoming server data; for other sources the
                // held copy stays as it is and only a change is reported.
                if (chatMessage.source == ChatMessageSource.Client || chatMessage.source == ClientGhost) {
                    Timber.d("insertOrUpdateMessage, foundDuplicate: updating cached client msg to match server")
                    Timber.d("duplicate: $foundDuplicate")
                    Timber.d("new msg: $chatMessage")
                    updateDuplicateMessage(foundDuplicate = foundDuplicate, chatMessage = chatMessage)
                } else {
                    Timber.d("insertOrUpdateMessage: found duplicate consultant msg, not adding it to chat")
                    notifyListeners { it.onItemChanged(duplicateItemIndex) }
                }

                // The position is recomputed for the held copy, not the incoming message, so the
                // held copy's own historical and welcome flags decide where it belongs.
                var newPosition = findPositionToInsert(chatMessage = foundDuplicate)

                if (newPosition > duplicateItemIndex) {
                    // The item is removed before it is inserted again, so later positions shift by one
                    newPosition--
                }
                // For example, with 5 items, no typing indicator and a live duplicate at 2, the
                // target 5 becomes 4. The item is removed at 2 and re-added at 4, and listeners
                // get onItemMoved(2, 4); a duplicate already at 4 would only get onItemChanged.
                if (newPosition == duplicateItemIndex) {
                    notifyListeners { it.onItemChanged(duplicateItemIndex) }
                } else {
                    removeAt(duplicateItemIndex)
                    add(newPosition, foundDuplicate)
                    notifyListeners { it.onItemMoved(duplicateItemIndex, newPosition) }
                }
            } else {
                val positionOfInsert = findPositionToInsert(chatMessage)
                add(positionOfInsert, chatMessage)
                notifyListeners { it.onItemAdded(positionOfInsert) }

                // The separator goes in at positionOfInsert, so this second onItemAdded reports
                // that same index while the message now sits one place later.
                if (addSeparatorIfNeeded(chatMessage, positionOfInsert)) {
                    notifyListeners { it.onItemAdded(positionOfInsert) }
                }
            }
        }
    }

    /**
     * Removes all date separators from the list and inserts them again
     * at the positions calculated by [LivebankChatDateSeparators.calculateDateSeparators].
     */
    override fun rearrangeDateSeparators() {
        performLockedOperation {
            // Separators are removed one by one, each reported at its index at that moment, before
            // new positions are computed from the remaining messages.
            val messagesToRemove = this.filter { it.source == ChatMessageSource.DateSeparator }
            messagesToRemove.forEach { message ->
                val index = indexOf(message)
                if (index >= 0) {
                    this.removeAt(index)
                    notifyListeners { listener -> listener.onItemRemoved(index) }
                }
            }
            // calculateDateSeparators receives this list itself; the pairs are applied in the
            // order returned, and each is added at its index and reported with onItemAdded.
            LivebankChatDateSeparators().calculateDateSeparators(this).forEach {
                this.add(it.second, it.first)
                notifyListeners { listener ->
                    listener.onItemAdded(it.second)
                }
            }
        }
    }

    /**
     * Tells listeners to reload everything, without touching the list or taking the lock.
     */
    override fun refresh() {
        notifyListeners { it.onDataSetChanged() }
    }

    /**
     * Matches on exact text equality and removes only the last match unless removeAllWithContent
     * is set.
     */
    override fun removeMessage(content: String, removeAllWithContent: Boolean) {
        performLockedOperation {
            removeMessage(
                predicate = { msg -> msg.text == content },
                removeAllWithPredicate = removeAllWithContent
            )
        }
    }

    /**
     * Returns the snapshot of matches taken before any removal. Each match is looked up again with
     * indexOf, so the reported indices account for earlier removals in the same call.
     */
    override fun removeMessages(predicate: (ChatMessage) -> Boolean): List<ChatMessage> =
        performLockedOperation {
            val messagesToRemove = this.filter { predicate(it) }
            if (messagesToRemove.isNotEmpty()) {
                messagesToRemove.forEach { message ->
                    val index = indexOf(message)
                    if (index >= 0) {
                        this.removeAt(index)
                        notifyListeners { listener ->
                            listener.onItemRemoved(index)
                        }
                    }
                }
            }
            messagesToRemove
        }

    /**
     * Like getMessagesOfType, this reads without taking the lock and returns a new list.
     */
    override fun search(predicate: (ChatMessage) -> Boolean): List<ChatMessage> {
        val messagesToReturn = this.filter { predicate(it) }
        return messagesToReturn
    }

    /**
     * Marks client messages as delivered from the head up to and including the first one whose
     * externalId equals lastMessageExternalId; if no message has that id, every client message is
     * marked. For example, [C1, K, C2 with that id, C3] marks C1 and C2 only.
     */
    override fun setMessagesReceived(lastMessageExternalId: String) {
        performLockedOperation {
            // Messages from the start of the list up to and including the searched message
            val listOfMessagesUntilSearchedMsg = mutableListOf<ChatMessage>()
            var takeNext = true
            for (message in this) {
                if (!takeNext) {
                    break
                }
                listOfMessagesUntilSearchedMsg.add(message)
                // takeNext turns false right after the matching message is added, so the loop
                // stops before the following one.
                takeNext = message.externalId != lastMessageExternalId
            }
            listOfMessagesUntilSearchedMsg.filter { it.isSourceClient }
                .forEach { message ->
                    //set delivered marker
                    message.isDelivered = true
                    //get index of element and call changed method for it
                    notifyListeners { listener -> listener.onItemChanged(indexOf(message)) }
                }
        }
    }

    /**
     * Only reports a change and modifies no message. When no message has the fileId, indexOfFirst
     * yields -1 and that value is passed to the listeners.
     */
    override fun updateFileMessage(fileId: String) {
        performLockedOperation {
            notifyListeners { listener ->
                listener.onItemChanged(this.indexOfFirst { it.fileId == fileId })
            }
        }
    }

    override fun updateMessage(message: ChatMessage) {
        performLockedOperation {
            // Matches on externalId alone, so a message with a null externalId matches the first
            // held message whose externalId is also null.
            val messageIndex = this.indexOfFirst { it.externalId == message.externalId }
            if (messageIndex >= 0) {
                // Swaps in the new object instead of copying fields onto the held one, unlike
                // updateDuplicateMessage.
                this[messageIndex] = message
                notifyListeners { it.onItemChanged(messageIndex) }
                Timber.d("updateMessage: updated message at position $messageIndex, content: $message")
            } else {
                Timber.w("updateMessage: message with externalId ${message.externalId} not found")
            }
        }
    }

    /**
     * Removes the last message of that source, or all of them when removeAllWithType is set.
     */
    override fun removeMessage(source: ChatMessageSource, removeAllWithType: Boolean) {
        removeMessage(
            predicate = { msg -> msg.source == source },
            removeAllWithPredicate = removeAllWithType
        )
    }

    override fun removeMessage(predicate: (ChatMessage) -> Boolean, removeAllWithPredicate: Boolean) {
        performLockedOperation {
            if (!removeAllWithPredicate) {
                // Without the flag, only the last match (highest index) is removed.
                val condition = this.indexOfLast { predicate(it) }

                if (condition >= 0) {
                    this.removeAt(condition)
                    notifyListeners { listener ->
                        listener.onItemRemoved(condition)
                    }
                }
            } else {
                // Uses the same one-by-one removal as removeMessages, but returns nothing.
                val messagesToRemove = this.filter { predicate(it) }
                if (messagesToRemove.isNotEmpty()) {
                    messagesToRemove.forEach { message ->
                        val index = indexOf(message)
                        if (index >= 0) {
                            this.removeAt(index)
                            notifyListeners { listener -> listener.onItemRemoved(index) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the flagged overload, this removes the first match and returns it, or returns null
     * when nothing matches.
     */
    override fun removeMessage(predicate: (ChatMessage) -> Boolean): ChatMessage? {
        return performLockedOperation {
            val condition = this.indexOfFirst { predicate(it) }

            if (condition >= 0) {
                val foundMsg = this[condition]

                this.removeAt(condition)
                notifyListeners { listener ->
                    listener.onItemRemoved(condition)
                }
                return@performLockedOperation foundMsg
            } else null
        }
    }

    /**
     * Removes the first element equal to chatMessage; nothing happens when it is absent.
     */
    override fun removeMessage(chatMessage: ChatMessage) {
        performLockedOperation {
            this.indexOf(chatMessage).takeIf { it >= 0 }?.let {
                this.removeAt(it)
                notifyListeners { listener ->
                    listener.onItemRemoved(it)
                }
            }
        }
    }
}
