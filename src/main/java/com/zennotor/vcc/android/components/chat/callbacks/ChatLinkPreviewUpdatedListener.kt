package com.zennotor.vcc.android.components.chat.callbacks

/** Told when a link preview of a chat message has been fetched. */
interface ChatLinkPreviewUpdatedListener {
    fun onLinkPreviewUpdated()
}
