/*
 * Connects the chat view to ChatInteractor. User events are passed on to the interactor, and
 * models that come back are turned into view-state changes or direct view calls. processModel
 * splits incoming models: ChatActionModel instances are one-shot events that processAction turns
 * into view side effects, leaving viewState as it is, and all other models go through
 * BaseChatModelToViewStateMapper. Several actions share one scroll rule. The list follows the
 * newest item when the user is already at the bottom, and otherwise the scroll button shows a
 * notification.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.presenter

import com.zennotor.vcc.android.feature.interactionView.chat.AvatarChangedAction
import com.zennotor.vcc.android.feature.interactionView.chat.BaseChatViewState
import com.zennotor.vcc.android.feature.interactionView.chat.ChatActionModel
import com.zennotor.vcc.android.feature.interactionView.chat.ChatInitialModel
import com.zennotor.vcc.android.feature.interactionView.chat.ChatModel
import com.zennotor.vcc.android.feature.interactionView.chat.ChatView
import com.zennotor.vcc.android.feature.interactionView.chat.ChatViewState
import com.zennotor.vcc.android.feature.interactionView.chat.ConsultantInfoUpdateAction
import com.zennotor.vcc.android.feature.interactionView.chat.ConsultantMessageDeleted
import com.zennotor.vcc.android.feature.interactionView.chat.ConsultantMessageReceived
import com.zennotor.vcc.android.feature.interactionView.chat.ExternalTokenExpiredAction
import com.zennotor.vcc.android.feature.interactionView.chat.FileDownloadStartedAction
import com.zennotor.vcc.android.feature.interactionView.chat.FileUploadStartedAction
import com.zennotor.vcc.android.feature.interactionView.chat.InputTextFilledAction
import com.zennotor.vcc.android.feature.interactionView.chat.InputVisibilityChanged
import com.zennotor.vcc.android.feature.interactionView.chat.LastReadMessagePosition
import com.zennotor.vcc.android.feature.interactionView.chat.LinkPreviewUpdated
import com.zennotor.vcc.android.feature.interactionView.chat.NewMessageAction
import com.zennotor.vcc.android.feature.interactionView.chat.NewSessionHistoryMessages
import com.zennotor.vcc.android.feature.interactionView.chat.SystemMessageSentAction
import com.zennotor.vcc.android.feature.interactionView.chat.TypingAction
import com.zennotor.vcc.android.feature.interactionView.chat.UnreadMessagesAction
import com.zennotor.vcc.android.feature.interactionView.chat.UserMessageAddedAction
import com.zennotor.vcc.android.feature.interactionView.chat.UserMessageReceivedByAgent
import com.zennotor.vcc.android.feature.interactionView.chat.UserMessageReceivedByServer
import com.zennotor.vcc.android.feature.interactionView.chat.interactor.ChatInteractor
import com.zennotor.vcc.android.feature.interactionView.chat.mapper.BaseChatModelToViewStateMapper
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.outbound.model.ScreenSharingInvitation
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.shared.business.file.model.LiveBankFile

import javax.inject.Inject

import timber.log.Timber

/**
 * Open so subclasses can extend processAction or override the forwarding methods.
 */
open class LivebankChatPresenter
@Inject constructor(override val interactor: ChatInteractor) : ChatPresenter() {

    // The interactor is queried each time this is called. The mapper copies the upload flag and
    // the chat mode into the state.
    override fun getInitialModel(): ChatModel = ChatInitialModel(
            interactor.isUploadAvailable(),
            interactor.getChatMode(),
            interactor.isDisclaimerActive())

    override fun onAttached(view: ChatView) {
        Timber.d("onAttached")
        // The base attach runs before the interactor starts. On detach the order is reversed, so
        // stop() runs before the base detach.
        super.onAttached(view)

        interactor.run {
            start()
        }
    }

    override fun onDetached(view: ChatView) {
        Timber.d("onDetached")
        interactor.run {
            stop()
        }
        super.onDetached(view)
    }

    private fun onFileDownloadStarted(model: FileDownloadStartedAction) {
        // History downloads leave the scroll position alone. Only live downloads apply the
        // scroll-or-notify rule.
        if (!model.isHistorical) {
            // Scrolls when the last message is visible or the scroll button is reported hidden.
            // With no view attached both comparisons are false, so the else branch's safe call
            // does nothing. For example, if the last message is hidden and the button is visible,
            // the result is a notification and no scroll.
            if (view?.isLastMessageVisible() == true || view?.isScrollButtonVisible() == false) {
                view?.scrollToBottom()
            } else {
                view?.showScrollButtonNotification()
            }
        }
    }

    // ConsultantMessageDeleted actions end here, so deleting changes neither scroll nor state.
    private fun onDeletedMessage() {
        // Deleted messages need no view update
    }

    // Evaluates to the result of view?.run, which is null when no view is attached.
    private fun onConsultantInfoUpdateAction(model: ConsultantInfoUpdateAction) =
        view?.run {
            onChangeConsultantInfo(model.name, model.title)
        }

    // Goes through the public showInput/hideInput rather than calling the view directly, so a
    // subclass override of those also covers this path.
    private fun onInputVisibilityChanged(visible: Boolean) {
        if (visible) {
            showInput()
        } else {
            hideInput()
        }
    }

    private fun onUserMessageAdded() {
        // Same condition as onNewMessage but with no else branch. When the user has scrolled up,
        // their own message neither scrolls the list nor shows a notification.
        if (view?.isLastMessageVisible() == true || view?.isScrollButtonVisible() == false) {
            view?.scrollToBottom()
        }
    }

    private fun onNewMessage() {
        if (view?.isLastMessageVisible() == true || view?.isScrollButtonVisible() == false) {
            view?.scrollToBottom()
        } else {
            view?.showScrollButtonNotification()
        }
    }

    // Hides the upload button and always scrolls, wherever the user is in the list.
    private fun onFileUploadStarted() {
        view?.showUploadButton(false)
        view?.scrollToBottom()
    }

    private fun onSystemMessageSent() {
        // Always scrolls, without checking whether the last message is visible.
        view?.scrollToBottom()
    }

    override fun downloadFile(file: LiveBankFile) {
        interactor.downloadFile(file)
    }

    override fun addAgentStatusDescriptionMessage() {
        interactor.addAgentStatusDescriptionMessage()
    }

    override fun addChatbotMessage() {
        interactor.addChatbotMessage()
    }

    override fun addClientGreetingInformationMessage() {
        interactor.addClientGreetingInformationMessage()
    }

    override fun checkForUnreadMessages() {
        interactor.checkForUnreadMessages()
    }

    override fun checkLastReadMessagePosition() {
        interactor.checkLastReadMessagePosition()
    }

    override fun hideInput() {
        view?.hideInput()
    }

    override fun isChatAvailable(): Boolean {
        return interactor.isChatAvailable()
    }

    override fun isLastListItemsInvisible(isInvisible: Boolean) {
        // True shows the scroll button and false hides it. The scroll rule above reads this
        // visibility back through isScrollButtonVisible.
        view?.showScrollButton(isInvisible)
    }

    override fun onBackButtonClicked() {
        interactor.backClicked()
    }

    override fun onDeeplinkClicked(url: String) {
        interactor.minimizeLivebankWithDeeplink(url)
    }

    override fun onExitButtonClicked() {
        interactor.exitClicked()
    }

    override fun onMessageInputChanged(input: CharSequence?) {
        interactor.messageInputChanged(input)
    }

    override fun onOpenExchangedFiles() {
        // Always opens the full list of exchanged files, with no filter.
        interactor.openExchangedFiles(ShowExchangedFiles.ALL)
    }

    override fun onPickFileFromStorageClicked() {
        interactor.pickFileFromStorage()
    }

    override fun onRichContentClicked(content: RichContentElement) {
        interactor.onRichContentClicked(content)
    }

    override fun onStartScreenShareClicked(messageData: ScreenSharingInvitation) {
        interactor.onStartScreenShareClicked(messageData)
    }

    override fun onTakePhotoClicked() {
        interactor.takePhoto()
    }

    override fun openFile(file: LiveBankFile) {
        interactor.openFile(file)
    }

    override fun requestChatHistory() {
        // History progress reaches the state only as HistoryRequestModel and HistoryProcessedModel
        // passing through processModel, which set requestingNewChatMsgs and
        // noMoreHistoryToDownload.
        interactor.downloadHistory()
    }

    override fun sendMessage(text: String) {
        interactor.sendMessage(text)
    }

    override fun sendOutOfWorkingHoursMessageIfNeeded() {
        interactor.sendOutOfWorkingHoursMessageIfNeeded()
    }

    override fun setLastConsultantMessageAsRead() {
        interactor.setLastConsultantMessageAsRead()
    }

    override fun showInput() {
        view?.showInput()
    }

    // Action models return the same viewState instance unchanged after their side effects. Other
    // models return a new copy from the mapper, which requires viewState to be a ChatViewState.
    override fun processModel(model: ChatModel): BaseChatViewState {
        return if (model is ChatActionModel) {
            processAction(model)
            viewState
        } else {
            BaseChatModelToViewStateMapper.map(viewState as ChatViewState, model)
        }
    }

    @Suppress("LongMethod", "ComplexMethod")
    open fun processAction(model: ChatActionModel) {
        // Used as a statement, so an action type without a branch is silently ignored. The mapper,
        // by contrast, throws on an unknown model.
        when (model) {
            is SystemMessageSentAction -> {
                onSystemMessageSent()
            }
            is NewMessageAction,
            is UnreadMessagesAction,
            is ConsultantMessageReceived -> {
                onNewMessage()
            }
            is ConsultantMessageDeleted -> {
                onDeletedMessage()
            }
            is UserMessageAddedAction,
            is UserMessageReceivedByAgent,
            is UserMessageReceivedByServer -> {
                onUserMessageAdded()
            }
            is FileDownloadStartedAction -> {
                onFileDownloadStarted(model)
            }
            is FileUploadStartedAction -> {
                onFileUploadStarted()
            }
            is ConsultantInfoUpdateAction -> {
                onConsultantInfoUpdateAction(model)
            }
            is LastReadMessagePosition -> {
                // This and the direct view calls below are skipped when no view is attached. The
                // event is not stored for a later attach.
                view?.lastReadMessagePosition(model.position)
            }
            is LinkPreviewUpdated -> {
                view?.onLinkPreviewUpdated()
            }
            is TypingAction -> {
                view?.onTyping(model)
            }
            is AvatarChangedAction -> {
                view?.onAvatarChanged(model.avatarData)
            }
            is ExternalTokenExpiredAction -> {
                view?.onExternalTokenExpired()
            }
            is NewSessionHistoryMessages -> {
                // A new batch of session history is treated like a new message and follows the
                // same scroll-or-notify rule.
                onNewMessage()
            }
            is InputTextFilledAction -> {
                view?.fillInputText(model.inputText)
            }
            is InputVisibilityChanged -> {
                onInputVisibilityChanged(model.visible)
            }
        }
    }
}
