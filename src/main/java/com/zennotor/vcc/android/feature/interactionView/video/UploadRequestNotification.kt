package com.zennotor.vcc.android.feature.interactionView.video

/**
 * Represents state of the upload request notification toast.
 *
 * @param isActive True only when upload request notification is received. False when notification is closed.
 */
data class UploadRequestNotification(val isActive: Boolean) : VideoModel
