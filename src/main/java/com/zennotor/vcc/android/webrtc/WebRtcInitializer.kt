package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.rest.InteractionType

/** Starts and closes the WebRTC side of an interaction and follows its type changes. */
interface WebRtcInitializer {
    fun initialize()

    fun startWebRtc()

    fun closeWebRtc()

    fun askUserForInteractionTypeChange(interactionType: InteractionType)

    fun updateInteractionType(interactionType: InteractionType, previousInteractionType: InteractionType)

    fun clearAllNewChatMessageNotifications()
}
