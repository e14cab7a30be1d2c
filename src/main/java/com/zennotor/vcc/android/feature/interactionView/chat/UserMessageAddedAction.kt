package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Action indicating that user message has been added.
 */
internal object UserMessageAddedAction : ChatActionModel
