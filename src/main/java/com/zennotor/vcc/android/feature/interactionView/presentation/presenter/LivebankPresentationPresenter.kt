/*
 * Drives the presentation screen during an interaction. User actions from the view are passed
 * one-to-one to the interactor. Models coming back are either turned into a new view state by the
 * shared mapper or, for action models, handled as one-off calls on the view. The interactor is
 * started after the base attach and stopped before the base detach, so its start and stop bracket
 * the time a view is attached.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation.presenter

import com.zennotor.vcc.android.feature.interactionView.parseCallDuration
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.interactionView.presentation.ConsultantInfoUpdateAction
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationActionModel
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationInitialModel
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationModel
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationView
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationViewState
import com.zennotor.vcc.android.feature.interactionView.presentation.UpdateTimerAction
import com.zennotor.vcc.android.feature.interactionView.presentation.interactor.PresentationInteractor
import com.zennotor.vcc.android.feature.interactionView.presentation.mapper.BasePresentationModelToViewStateMapper

import javax.inject.Inject

open class LivebankPresentationPresenter @Inject constructor(
   override val interactor: PresentationInteractor
) : PresentationPresenter() {
    /**
     * Takes a snapshot of the interactor's current microphone, speakerphone, file, message, tool
     * mode, orientation and recording states in one PresentationInitialModel, which the mapper's
     * initial-model branch copies into the view state in a single step.
     */
    override fun getInitialModel(): PresentationModel = PresentationInitialModel(
            interactionType = interactor.interactionType,
            microphone = interactor.microphoneState,
            speakerphone = interactor.speakerphoneState,
            receivedFileInfo = interactor.receivedFileInfo,
            receivedMessage = interactor.receivedMessageState,
            receivingFile = interactor.receivingFileState,
            toolMode = interactor.getToolMode(),
            orientation = interactor.getOrientation(),
            recordingState = interactor.selectiveRecordingState
        )

    override fun onAttached(view: PresentationView) {
        super.onAttached(view)
        interactor.start()
    }

    override fun onDetached(view: PresentationView) {
        interactor.stop()
        super.onDetached(view)
    }

    /**
     * Action models leave viewState as it is and return it unchanged. Every other model goes
     * through the mapper, which throws for types it does not know.
     */
    override fun processModel(model: PresentationModel): PresentationViewState = when (model) {
        is PresentationActionModel -> {
            processAction(model)
            viewState
        }
        else -> BasePresentationModelToViewStateMapper.map(viewState, model)
    }

    /**
     * Open so subclasses can add cases. Action models other than these two fall through the when
     * and do nothing. Both calls go through view?, so an action that arrives while no view is
     * attached is dropped, not queued.
     */
    open fun processAction(model: PresentationActionModel) {
        when (model) {
            is UpdateTimerAction -> {
                view?.onTimerUpdated(model.durationS.parseCallDuration())
            }
            is ConsultantInfoUpdateAction -> {
                view?.onChangeConsultantInfo(model.name, model.title)
            }
        }
    }

    override fun onArrowClicked() = interactor.onArrowClicked()

    override fun onChangeSpeakerOutput() = interactor.changeSpeakerOutput()

    override fun onCursorClicked() = interactor.onCursorClicked()

    override fun onEndCall() = interactor.endCall()

    override fun onEraserClicked() = interactor.onEraserClicked()

    override fun onExitButtonClicked() = interactor.exitButtonClicked()

    override fun onHighlighterClicked() = interactor.onHighlighterClicked()

    /**
     * Always asks for the full list, using ShowExchangedFiles.ALL, rather than a filtered one.
     */
    override fun onOpenExchangedFiles() = interactor.openExchangedFiles(ShowExchangedFiles.ALL)

    override fun onPickFileFromStorage() = interactor.pickFileFromStorage()

    override fun onRotateClicked() = interactor.changeOrientation()

    override fun onTakePhoto() = interactor.takePhoto()

    override fun onToggleChat() = interactor.toggleChat()

    override fun onToggleMicrophone() = interactor.toggleMicrophone()
}
