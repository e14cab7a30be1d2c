/*
 * Abstract base presenter for the files view: it fixes the view, view state, interactor and model
 * types for the shared MVP base and declares the user actions that a concrete presenter must
 * handle.
 */
package com.zennotor.vcc.android.feature.interactionView.files.presenter

import com.zennotor.vcc.android.architecture.mvp.common.BaseMvpPresenter
import com.zennotor.vcc.android.feature.interactionView.files.BaseFilesViewState
import com.zennotor.vcc.android.feature.interactionView.files.FilesModel
import com.zennotor.vcc.android.feature.interactionView.files.FilesView
import com.zennotor.vcc.android.feature.interactionView.files.FilesViewState
import com.zennotor.vcc.android.feature.interactionView.files.interactor.FilesInteractor
import com.zennotor.vcc.shared.business.file.model.LiveBankFile

internal abstract class FilesPresenter : BaseMvpPresenter<FilesView, BaseFilesViewState, FilesInteractor, FilesModel>(){

    /**
     * Starts from a default FilesViewState; the subclass shown casts it back to FilesViewState
     * when it reads or maps it.
     */
    override var viewState: BaseFilesViewState = FilesViewState()

    abstract fun onTakePhotoClicked()
    abstract fun onPickFileFromStorageClicked()
    abstract fun downloadFile(file: LiveBankFile)
    abstract fun requestAdditionalFiles()
    abstract fun openFile(file: LiveBankFile)
}
