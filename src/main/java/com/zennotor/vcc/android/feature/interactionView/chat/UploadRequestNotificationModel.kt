package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Model indicating that file upload request notification should be displayed.
 */
internal data class UploadRequestNotificationModel(
    val isActive: Boolean
) : ChatModel
