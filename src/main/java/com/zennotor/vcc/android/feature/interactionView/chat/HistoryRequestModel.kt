package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Model indicating that history ready or request is in process.
 */
internal data class HistoryRequestModel(
    val isActive: Boolean
) : ChatModel
