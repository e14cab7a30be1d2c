/*
 * Interactor contract that streams FilesModel values and accepts requests to pick a file, take a
 * photo, download or open a file, and resend the list.
 */
package com.zennotor.vcc.android.feature.interactionView.files.interactor

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor
import com.zennotor.vcc.android.feature.interactionView.files.FilesModel
import com.zennotor.vcc.shared.business.file.model.LiveBankFile

interface FilesInteractor : MvpInteractor<FilesModel> {
    fun onPickFileRequest()
    fun onTakePhotoRequest()
    fun downloadFile(file: LiveBankFile)
    fun openFile(file: LiveBankFile)
    fun requestFiles()
}
