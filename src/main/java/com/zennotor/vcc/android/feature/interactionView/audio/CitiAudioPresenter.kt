/*
 * Adds the Citi header to the Livebank audio presenter. It starts from a CitiAudioViewState, seeds
 * it with a CitiAudioInitialModel and sends non-action models through the Citi mapper.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

import com.zennotor.vcc.android.feature.interactionView.audio.presenter.LivebankAudioPresenter

import javax.inject.Inject

class CitiAudioPresenter @Inject constructor(override val interactor: AudioInteractor) : LivebankAudioPresenter(interactor) {
    /**
     * This must remain a CitiAudioViewState, because processModel casts it and would throw
     * ClassCastException otherwise.
     */
    override var viewState: BaseAudioViewState = CitiAudioViewState()

    override fun getInitialModel(): AudioModel {
        // Casts the injected interactor, so binding any AudioInteractor other than
        // CitiAudioInteractor throws ClassCastException here.
        return CitiAudioInitialModel(
            (interactor as CitiAudioInteractor).getHeaderText(),
            interactor.microphoneState,
            interactor.speakerphoneState,
            interactor.consultantHostAvatarData,
            interactor.consultantGuestAvatarData,
            interactor.receivedMessageState,
            interactor.receivedFileInfo,
            interactor.receivingFileState,
            interactor.updateMessage,
            interactor.uploadRequestNotificationState,
            interactor.selectiveRecordingState)
    }

    override fun processModel(model: AudioModel): BaseAudioViewState {
        // Action models are handled for their side effects only and return the current view state
        // unchanged.
        if (model is AudioActionModel) {
            processAction(model)

            return viewState
        }

        return CitiAudioModelToViewStateMapper.map(viewState as CitiAudioViewState, model)
    }
}
