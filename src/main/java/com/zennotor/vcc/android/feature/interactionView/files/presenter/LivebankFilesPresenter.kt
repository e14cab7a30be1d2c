/*
 * Concrete files presenter that hands each user action straight to FilesInteractor and turns
 * incoming FilesModel values into view updates. The interactor is started when a view attaches and
 * stopped when it detaches. Action models drive the attached view directly and leave the state as
 * it is, while all other models go through BaseFilesModelToViewStateMapper to build the next
 * FilesViewState.
 */
package com.zennotor.vcc.android.feature.interactionView.files.presenter

import com.zennotor.vcc.android.feature.interactionView.files.FileDownloadProgressUpdated
import com.zennotor.vcc.android.feature.interactionView.files.FilesActionModel
import com.zennotor.vcc.android.feature.interactionView.files.FilesInitialModel
import com.zennotor.vcc.android.feature.interactionView.files.FilesModel
import com.zennotor.vcc.android.feature.interactionView.files.FilesView
import com.zennotor.vcc.android.feature.interactionView.files.FilesViewState
import com.zennotor.vcc.android.feature.interactionView.files.OpenFile
import com.zennotor.vcc.android.feature.interactionView.files.ScrollToBegin
import com.zennotor.vcc.android.feature.interactionView.files.interactor.FilesInteractor
import com.zennotor.vcc.android.feature.interactionView.files.mapper.BaseFilesModelToViewStateMapper
import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance per injection component, so its view state and interactor outlive any single
 * attached view.
 */
@Singleton
internal class LivebankFilesPresenter @Inject constructor(
    override val interactor: FilesInteractor
) : FilesPresenter() {

    override fun getInitialModel(): FilesModel = FilesInitialModel

    override fun onTakePhotoClicked() {
       interactor.onTakePhotoRequest()
    }

    override fun onPickFileFromStorageClicked() {
        interactor.onPickFileRequest()
    }

    override fun downloadFile(file: LiveBankFile) {
        interactor.downloadFile(file)
    }

    override fun requestAdditionalFiles() {
        interactor.requestFiles()
    }

    override fun openFile(file: LiveBankFile) {
        interactor.openFile(file)
    }

    /**
     * Splitting here keeps action models away from the mapper, which would throw for them; for
     * example, ScrollToBegin makes the view scroll and then returns the current state unchanged.
     */
    override fun processModel(model: FilesModel): FilesViewState {
        return if (model is FilesActionModel) {
            processActionModel(model)
            viewState as FilesViewState
        } else {
            BaseFilesModelToViewStateMapper.map(viewState as FilesViewState, model)
        }
    }

    override fun onAttached(view: FilesView) {
        super.onAttached(view)
        interactor.start()
    }

    override fun onDetached(view: FilesView) {
        super.onDetached(view)
        // Stopping here mirrors the start in onAttached, so the interactor runs only between an
        // attach and the matching detach.
        interactor.stop()
    }

    private fun processActionModel(model: FilesActionModel) {
        // The view is nullable, so an action model that arrives with no view attached is dropped,
        // and any action type not listed falls into the empty else.
        when (model) {
            is OpenFile -> {
                view?.openFile(model.file)
            }
            is FileDownloadProgressUpdated -> {
                view?.updateFile(model.updatedFile)
            }
            is ScrollToBegin -> {
                view?.scrollToBegin(model.waitForNewFile)
            }
            else -> {}
        }
    }
}
