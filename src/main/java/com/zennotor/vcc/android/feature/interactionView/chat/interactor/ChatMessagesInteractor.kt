/*
 * Defines the message side of the chat: setup, history and session message download, and system
 * messages (greeting, disclaimer, agent status, chatbot). It also covers sending text, unread and
 * read-position tracking, and input changes. It has its own ChatModel stream, and
 * LivebankChatInteractor delegates these calls to an instance of it and merges that stream into
 * its own.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.interactor

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor
import com.zennotor.vcc.android.feature.interactionView.chat.ChatModel
import com.zennotor.vcc.android.feature.outbound.model.ScreenSharingInvitation
import com.zennotor.vcc.android.rest.AgentInfo
import com.zennotor.vcc.android.rest.RichContentElement

interface ChatMessagesInteractor : MvpInteractor<ChatModel> {

    fun isChatAvailable(): Boolean

    fun initialize()

    fun downloadHistory()

    fun addClientGreetingInformationMessage()

    fun addDisclaimerMessage()

    fun addAgentStatusDescriptionMessage()

    fun addChatbotMessage()

    fun onConsultantStatusUpdated(agentInfo: AgentInfo)

    fun onRichContentClicked(content: RichContentElement)

    fun onStartScreenShareClicked(messageData: ScreenSharingInvitation)

    fun sendMessage(text: String)

    fun downloadSessionMessages()

    fun checkForUnreadMessages()

    fun checkLastReadMessagePosition()

    fun setLastConsultantMessageAsRead()

    /**
     * Callers that reach the delegate directly get only the delegate's handling;
     * LivebankChatInteractor's override also updates send enabling and outdates the disclaimer.
     */
    fun messageInputChanged(input: CharSequence?)

    fun sendOutOfWorkingHoursMessageIfNeeded()
}
