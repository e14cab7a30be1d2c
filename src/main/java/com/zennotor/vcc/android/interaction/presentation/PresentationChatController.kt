/*
 * Contract for tracking screen-sharing presentation state in chat: running and visibility flags,
 * plus listener registration, with EventsSubscriber lifecycle.
 */
package com.zennotor.vcc.android.interaction.presentation

import com.zennotor.vcc.shared.events.EventsSubscriber

interface PresentationChatController : EventsSubscriber {
    val isPresentationRunning: Boolean

    var isPresentationVisible: Boolean

    fun attachScreenSharingStateListener(listener: PresentationChatStateListener)

    fun detachScreenSharingStateListener(listener: PresentationChatStateListener)
}
