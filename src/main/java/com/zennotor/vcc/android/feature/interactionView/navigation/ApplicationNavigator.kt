/*
 * Application-wide navigation contract: it closes the session in several ways, moves to background
 * initialization or the interaction view, and asks the user whether to disconnect, close or
 * cancel.
 */
package com.zennotor.vcc.android.feature.interactionView.navigation

import com.zennotor.vcc.android.components.interaction.closing.ClosingReasonInfo
import io.reactivex.Single

/**
 * Interface to navigate in whole application
 */
interface ApplicationNavigator {

    fun updatePipParams()

    fun goToBackgroundInitialization()

    fun closeLivebank()

    fun closeLivebank(closingReasonInfo: ClosingReasonInfo)

    fun closeLivebankWithThanks(closingReasonInfo: ClosingReasonInfo)

    fun closeLivebankWithSummary(closingReasonInfo: ClosingReasonInfo)

    /**
     * Each ask method yields a CloseDecision wrapped in Single.
     */
    fun askIfDisconnect(): Single<CloseDecision>

    fun askIfDisconnectOrClose(): Single<CloseDecision>

    fun askIfCancelSendingMessage(): Single<CloseDecision>

    fun showInteractionView()

    fun notifyReconnectFailed()

    /**
     * The three answers an ask method can yield; because the class is sealed, a when over it can
     * cover every case without an else.
     */
    sealed class CloseDecision {
        object CloseLivebank : CloseDecision()
        object Disconnect : CloseDecision()
        object Cancel : CloseDecision()
    }
}
