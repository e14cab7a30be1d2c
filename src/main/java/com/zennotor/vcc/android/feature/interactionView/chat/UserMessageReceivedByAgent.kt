package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Action indicating that user message has been received by agent.
 */
internal object UserMessageReceivedByAgent : ChatActionModel
