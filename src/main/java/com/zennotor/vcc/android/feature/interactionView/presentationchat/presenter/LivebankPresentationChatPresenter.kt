/*
 * Forwards chat-screen taps to the interactor, runs the interactor only while a view is attached,
 * and builds the starting model from the interactor's current states. Turning a model into view
 * state is left to the mapper, which receives the presenter's current view state with each model.
 */
package com.zennotor.vcc.android.feature.interactionView.presentationchat.presenter

import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.interactionView.presentationchat.PresentationChatModel
import com.zennotor.vcc.android.feature.interactionView.presentationchat.interactor.PresentationChatInteractor
import com.zennotor.vcc.android.feature.interactionView.presentationchat.mapper.LivebankPresentationChatModelToStateMapper
import com.zennotor.vcc.android.feature.interactionView.presentationchat.view.PresentationChatView
import com.zennotor.vcc.android.feature.interactionView.presentationchat.view.PresentationChatViewState
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import javax.inject.Inject

internal class LivebankPresentationChatPresenter @Inject constructor(
    override val interactor: PresentationChatInteractor,
    private val modelToStateMapper: LivebankPresentationChatModelToStateMapper
) : PresentationChatPresenter() {

    /**
     * The back button and the chat button both call toggleChat, so they behave the same and
     * neither can set the chat to a fixed open or closed state.
     */
    override fun onBackButtonClicked() = interactor.toggleChat()

    override fun onChatClicked() = interactor.toggleChat()

    override fun onFilesClicked() {
        interactor.openExchangedFiles(ShowExchangedFiles.ALL)
    }

    /**
     * Reads seven states from the interactor at call time to build the initial model. The
     * arguments are not passed in the order they are read: updateMessage goes second, which must
     * match the InitialModel parameter order.
     */
    override fun getInitialModel(): PresentationChatModel {
        val receivedMessageState = interactor.getReceivedMessageState()
        val receivedFileInfoState = interactor.getReceivedFileInfoState()
        val receivingFileState = interactor.getReceivingFileState()
        val receivedFileState = interactor.getReceivedFileState()
        val uploadNotificationState = interactor.getUploadNotificationState()
        val selectiveRecordingState: SelectiveRecordingState = interactor.getSelectiveRecordingState()
        val updateMessage = interactor.getUpdateMessage()
        return PresentationChatModel.InitialModel(
            receivedMessageState,
            updateMessage,
            receivedFileInfoState,
            receivingFileState,
            receivedFileState,
            uploadNotificationState,
            selectiveRecordingState
        )
    }

    override fun onAttached(view: PresentationChatView) {
        // The base attach runs first, so the view is bound before the interactor starts.
        super.onAttached(view)
        interactor.start()
    }

    override fun onDetached(view: PresentationChatView) {
        // The base detach runs before the interactor is stopped; this mirrors onAttached, so each
        // attach is paired with one start and one stop.
        super.onDetached(view)
        interactor.stop()
    }

    /**
     * The mapper gets the current viewState as well as the model, so it can use the previous state
     * when building the next one.
     */
    override fun processModel(model: PresentationChatModel): PresentationChatViewState =
        modelToStateMapper.map(viewState, model)
}
