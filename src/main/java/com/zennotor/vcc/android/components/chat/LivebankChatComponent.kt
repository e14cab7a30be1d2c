/*
 * A singleton chat facade. Kotlin delegation forwards most sending and receiving calls to the
 * injected components. History comes from the history repository and working-hours state from its
 * provider. Counters and lookups scan the shared ChatMessagesList on every access instead of
 * caching. Construction registers the instance with the conference component, so guest agents
 * joining or leaving turn into system messages.
 */
package com.zennotor.vcc.android.components.chat

import com.zennotor.util.Action1
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.files.callbacks.ChatFileTransferListener
import com.zennotor.vcc.android.components.chat.files.callbacks.FileDownloadListener
import com.zennotor.vcc.android.components.chat.files.callbacks.FileUploadListener
import com.zennotor.vcc.android.components.chat.history.ChatHistoryRepository
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.android.components.chat.receiving.ChatReceivingComponent
import com.zennotor.vcc.android.components.chat.sending.ChatSendingComponent
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener
import com.zennotor.vcc.android.components.conference.model.PartyData
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider
import com.zennotor.vcc.android.feature.outbound.model.OutboundMessageData
import com.zennotor.vcc.android.helpers.HyperlinkHelper
import com.zennotor.vcc.android.repository.CustomerChatRepository
import com.zennotor.vcc.android.rest.ChatMessageReadRequest
import com.zennotor.vcc.android.rest.IsReadMessageType
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber

private const val NEWLINE_CHAR = "\n"

@Singleton
class LivebankChatComponent @Inject constructor(
  private val chatMessagesList: ChatMessagesList,
  private val chatHistoryRepository: ChatHistoryRepository,
  private val interactionObject: IInteractionObject,
  private val outOfWorkingHoursStateProvider: OutOfWorkingHoursStateProvider,
  @Named("isDateSeparatorEnabled")
  private val dateSeparatorsEnabled: Boolean,
  private val customerChatRepository: CustomerChatRepository,
  private val chatReceivingComponent: ChatReceivingComponent,
  private val chatSendingComponent: ChatSendingComponent,
  conferenceComponent: ConferenceComponent,
  private val textResourcesProvider: ITextResourcesProvider,
) : ChatComponent,
  ChatReceivingComponent by chatReceivingComponent,
  ChatSendingComponent by chatSendingComponent,
  RoomActivePartiesChangedListener
{

  // Pattern.LITERAL matches the carriage-return and line-feed pair exactly as written. The lazy
  // delegate compiles the pattern on the first send.
  private val REGEX_NEWLINE_WINDOWS_FIX: Pattern by lazy { Pattern.compile("\r\n", Pattern.LITERAL) }

  init {
    Timber.d("init")
    // Because of this registration, roomActiveAgentGuestChanged can be called as soon as
    // construction finishes, with no separate setup call.
    conferenceComponent.attachRoomActivePartiesChangeListener(this)
  }

  override val chatMessages: ChatMessagesList
      get() {
    return chatMessagesList
  }

  override val chatHistory: Single<List<ChatMessage>>
      get() {
    return chatHistoryRepository.getAdditionalChatHistory()
  }

  override val initialHistory: Single<List<ChatMessage>>
      get() {
    return chatHistoryRepository.getInitialChatHistory()
  }

  override val newChatMessages: Single<List<ChatMessage>>
      get() {
    return chatHistoryRepository.getNewMessages()
  }

  override val newMessages: Single<List<ChatMessage>>
      get() {
    return chatHistoryRepository.getNewMessages()
  }

  override fun clearChatHistory() {
    chatMessages.clearHistory()
  }

  // Keeps messages stamped at or after the interaction start. For a start of 1000, messages at 999
  // and 1000 leave only the second. The list is recomputed on every read.
  override val chatMessagesFromCurrentInteraction: List<ChatMessage>
      get() {
    return chatMessages
      .filter { it.unixTimestamp >= interactionObject.interactionStartedUnixTimestamp }
  }

  override fun getTimeToOutOfWorkingHours(): Int? {
    return outOfWorkingHoursStateProvider.chatRemainingWorkingTimeInSeconds
  }

  override fun isChatWorkingHours(): Boolean {
    return outOfWorkingHoursStateProvider.chatChannelAvailable
  }

  override fun subscribeToOutOfWorkingHoursChanges(action: Action1<OutOfWorkingHoursStateProvider>) {
    outOfWorkingHoursStateProvider.subscribeToOutOfWorkingHoursChanges(action)
  }

  // Counts every hyperlink found in consultant messages. Duplicates count too, since the links are
  // collected into a list: consultant messages with two links and one link give 3.
  override val totalReceivedLinksCount: Int
      get() {
    val linksCount = ArrayList<String>()
    chatMessages
      .filter { it.isSourceConsultant }
      .forEach {
        linksCount.addAll(HyperlinkHelper.getAllHyperLinks(it.text))
      }
    return linksCount.size
      .also {
        Timber.d("getTotalReceivedLinksCount, result: $it")
      }
  }

  // The same count, but it skips messages flagged isHistorical. It does not use the
  // interaction-start timestamp that chatMessagesFromCurrentInteraction uses.
  override val totalReceivedLinksCountFromCurrentInteraction: Int
      get() {
    val linksCount = ArrayList<String>()
    chatMessages
      .filter { it.isSourceConsultant && !it.isHistorical }
      .forEach {
        linksCount.addAll(HyperlinkHelper.getAllHyperLinks(it.text))
      }
    return linksCount.size
      .also {
        Timber.d("getTotalReceivedLinksCount, result: $it")
      }
  }

  // Counts messages with file content, whether the consultant or the client sent them.
  override val totalReceivedFilesCount: Int
      get() {
    return chatMessages
      .search { isFile ->
        isFile.hasFileContent()
      }
      .size
      .also { Timber.d("getTotalReceivedFilesCount, result: $it") }
  }

  override fun resetCounter() {
    chatHistoryRepository.resetCounter()
  }

  override fun setMessagesDeliveredWhileBackground() {
    chatReceivingComponent.setMessagesDeliveredWhileBackground()
  }

  override fun hasMessagesDeliveredWhileBackground(): Boolean {
    return chatReceivingComponent.hasMessagesDeliveredWhileBackground()
  }

  // Each cast picks a different overload. If the runtime object does not implement
  // FileDownloadListener or FileUploadListener, the cast throws ClassCastException.
  override fun attachChatFilesListener(listener: ChatFileTransferListener) {
    Timber.v("attachChatFilesListener, listener: $listener")
    attachChatFilesListener(listener as FileDownloadListener)
    attachChatFilesListener(listener as FileUploadListener)
  }

  // Detaches through the same two casts, so the listener is removed through both overloads.
  override fun detachChatFilesListener(listener: ChatFileTransferListener) {
    Timber.v("detachChatFilesListener, listener: $listener")
    detachChatFilesListener(listener as FileDownloadListener)
    detachChatFilesListener(listener as FileUploadListener)
  }

  override fun sendUserSystemMessage(systemChatMessageSource: ChatMessageSource, content: String) {
    chatSendingComponent.sendUserSystemMessage(systemChatMessageSource, content)
  }

  override fun sendConsultantInteractionMessage(
    systemChatMessageSource: ChatMessageSource,
    waitForAvatar: Boolean,
  ) {
    chatSendingComponent.sendConsultantInteractionMessage(systemChatMessageSource, waitForAvatar)
  }

  override fun sendOutboundMessage(outboundMessageData: OutboundMessageData) {
    chatSendingComponent.sendOutboundMessage(outboundMessageData)
  }

  override fun sendOutboundContent(outboundMessageData: OutboundMessageData) {
    chatSendingComponent.sendOutboundContent(outboundMessageData)
  }

  override fun sendChatbotMessage() {
    chatSendingComponent.sendChatbotMessage()
  }

  // The isNotEmpty check stops last() from throwing NoSuchElementException on an empty list.
  override val isLastMessageConsultant: Boolean
      get() {
    return chatMessages.isNotEmpty() && chatMessages.last().isSourceConsultant
  }

  // Picks the newest consultant message that has a non-empty external id and is not marked
  // delivered. If no message matches, nothing is sent.
  override fun setLastConsultantMessageAsRead() {
    chatMessages
      .findLast { it.isSourceConsultant && !it.externalId.isNullOrEmpty() && !it.isDelivered }
      ?.also { message ->
        Timber.d("setLastConsultantAsRead, message was read: ${message.isDelivered}")
        // The request carries the message's external id and a type chosen from its source. It is
        // subscribed right away on Schedulers.io(), and failures are only logged.
        ChatMessageReadRequest()
          .apply {
            lastMessageExternalId = message.externalId
            // Any other consultant source reaches else, where return@also leaves the outer lambda
            // before a request is built.
            messageType = when (message.source) {
              // Deleted consultant attachments are reported as ordinary chat messages. Only live
              // attachments use FileMessage.
              ChatMessageSource.Consultant,
              ChatMessageSource.ConsultantDeleted,
              ChatMessageSource.ConsultantAttachmentDeleted,
                -> IsReadMessageType.ChatMessage

              ChatMessageSource.ConsultantAttachment
                -> IsReadMessageType.FileMessage

              else -> return@also
            }
          }
          .let { request ->
            // The read request is only sent once the wrapper is subscribed
            Completable.create { subscriber ->
              customerChatRepository
                .chatMessageRead(request)
                .subscribeWithDefaults(
                  onError = { subscriber.onError(it) },
                  onComplete = { subscriber.onComplete() },
                )
            }
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .subscribeWithDefaults(
                onError = { Timber.e(it, "setMessageAsRead error: ${message.text}") },
                onComplete = { Timber.d("setMessageAsRead: ${message.text}") },
              )
          }
      }
  }

  // Looks only at the current interaction, and only at Consultant, ConsultantAttachment and
  // ConsultantDeleted messages. Returns null when no such message exists; otherwise returns the
  // newest one's isSeen.
  override val isConsultantLastMessageSeen: Boolean?
      get() {
    return chatMessagesFromCurrentInteraction
      .findLast { it.source == ChatMessageSource.Consultant || it.source == ChatMessageSource.ConsultantAttachment || it.source == ChatMessageSource.ConsultantDeleted }
      ?.isSeen
  }

  // Does nothing when the injected flag disables separators.
  override fun rearrangeDateSeparators() {
    if (dateSeparatorsEnabled) {
      chatReceivingComponent.rearrangeDateSeparators()
    }
  }

  // JOINED and LEFT each pick their own text key. The party's display name fills the text, or an
  // empty string if partyData or its name is null. The result is posted as a SystemInformation
  // message.
  override fun roomActiveAgentGuestChanged(
    partyChange: RoomActivePartiesChangedListener.ChangeType,
    partyData: PartyData?,
  ) {
    ChatMessageSource.SystemInformation.let { source ->
      textResourcesProvider.getText(
        when (partyChange) {
          RoomActivePartiesChangedListener.ChangeType.JOINED -> ApplicationTextResourcesKey.GuestAgentJoinsSystemMessage
          RoomActivePartiesChangedListener.ChangeType.LEFT -> ApplicationTextResourcesKey.GuestAgentLeftChatSystemMessage
        },
        partyData?.displayName ?: ""
      ).let { message ->
        sendUserSystemMessage(source, message)
      }
    }
  }

  // Only consultant-sourced or client-sourced messages count, so a list holding only other kinds
  // of entries returns false.
  override fun hasReceivedOrSentAnyMessage(): Boolean {
    return chatMessages.any {
      it.isSourceConsultant || it.isSourceClient
    }
  }

  // Trims the text, then turns each carriage-return and line-feed pair into a single line feed.
  // quoteReplacement keeps the replacement literal. For example, " hi\r\nthere\r\n" becomes
  // "hi\nthere".
  override fun sendUserChatMessage(content: String) {
    REGEX_NEWLINE_WINDOWS_FIX
      .matcher(content.trim())
      .let { matcher ->
        chatSendingComponent.sendUserChatMessage(
          matcher.replaceAll(Matcher.quoteReplacement("\n"))
        )
      }
    // The log shows the text as it was passed in, before trimming and newline conversion.
    Timber.d("sendUserChatMessage, content: $content")
  }

}
