/*
 * Navigation contract inside an interaction: switching screens and clearing popups, chat and
 * survey, viewing files and picking new ones, and the KYC, OLP and upgrade views.
 */
package com.zennotor.vcc.android.feature.interactionView.navigation

import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import io.reactivex.Single

interface InteractionNavigator {

    fun goToScreen(screen: ScreenType)
    fun clearPopups()

    val mainInteractionScreenType: ScreenType

    val visibleScreenType: ScreenType

    fun showInteractionScreen()
    fun hideInteractionScreen()
    fun openChat()
    fun openFile(file: LiveBankFile)
    /**
     * dismissCallback defaults to an empty lambda, so callers that don't need to react to
     * dismissal can leave it out.
     */
    fun openExchangedFiles(
        option: ShowExchangedFiles,
        dismissCallback: () -> Unit = {}
    )

    fun openChatSurvey(surveyId: String)
    fun openTakePhotoView()
    fun openFileFromStoragePicker()

    fun showKycView()
    fun hideKycView()

    fun startOlpProcess()
    fun showOlpStartError()
    fun closeOlpProcess()
    /**
     * Yields a Boolean in Single, unlike the CloseDecision asks.
     */
    fun askIfStartOlpProcess(): Single<Boolean>

    fun closeUpgradeView()
}
