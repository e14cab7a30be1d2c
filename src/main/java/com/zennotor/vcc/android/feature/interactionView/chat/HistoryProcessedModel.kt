package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Model indicating that history request is processed.
 */
internal data class HistoryProcessedModel(
    val isNoMoreHistory: Boolean
) : ChatModel
