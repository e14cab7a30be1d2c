/*
 * Lets a view forward take-photo and pick-from-storage taps to a nullable listener.
 */
package com.zennotor.vcc.android.feature.interactionView

interface UploadFileView {
    var uploadFileListener: UploadFileListener?

    interface UploadFileListener {
        fun onTakePhotoClicked()
        fun onPickFileFromStorageClicked()
    }
}
