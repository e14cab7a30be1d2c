package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Action indicating that link preview has been updated.
 */
internal object LinkPreviewUpdated : ChatActionModel
