package com.zennotor.vcc.android.components.chat.callbacks

/** Told when chat history has been downloaded into the chat list. */
interface ChatHistoryUpdatedListener {
    fun onHistoryUpdated()
}
