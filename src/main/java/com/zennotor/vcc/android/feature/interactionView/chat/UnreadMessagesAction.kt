package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Action indicating that new unread messages have been received.
 */
internal object UnreadMessagesAction : ChatActionModel
