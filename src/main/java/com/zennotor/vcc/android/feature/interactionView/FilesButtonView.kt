/*
 * Lets a view report downloaded-files and uploaded-files button taps, passing each listener a
 * dismiss callback.
 */
package com.zennotor.vcc.android.feature.interactionView

interface FilesButtonView {
    var filesClickListener: FilesClickListener?

    interface FilesClickListener {
        fun onDownloadedFilesButtonClick(dismissCallback: () -> Unit)
        fun onUploadedFilesButtonClick(dismissCallback: () -> Unit)
    }
}
