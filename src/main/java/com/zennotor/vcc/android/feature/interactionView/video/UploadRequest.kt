package com.zennotor.vcc.android.feature.interactionView.video

/**
 * Represents state of the upload request dialog.
 *
 * @param isActive True only when upload request is received. False when dialog is closed.
 */
data class UploadRequest(val isActive: Boolean) : VideoModel
