package com.zennotor.vcc.android.components.chat.list

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource

/**
 * Responsible for defining the basic [ChatMessage] equality logic.
 */
internal fun ChatMessage.chatMessageEquality(compareTo: ChatMessage, isAccessibilityEnabled: Boolean = false): Boolean {
    val surveysOrAdditionalHistoryItems = listOf(
        ChatMessageSource.ChatSurvey,
        ChatMessageSource.ClientGhost,
        ChatMessageSource.DateSeparator
    )
    // Only compareTo's source is checked here, not this message's source.
    val shouldBeFilteredOut = surveysOrAdditionalHistoryItems.contains(compareTo.source)
    val containsEqualText = text == compareTo.text

    // A client ghost message matches a non-historical client message with the same text
    val ghostMessageCase = containsEqualText &&
        !compareTo.isHistorical() &&
        compareTo.source == ChatMessageSource.Client &&
        source == ChatMessageSource.ClientGhost
    // Both messages must carry the literal author "SYSTEM" and the same text.
    val systemMessageCase = compareTo.author == "SYSTEM" && compareTo.author == this.author && containsEqualText

    val bothMessagesAuthorsAreEmpty = compareTo.author.isNullOrEmpty() && this.author.isNullOrEmpty()
    // A null externalId on this message never matches, even when compareTo's is also null.
    val containsValidExternalId = this.externalId != null && compareTo.externalId == externalId
    val equalMessagesWithoutAuthor = bothMessagesAuthorsAreEmpty && !shouldBeFilteredOut &&
                                        containsEqualText && (containsValidExternalId || this.timeEquality(compareTo))
    // The receiver is compareTo, so compareTo must be an attachment for this case to match.
    val fileCase = compareTo.fileEquality(this)

    // With accessibility on, plain equality counts for every source except date separators.
    val multipleChoiceCheckboxCase = isAccessibilityEnabled && this == compareTo && source != ChatMessageSource.DateSeparator
    // && binds tighter than ||: with accessibility off, plain equality alone is enough.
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

    // Equal time only counts when both sources match and belong to the listed types.
    return this.source == compareTo.source &&
        this.time == compareTo.time &&
        equalTimeMessagesType.contains(this.source)
}
