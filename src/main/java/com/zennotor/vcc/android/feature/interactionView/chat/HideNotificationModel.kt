package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Model indicating that currently displayed notification should be hidden.
 */
internal object HideNotificationModel : ChatModel
