/*
 * Declares what the chat screen can ask for beyond messages: exchanged files, upload, photo and
 * storage picking, surveys, back and exit, deeplinks, disclaimer state and consultant info. It
 * extends ChatMessagesInteractor and FilesManager's file-request listener. Its ChatModel updates
 * go out through the MvpInteractor stream.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.interactor

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.feature.interactionView.chat.ChatModel
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.model.LiveBankFile

interface ChatInteractor : MvpInteractor<ChatModel>, FilesManager.FileRequestChangedListener, ChatMessagesInteractor {

    fun openExchangedFiles(option: ShowExchangedFiles)

    fun getChatMode(): SessionProvider.SessionMode

    fun isUploadAvailable(): Boolean

    fun backClicked()

    fun exitClicked()

    fun takePhoto()

    fun pickFileFromStorage()

    fun openFile(file: LiveBankFile)

    fun downloadFile(file: LiveBankFile)

    fun openSurvey(surveyId: String)

    fun cancelSurvey(surveyId: String)

    fun minimizeLivebankWithDeeplink(url: String)

    fun isDisclaimerActive(): Boolean

    /**
     * In LivebankChatInteractor this is also called on every message input change, not only from
     * the presenter.
     */
    fun disclaimerOutdate()

    fun setConsultantNameAndTitle()

    fun showConsultantInfo()
}
