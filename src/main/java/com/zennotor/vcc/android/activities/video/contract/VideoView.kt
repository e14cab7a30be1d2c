package com.zennotor.vcc.android.activities.video.contract

import com.zennotor.vcc.android.components.video.callbacks.ClientVideoListener
import com.zennotor.vcc.android.components.video.callbacks.ConsultantVideoListener
import com.zennotor.vcc.android.feature.interactionView.FilesButtonView
import com.zennotor.vcc.android.feature.interactionView.UploadFileView

/** The video call panel: it follows both video streams and offers the call's media buttons. */
interface VideoView : ConsultantVideoListener, ClientVideoListener, FilesButtonView, UploadFileView {
    fun maximizePreview()
    fun minimizePreview()
    fun swapCamera()
    fun toggleCamera()
    fun toggleChat()
    fun toggleMicrophone()
}
