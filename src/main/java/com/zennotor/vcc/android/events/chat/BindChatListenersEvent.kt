package com.zennotor.vcc.android.events.chat

/**
 * Event requesting the chat listeners to be bound
 */
object BindChatListenersEvent
