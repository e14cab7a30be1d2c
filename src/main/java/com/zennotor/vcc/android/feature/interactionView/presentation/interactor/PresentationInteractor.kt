/*
 * Defines the contract for the presentation screen's interactor: it produces PresentationModel
 * updates for the view and also receives callbacks as an audio-sink change listener, an audio
 * recording listener, a chat action listener and a selective-recording state listener. An
 * implementation therefore combines three things: pushed updates arriving through those callbacks,
 * state properties the view can read on demand, and command methods called by the screen's
 * buttons.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation.interactor

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor
import com.zennotor.vcc.android.components.audio.callbacks.AudioRecordingListener
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.interactionView.presentation.Microphone
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationButtonsToolMode
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationModel
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationOrientation
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivedFile
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivedFileInfo
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivedMessage
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivingFile
import com.zennotor.vcc.android.feature.interactionView.presentation.Speakerphone
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingStateListener
import com.zennotor.vcc.android.rest.InteractionType

interface PresentationInteractor : MvpInteractor<PresentationModel>,
    AudioSink.ChangeListener,
    AudioRecordingListener,
    NewActionInChatListener,
    SelectiveRecordingStateListener {

    /**
     * Current state that a view can read directly, for example to draw its first frame before any
     * pushed model arrives.
     */
    val receivedFileState: ReceivedFile
    val receivingFileState: ReceivingFile
    val receivedMessageState: ReceivedMessage
    val receivedFileInfo: ReceivedFileInfo
    val microphoneState: Microphone
    val selectiveRecordingState: SelectiveRecordingState
    val speakerphoneState: Speakerphone
    val interactionType: InteractionType

    /**
     * Report the locally kept tool mode and orientation that the matching button commands change.
     */
    fun getToolMode(): PresentationButtonsToolMode
    fun getOrientation(): PresentationOrientation

    /**
     * Commands called by the view when the user acts; none returns a value, so any visible result
     * comes back through the model stream or navigation.
     */
    fun exitButtonClicked()
    fun toggleChat()
    fun takePhoto()
    fun pickFileFromStorage()
    fun openExchangedFiles(option: ShowExchangedFiles)
    fun changeOrientation()
    fun onEraserClicked()
    fun onHighlighterClicked()
    fun onCursorClicked()
    fun onArrowClicked()
    fun toggleMicrophone()
    fun changeSpeakerOutput()
    fun endCall()
}
