package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Model indicating that file upload request was received and should be displayed.
 */
internal data class UploadRequestModel(
    val isActive: Boolean
) : ChatModel
