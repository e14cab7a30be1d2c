/*
 * Defines the contract for the presentation chat interactor. It is an MvpInteractor over
 * PresentationChatModel and also a listener for chat actions and selective-recording state, so an
 * implementation can register itself with those components directly.
 */
package com.zennotor.vcc.android.feature.interactionView.presentationchat.interactor

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.interactionView.presentationchat.PresentationChatModel
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingStateListener

interface PresentationChatInteractor : MvpInteractor<PresentationChatModel>,
                                       NewActionInChatListener,
                                       SelectiveRecordingStateListener {

    /**
     * Each getter returns a current snapshot of one indicator, to be used alongside the model
     * stream, which emits only changes.
     */
    fun getReceivedFileInfoState() : PresentationChatModel.ReceivedFileInfo
    fun getReceivedFileState() : PresentationChatModel.ReceivedFile
    fun getReceivedMessageState() : PresentationChatModel.ReceivedMessage
    fun getReceivingFileState() : PresentationChatModel.ReceivingFile
    fun getSelectiveRecordingState() : SelectiveRecordingState
    fun getUpdateMessage() : PresentationChatModel.UpdateMessage
    fun getUploadNotificationState() : PresentationChatModel.UploadRequestNotification

    fun openExchangedFiles(option: ShowExchangedFiles)

    /**
     * Opens the chat through navigation. The implementation first calls the chat component's
     * setMessagesDeliveredWhileBackground.
     */
    fun toggleChat()

}
