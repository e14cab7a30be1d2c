/*
 * Defines what a chat presenter offers its ChatView: user events such as clicks, input changes and
 * sending, and requests such as history loading, unread checks and input visibility. It binds the
 * MVP base to ChatView, BaseChatViewState, ChatInteractor and ChatModel. It starts from a default
 * ChatViewState. LivebankChatPresenter implements it, mostly by passing calls on to the
 * interactor.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.presenter

import com.zennotor.vcc.android.architecture.mvp.common.BaseMvpPresenter
import com.zennotor.vcc.android.feature.interactionView.chat.BaseChatViewState
import com.zennotor.vcc.android.feature.interactionView.chat.ChatModel
import com.zennotor.vcc.android.feature.interactionView.chat.ChatView
import com.zennotor.vcc.android.feature.interactionView.chat.ChatViewState
import com.zennotor.vcc.android.feature.interactionView.chat.interactor.ChatInteractor
import com.zennotor.vcc.android.feature.outbound.model.ScreenSharingInvitation
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.shared.business.file.model.LiveBankFile

abstract class ChatPresenter :
    BaseMvpPresenter<ChatView, BaseChatViewState, ChatInteractor, ChatModel>() {

    /**
     * The declared type is BaseChatViewState, but LivebankChatPresenter.processModel casts it to
     * ChatViewState before mapping. Assigning any other subtype here would make that cast throw.
     */
    override var viewState: BaseChatViewState =
        ChatViewState()

    abstract fun addAgentStatusDescriptionMessage()

    abstract fun addChatbotMessage()

    abstract fun addClientGreetingInformationMessage()

    abstract fun checkForUnreadMessages()

    abstract fun checkLastReadMessagePosition()

    abstract fun downloadFile(file: LiveBankFile)

    abstract fun hideInput()

    /**
     * Answered synchronously, so callers get the value at once rather than through a model.
     */
    abstract fun isChatAvailable(): Boolean

    /**
     * True means the last list items are off screen. The Livebank implementation shows the scroll
     * button in exactly that case.
     */
    abstract fun isLastListItemsInvisible(isInvisible: Boolean)

    abstract fun onBackButtonClicked()

    abstract fun onDeeplinkClicked(url: String)

    abstract fun onExitButtonClicked()

    abstract fun onMessageInputChanged(input: CharSequence?)

    abstract fun onOpenExchangedFiles()

    abstract fun onPickFileFromStorageClicked()

    abstract fun onRichContentClicked(content: RichContentElement)

    abstract fun onStartScreenShareClicked(messageData: ScreenSharingInvitation)

    abstract fun onTakePhotoClicked()

    abstract fun openFile(file: LiveBankFile)

    abstract fun requestChatHistory()

    abstract fun sendMessage(text: String)

    abstract fun sendOutOfWorkingHoursMessageIfNeeded()

    abstract fun setLastConsultantMessageAsRead()

    abstract fun showInput()
}
