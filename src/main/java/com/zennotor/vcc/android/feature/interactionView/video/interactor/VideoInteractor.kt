/*
 * Combines the MVP interactor that emits VideoModels with the listener callbacks of the call's
 * components, so one object receives the call's events and the video view's actions. Those
 * components are audio output and recording, both parties' video, chat, avatars, room parties,
 * selective recording and online legitimation. LivebankVideoPresenter starts it on attach and
 * stops it on detach. It reads the state getters when it builds the initial model and forwards
 * each view button to one action method.
 */
package com.zennotor.vcc.android.feature.interactionView.video.interactor

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor
import com.zennotor.vcc.android.components.audio.callbacks.AudioRecordingListener
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener
import com.zennotor.vcc.android.components.video.callbacks.ClientVideoListener
import com.zennotor.vcc.android.components.video.callbacks.ConsultantVideoListener
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.interactionView.video.Camera
import com.zennotor.vcc.android.feature.interactionView.video.CameraStartingBlocked
import com.zennotor.vcc.android.feature.interactionView.video.Microphone
import com.zennotor.vcc.android.feature.interactionView.video.ReceivedFile
import com.zennotor.vcc.android.feature.interactionView.video.ReceivedFileInfo
import com.zennotor.vcc.android.feature.interactionView.video.ReceivedMessage
import com.zennotor.vcc.android.feature.interactionView.video.ReceivingFile
import com.zennotor.vcc.android.feature.interactionView.video.Speakerphone
import com.zennotor.vcc.android.feature.interactionView.video.UploadRequestNotification
import com.zennotor.vcc.android.feature.interactionView.video.VideoModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponentActionListener
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingStateListener
import com.zennotor.vcc.shared.interaction.avatars.AvatarChangedListener

/** What the video call view asks of the call: its current states and the user's actions. */
interface VideoInteractor :
    MvpInteractor<VideoModel>,
    AudioSink.ChangeListener,
    AudioRecordingListener,
    ClientVideoListener,
    ConsultantVideoListener,
    NewActionInChatListener,
    AvatarChangedListener,
    RoomActivePartiesChangedListener,
    SelectiveRecordingStateListener,
    OLPComponentActionListener {

    /**
     * Current-state snapshots, read when LivebankVideoPresenter builds its VideoInitialModel. A
     * state the view must show at start needs a getter here and a matching constructor argument
     * there.
     */
    fun getCameraStartingBlocked(): CameraStartingBlocked
    fun getCameraState(): Camera
    fun getMicrophoneState(): Microphone
    fun getSpeakerphoneState(): Speakerphone
    fun getReceivedMessageState(): ReceivedMessage
    fun getReceivedFileInfo(): ReceivedFileInfo
    fun getReceivedFileState(): ReceivedFile
    fun getReceivingFileState(): ReceivingFile
    fun getUploadRequestNotificationState(): UploadRequestNotification
    fun getSelectiveRecordingState(): SelectiveRecordingState

    /**
     * LivebankVideoPresenter calls each action from one view callback. openExchangedFiles always
     * receives ShowExchangedFiles.ALL from it, and toggleChat does not change the presenter's own
     * chatOpen flag.
     */
    fun backButtonClicked()
    fun endCall()
    fun openExchangedFiles(option: ShowExchangedFiles)
    fun pickFileFromStorage()
    fun swapCamera()
    fun takePhoto()
    fun toggleCamera()
    fun toggleChat()
    fun toggleMicrophone()
}
