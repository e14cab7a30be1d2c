package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Action indicating that file download process started.
 */
internal data class FileDownloadStartedAction(
    val isHistorical: Boolean
) : ChatActionModel
