package com.zennotor.vcc.android.components.chat.callbacks

import com.zennotor.vcc.android.activities.fragments.chat.SurveyChatMessage

/**
 * Listener called when survey messages are added, sent, or removed.
 */
interface ChatSurveyListener {
    /**
     * Called when a survey message is added to the chat.
     *
     * @param message survey message that was added
     */
    fun onSurveyAddedToChat(message: SurveyChatMessage)

    /**
     * Called when a survey message is sent.
     *
     * @param message survey message that was sent
     */
    fun onSurveyChatMessageSent(message: SurveyChatMessage)

    /**
     * Called when a survey message is removed from the chat.
     * The default implementation is empty.
     *
     * @param message survey message that was removed
     */
    fun onSurveyChatMessageRemoved(message: SurveyChatMessage) = Unit
}
