package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.feature.interactionView.navigation.ScreenType

/**
 * Model indicating that specific parent interaction should be displayed on the chat screen.
 */
internal data class ShowParentInteractionModel(
    val screenType: ScreenType
) : ChatModel
