/*
 * Read-only chat view state: session mode, consultant guest name, history paging flags, a file
 * upload request flag, and flags that block typing or sending messages.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.architecture.mvp.contracts.ViewState
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider

interface BaseChatViewState : ViewState {
    val sessionMode: SessionProvider.SessionMode

    val uploadFileRequest: Boolean

    val requestingNewChatMsgs: Boolean

    val consultantGuestName: String?

    val noMoreHistoryToDownload: Boolean

    val isMessageSendingBlocked: Boolean

    val isMessageTypingBlocked: Boolean
}
