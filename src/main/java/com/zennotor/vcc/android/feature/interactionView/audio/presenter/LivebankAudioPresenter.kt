/*
 * Presents the audio call screen by passing each view callback straight to the interactor and
 * turning interactor models into view updates. Attaching the view starts the interactor, and
 * detaching it stops the interactor. Incoming models go through processModel. Action models
 * trigger one-off view calls and leave the state unchanged. Every other model is mapped into a new
 * view state by BaseAudioModelToViewStateMapper. The first model comes from getInitialModel, which
 * takes a snapshot of the interactor's current call properties.
 */
package com.zennotor.vcc.android.feature.interactionView.audio.presenter

import com.zennotor.vcc.android.feature.interactionView.audio.AudioActionModel
import com.zennotor.vcc.android.feature.interactionView.audio.AudioInitialModel
import com.zennotor.vcc.android.feature.interactionView.audio.AudioInteractor
import com.zennotor.vcc.android.feature.interactionView.audio.AudioModel
import com.zennotor.vcc.android.feature.interactionView.audio.AudioView
import com.zennotor.vcc.android.feature.interactionView.audio.AudioViewState
import com.zennotor.vcc.android.feature.interactionView.audio.BaseAudioViewState
import com.zennotor.vcc.android.feature.interactionView.audio.ConsultantInfoUpdateAction
import com.zennotor.vcc.android.feature.interactionView.audio.UpdateTimerAction
import com.zennotor.vcc.android.feature.interactionView.audio.mappers.BaseAudioModelToViewStateMapper
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.interactionView.parseCallDuration

import javax.inject.Inject

import timber.log.Timber

open class LivebankAudioPresenter @Inject constructor(override val interactor: AudioInteractor) :
    AudioPresenter() {
    override fun onBackButtonClicked() {
        interactor.returnToInteraction()
    }

    override fun onChangeSpeakerOutput() {
        interactor.changeSpeakerOutput()
    }

    override fun onEndCall() {
        interactor.endCall()
    }

    override fun onOpenExchangedFiles() {
        interactor.openExchangedFiles(ShowExchangedFiles.ALL)
    }

    override fun onPickFileFromStorage() {
        interactor.pickFileFromStorage()
    }

    override fun onTakePhoto() {
        interactor.takePhoto()
    }

    override fun onToggleChat() {
        interactor.toggleChat()
    }

    override fun onToggleMicrophone() {
        interactor.toggleMicrophone()
    }

    open fun processAction(model: AudioActionModel) {
        // Only UpdateTimerAction and ConsultantInfoUpdateAction do anything, and other action
        // subtypes are ignored. The view is null while detached, so actions that arrive then are
        // dropped. The timer update passes the raw seconds and the parsed duration side by side.
        when (model) {
            is UpdateTimerAction -> view?.onTimerUpdated(
                duration = model.durationS.parseCallDuration(),
                seconds = model.durationS
            )
            is ConsultantInfoUpdateAction -> view?.onChangeConsultantInfo(model.name, model.title)
        }
    }

    override fun getInitialModel(): AudioModel =
        AudioInitialModel(
            interactor.microphoneState,
            interactor.speakerphoneState,
            interactor.consultantHostAvatarData,
            interactor.consultantGuestAvatarData,
            interactor.receivedMessageState,
            interactor.receivedFileInfo,
            interactor.receivingFileState,
            interactor.updateMessage,
            interactor.uploadRequestNotificationState,
            interactor.selectiveRecordingState
        )

    override fun onAttached(view: AudioView) {
        super.onAttached(view)
        // The interactor starts after the base attachment. onDetached stops it before the base
        // detachment, so interactor work matches the time the view is attached.
        interactor.start()
        Timber.d("onAttached: $interactor")
    }

    override fun onDetached(view: AudioView) {
        interactor.stop()
        Timber.d("onDetached: $interactor")
        super.onDetached(view)
    }

    override fun processModel(model: AudioModel): BaseAudioViewState =
        if (model is AudioActionModel) {
            // Actions hand back the current viewState unchanged, so they never produce a new
            // state.
            processAction(model)
            viewState
        } else {
            BaseAudioModelToViewStateMapper.map(
                viewState as AudioViewState,
                model
            )
        }
}
