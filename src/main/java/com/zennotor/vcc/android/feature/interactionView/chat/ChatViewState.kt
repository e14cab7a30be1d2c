/*
 * Chat screen state implementing BaseChatViewState; every property has a default, so
 * ChatViewState() gives all flags false, no guest name and ChatWithCc mode.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider

data class ChatViewState(
        override var requestingNewChatMsgs: Boolean = false,
        override var noMoreHistoryToDownload: Boolean = false,
        override var uploadFileRequest: Boolean = false,
        override val consultantGuestName: String? = null,
        override val isMessageSendingBlocked: Boolean = false,
        override val isMessageTypingBlocked: Boolean = false,
        override val sessionMode: SessionProvider.SessionMode = SessionProvider.SessionMode.CC.ChatWithCc
) : BaseChatViewState
