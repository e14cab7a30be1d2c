/*
 * Declares the logic behind the audio call screen. Through its parent interfaces it receives audio
 * output, audio focus, recording, consultant video, chat, avatar, room-party and
 * selective-recording events. Its read-only properties expose the current state of each area. Its
 * commands carry user actions: toggling chat or microphone, switching speaker output, ending or
 * returning to the call, opening exchanged files and starting an upload.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor
import com.zennotor.vcc.android.components.audio.callbacks.AudioRecordingListener
import com.zennotor.vcc.android.components.audio.stateobservers.AudioFocus
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener
import com.zennotor.vcc.android.components.conference.RoomActivePartiesInitializeListener
import com.zennotor.vcc.android.components.video.callbacks.ConsultantVideoListener
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingStateListener
import com.zennotor.vcc.shared.interaction.avatars.AvatarChangedListener
import com.zennotor.vcc.shared.interaction.avatars.AvatarData

interface AudioInteractor:
	MvpInteractor<AudioModel>,
	AudioSink.ChangeListener,
	AudioFocus.ChangeListener,
	AudioRecordingListener,
	ConsultantVideoListener,
	NewActionInChatListener,
	AvatarChangedListener,
	RoomActivePartiesChangedListener,
	RoomActivePartiesInitializeListener,
	SelectiveRecordingStateListener {

	val speakerphoneState: Speakerphone
	val microphoneState: Microphone
	val consultantHostAvatarData: AvatarData?
	val consultantGuestAvatarData: AvatarData?
	val receivedMessageState: ReceivedMessage
	val receivedFileInfo: ReceivedFileInfo
	/**
	 * Unlike AudioInitialModel, which carries only receivedFileInfo and receivingFile, the
	 * interactor also exposes a ReceivedFile state.
	 */
	val receivedFileState: ReceivedFile
	val receivingFileState: ReceivingFile
	val updateMessage: UpdateMessage
	val uploadRequestNotificationState: UploadRequestNotification
	val selectiveRecordingState: SelectiveRecordingState

	fun toggleChat()
	fun toggleMicrophone()
	fun changeSpeakerOutput()
	fun endCall()
	fun returnToInteraction()
	fun openExchangedFiles(showExchangedFiles: ShowExchangedFiles)
	/**
	 * takePhoto and pickFileFromStorage mirror the two UploadFileView.UploadFileListener
	 * callbacks.
	 */
	fun takePhoto()
	fun pickFileFromStorage()
}
