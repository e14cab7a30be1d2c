package com.zennotor.vcc.android.feature.interactionView.presentationchat.view

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.feature.interactionView.FilesButtonView
import com.zennotor.vcc.android.feature.interactionView.UploadFileView

/** The chat beside a presentation, with its files and upload buttons. */
interface PresentationChatView : MvpView<PresentationChatViewState> {
    var uploadFileListener: UploadFileView.UploadFileListener?
    var filesClickListener: FilesButtonView.FilesClickListener?
}
