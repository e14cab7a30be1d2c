package com.zennotor.vcc.android.components.chat.callbacks

/**
 * Listener called when chat is put on hold or resumed.
 */
interface ChatHoldListener {
    /**
     * Called when the chat hold phase begins.
     */
    fun onChatHoldBegin()

    /**
     * Called when the chat hold phase ends.
     */
    fun onChatHoldFinish()
}
