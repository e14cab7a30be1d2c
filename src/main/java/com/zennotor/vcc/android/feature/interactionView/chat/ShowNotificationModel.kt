package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Model indicating that specific notification should be displayed.
 */
internal data class ShowNotificationModel(
    val text: String
) : ChatModel
