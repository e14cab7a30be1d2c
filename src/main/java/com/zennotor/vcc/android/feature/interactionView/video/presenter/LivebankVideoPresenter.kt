/*
 * Connects the video view to the VideoInteractor. Each view callback forwards to one interactor
 * method, and attach and detach start and stop the interactor. processModel splits incoming models
 * into one-off actions, which call the view directly, and state models, which
 * BaseVideoModelToViewStateMapper reduces into a new view state. The presenter also keeps a
 * chat-open flag that only the view sets.
 */
package com.zennotor.vcc.android.feature.interactionView.video.presenter

import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.interactionView.parseCallDuration
import com.zennotor.vcc.android.feature.interactionView.video.BaseVideoViewState
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantAvatarUpdated
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantInfoUpdateAction
import com.zennotor.vcc.android.feature.interactionView.video.UpdateTimerAction
import com.zennotor.vcc.android.feature.interactionView.video.VideoActionModel
import com.zennotor.vcc.android.feature.interactionView.video.VideoInitialModel
import com.zennotor.vcc.android.feature.interactionView.video.VideoModel
import com.zennotor.vcc.android.feature.interactionView.video.VideoView
import com.zennotor.vcc.android.feature.interactionView.video.VideoViewState
import com.zennotor.vcc.android.feature.interactionView.video.interactor.VideoInteractor
import com.zennotor.vcc.android.feature.interactionView.video.mapper.BaseVideoModelToViewStateMapper
import javax.inject.Inject
import timber.log.Timber

/** Forwards the video view's buttons to the interactor and maps its models onto the view state. */
open class LivebankVideoPresenter @Inject constructor(override val interactor: VideoInteractor) : VideoPresenter() {

    /**
     * Changed only through setChatOpen; onToggleChat forwards to the interactor without touching
     * it, so the flag reflects only what the view last reported.
     */
    private var chatOpen = false

    override fun onBackButtonClicked() = interactor.backButtonClicked()

    override fun onToggleMicrophone() = interactor.toggleMicrophone()

    override fun onToggleCamera() = interactor.toggleCamera()

    override fun onCameraSwap() = interactor.swapCamera()

    override fun onToggleChat() = interactor.toggleChat()

    override fun onTakePhoto() = interactor.takePhoto()

    override fun onEndCall() = interactor.endCall()

    override fun onPickFileFromStorage() = interactor.pickFileFromStorage()

    /** Always opens the ALL filter of exchanged files. */
    override fun onOpenExchangedFiles() = interactor.openExchangedFiles(ShowExchangedFiles.ALL)

    override fun isChatOpen(): Boolean = chatOpen

    override fun setChatOpen(isOpen: Boolean) {
        chatOpen = isOpen
    }

    /** The view is null while detached, so actions that arrive then are dropped. */
    open fun processAction(model: VideoActionModel) {
        // UpdateTimerAction passes the duration both formatted by parseCallDuration and as raw
        // seconds. A ConsultantAvatarUpdated without avatarData is dropped. Any other action type
        // falls through with no effect.
        when (model) {
            is UpdateTimerAction -> view?.onTimerUpdated(model.durationS.parseCallDuration(), model.durationS)
            is ConsultantInfoUpdateAction -> view?.onChangeConsultantInfo(model.name, model.title)
            is ConsultantAvatarUpdated -> model.avatarData?.let { view?.onAvatarChanged(model.avatarType, it) }
        }
    }

    /**
     * The arguments are positional, so their order must follow VideoInitialModel's constructor;
     * the mapper then copies these states onto the view state in one step.
     */
    override fun getInitialModel(): VideoModel =
        VideoInitialModel(
            interactor.getMicrophoneState(),
            interactor.getSpeakerphoneState(),
            interactor.getCameraState(),
            interactor.getReceivedMessageState(),
            interactor.getReceivedFileInfo(),
            interactor.getReceivingFileState(),
            interactor.getUploadRequestNotificationState(),
            interactor.getCameraStartingBlocked(),
            interactor.getSelectiveRecordingState()
        )

    /**
     * The base class attaches first and the interactor starts afterwards; onDetached mirrors this
     * by stopping the interactor before the base class detaches.
     */
    override fun onAttached(view: VideoView) {
        super.onAttached(view)
        interactor.start()
        Timber.d("onAttached: $interactor")
    }

    override fun onDetached(view: VideoView) {
        interactor.stop()
        Timber.d("onDetached: $interactor")
        super.onDetached(view)
    }

    /**
     * For action models, processAction runs and the unchanged viewState is returned. The cast
     * relies on viewState holding a VideoViewState, as VideoPresenter initializes it; any other
     * BaseVideoViewState would throw ClassCastException here.
     */
    override fun processModel(model: VideoModel): BaseVideoViewState =
        if (model is VideoActionModel) {
            processAction(model)
            viewState
        } else {
            BaseVideoModelToViewStateMapper.map(viewState as VideoViewState, model)
        }
}
