package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Action for handling new session history messages.
 */
internal object NewSessionHistoryMessages : ChatActionModel
