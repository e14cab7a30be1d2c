package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Action indicating that file upload process started.
 */
internal object FileUploadStartedAction : ChatActionModel
