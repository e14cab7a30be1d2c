package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Model indicating that currently displayed parent interaction should be hidden on the chat screen.
 */
internal object HideParentInteractionModel : ChatModel
