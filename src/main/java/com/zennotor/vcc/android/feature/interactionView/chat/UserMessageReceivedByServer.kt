package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Action indicating that user message has been received by server.
 */
internal object UserMessageReceivedByServer : ChatActionModel
