package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Action indicating that one (or more) new message has been received.
 */
internal object NewMessageAction : ChatActionModel
