/*
 * Defines the contract through which callers request popups and dialogs. Most methods take an
 * Android Context and nullable callbacks that the implementation wires to accept, deny or other
 * buttons. Some methods return the shown Dialog as a nullable value so the caller can hold and
 * dismiss it, and some report the choice through an RxJava Single instead. Methods with empty
 * default bodies show nothing and never run the passed callbacks unless an implementation
 * overrides them. The one writable property must be backed by each implementation and can be read
 * or reset by callers between dialogs.
 */
package com.zennotor.vcc.android.components.popup

import android.app.Dialog
import android.content.Context
import com.zennotor.vcc.android.components.initializing.error.LivebankErrorEvent
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision
import com.zennotor.vcc.android.dialogs.material.theme.DialogListItem
import com.zennotor.vcc.android.feature.kyc.local.KycViewState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPClientDataModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.SelectiveRecordingStatus
import io.reactivex.Single

interface PopupRenderingComponent {

    /**
     * Nullable and writable, so callers can set it to null as well as to an InteractionType, and
     * each implementation needs its own storage for it.
     */
    var pendingAskUserForInteractionTypeChange: InteractionType?

    fun backOutInitialization(context: Context, acceptButtonAction: (() -> Unit)?)

    fun closeLivebank(context: Context, acceptButtonAction: (() -> Unit)?)

    /**
     * Unlike most methods here, this one takes the message text from the caller, as a
     * CharSequence.
     */
    fun checkForDisabledPermission(context: Context, message: CharSequence, acceptButtonAction: (() -> Unit)?)

    fun onInteractionFinished(context: Context, acceptButtonAction: (() -> Unit)?)

    fun showAlternativeStartupModeDialog(context: Context, showContinueConversationButton: Boolean, continueConversationButtonClicked: (() -> Unit)?, viewChatHistoryButtonClicked: (() -> Unit)?, returnToChatBotButtonClicked: (() -> Unit)?)

    fun showErrorScreen(context: Context, event: LivebankErrorEvent, acceptButtonAction: (() -> Unit)?)

    /**
     * The returned Dialog is nullable, so callers must handle a null instead of assuming a dialog
     * is shown.
     */
    fun showListOfLinks(context: Context, itemsList: List<Pair<String, Boolean>>): Dialog?

    fun showAntivirusErrorPopup(context: Context)

    fun showCustomerFileIncorrectExtension(context: Context)

    /**
     * The size is an Int, so it tops out at 2,147,483,647 bytes, and anything larger overflows
     * before it reaches this call.
     */
    fun showCustomerFileIncorrectSizePopup(context: Context, fileBytes: Int)

    /**
     * Here acceptButtonAction is not nullable, so every caller of this overload must supply the
     * accept behaviour, while deny may be null.
     */
    fun showMobileDataUsageDialog(context: Context, acceptButtonAction: () -> Unit, denyButtonAction: (() -> Unit)?)

    /**
     * This overload returns the choice as Single<Boolean> instead of running the accept and deny
     * actions of the overload above.
     */
    fun showMobileDataUsageDialog(context: Context): Single<Boolean>

    /**
     * Because acceptButtonAction defaults to null, a call with only context and messageCode
     * compiles.
     */
    fun showSessionExpiredPopup(context: Context, messageCode: String, acceptButtonAction: (() -> Unit)? = null)

    fun showDisconnectInteractionPopup(context: Context, message: String, acceptButtonAction: (() -> Unit)?, denyButtonAction: (() -> Unit)?)

    /**
     * acceptButtonAction has no default but follows defaulted parameters, so a caller that skips
     * title or button texts must pass it by name, for example renderOlpPopup(ctx, msg,
     * acceptButtonAction = { }).
     */
    fun renderOlpPopup(context: Context, message: CharSequence, title: CharSequence? = null, acceptButtonText: CharSequence? = null, denyButtonText: CharSequence? = null, acceptButtonAction: (() -> Unit)?, denyButtonAction: (() -> Unit)? = null): Dialog?

    fun showInteractionChangeDialog(context: Context, currentInteractionType: InteractionType, interactionType: InteractionType, acceptButtonAction: (() -> Unit)?, denyButtonAction: (() -> Unit)?)

    /**
     * The seconds value arrives already as a String, so any formatting of the count happens before
     * this call.
     */
    fun showNumberOfRequestsExceededPopup(context: Context, messageCode: String, seconds: String)

    /**
     * Both a callback and a Single are involved: the Single carries a
     * ChangeInteractionTypeDecision, and the accept action is passed separately.
     */
    fun shouldChangeConnectionType(context: Context, acceptButtonAction: (() -> Unit)?): Single<ChangeInteractionTypeDecision>

    fun showOlpStartPopup(context: Context, acceptButtonAction: (() -> Unit)?, denyButtonAction: (() -> Unit)?)

    /**
     * listItemAction receives an Int and a Boolean for list item events, apart from the accept and
     * deny actions.
     */
    fun showOlpTermsAndConditionsDialog(context: Context, viewState: OLPViewState.OLPTermsAndConditionsViewState, listItemAction: ((Int, Boolean) -> Unit)?, acceptButtonAction: (() -> Unit)?, denyButtonAction: (() -> Unit)?): Dialog?

    fun showOlpCancellationDialog(context: Context, acceptButtonAction: (() -> Unit)?, denyButtonAction: (() -> Unit)? = null) {

    }

    /**
     * The default body is empty, so without an override the url is ignored and acceptButtonAction
     * never runs.
     */
    fun onLinkClicked(context: Context, url: String, acceptButtonAction: (() -> Unit)?) {

    }

    /**
     * The Boolean comes first here, unlike the other methods, which lead with Context.
     */
    fun technicalDisconnectDialog(isCC: Boolean, context: Context, acceptButtonAction: (() -> Unit)?)

    /**
     * No callbacks are taken, so the returned Dialog is the caller's only handle for closing it.
     */
    fun showReconnectDialog(context: Context): Dialog?

    fun showOlpClientDataDialog(context: Context, listOfClientData: List<OLPClientDataModel>): Dialog?

    fun showDownloadFilePermissionDialog(context: Context, acceptButtonAction: (() -> Unit)?, denyButtonAction: (() -> Unit)?): Dialog?

    fun showOlpFinishDialog(context: Context, acceptButtonAction: (() -> Unit)?) {

    }

    /**
     * As with the other empty defaults below, callers get no dialog and no callback until an
     * implementation overrides it.
     */
    fun showOlpTechnicalErrorDialog(context: Context, acceptButtonAction: (() -> Unit)?) {

    }

    fun showNetworkNotAvailableDialog(context: Context) {

    }

    fun showOlpCancelledExternallyDialog(context: Context, acceptButtonAction: (() -> Unit)?) {

    }

    /**
     * All three actions are nullable and the default body ignores them.
     */
    fun onAddFilesDialog(
            context: Context,
            cameraAction: (() -> Unit)?,
            fileAction: (() -> Unit)?,
            cancelAction: (() -> Unit)?) {

    }

    fun showSurveySentDialog(context: Context) {

    }

    /**
     * A single buttonAction is taken here rather than an accept and deny pair.
     */
    fun showKycSummaryDialog(context: Context, viewState: KycViewState.KycSummaryState, buttonAction: (() -> Unit)?): Dialog?

    fun showKycConfirmDataDialog(context: Context, viewState: KycViewState.KycConfirmDataState, acceptButtonAction: (() -> Unit)?, denyButtonAction: (() -> Unit)?): Dialog?

    fun showKycTermsAndConditionsDialog(context: Context, viewState: KycViewState.KycAgreementsState, listItemAction: ((Int, Boolean) -> Unit)?, acceptButtonAction: (() -> Unit)?, denyButtonAction: (() -> Unit)?): Dialog?

    fun shouldConnectToExistingInteractionDialog(context: Context): Single<Boolean>

    /**
     * Four DialogListItem values plus the fileRequest flag are handed in, and the result is a
     * nullable Dialog.
     */
    fun onExtraActionsDialog(
        context: Context,
        fileRequest: Boolean,
        chatItem: DialogListItem,
        fileItem: DialogListItem,
        cameraItem: DialogListItem,
        storageItem: DialogListItem
    ): Dialog?

    fun showCancelSendingMessagePopup(context: Context, acceptButtonAction: (() -> Unit)?, denyButtonAction: (() -> Unit)?): Dialog?

    fun onTechnicalVerificationStarted(context: Context, acceptButtonAction: (() -> Unit)?) {

    }

    /**
     * With no acceptButtonAction the default is null, and the outcome reaches the caller only
     * through the returned Single<Boolean>.
     */
    fun showTechnicalVerificationResultsAndReturnIfShouldContinue(context: Context, message: String, acceptButtonAction: (() -> Unit)? = null): Single<Boolean>

    /**
     * Three actions, including a neutral one, are accepted, but the default body runs none of
     * them.
     */
    fun onUserLeavingNoWaitingChat(context: Context, acceptButtonAction: (() -> Unit)?, denyButtonAction: (() -> Unit)?, neutralButtonAction: (() -> Unit)?) {

    }

    /**
     * The accept action is required and receives an Array<String>, unlike the plain Unit callbacks
     * elsewhere.
     */
    fun onAuthorizationLogin(context: Context, acceptButtonAction: (Array<String>) -> Unit, denyButtonAction: (() -> Unit)?)

    fun onAuthorizationPassword(context: Context, acceptButtonAction: (Array<String>) -> Unit, denyButtonAction: (() -> Unit)?)

    /**
     * The accept action receives a single String here rather than an array.
     */
    fun onAuthorizationSms(context: Context, acceptButtonAction: (String) -> Unit, denyButtonAction: (() -> Unit)?)

    fun onExternalTokenExpired(context: Context) {

    }

    /**
     * itemClickedAction is required and takes an Int, yet the default body never calls it.
     */
    fun showFileUploadDialog(context: Context, itemClickedAction: (Int) -> Unit) {

    }

    /**
     * acceptButtonAction defaults to null, so callers may pass just the text arguments.
     */
    fun showSimpleDialog(context: Context, message: String, title: CharSequence?, buttonText: String, acceptButtonAction: (() -> Unit)? = null): Dialog?

    fun showSimpleCancelDialog(context: Context, message: String, title: CharSequence?, buttonText: String, acceptButtonAction: (() -> Unit)? = null): Dialog?

    fun showAlert(context: Context, title: String, message: String, posBtn: String, negBtn: String, acceptButtonAction: (() -> Unit)?, denyButtonAction: (() -> Unit)?): Dialog?

    fun showAlert(context: Context, title: String, message: String, posBtn: String, acceptButtonAction: (() -> Unit)?, denyButtonAction: (() -> Unit)?): Dialog?

    fun shouldStartClientScreensharing(context: Context, acceptButtonAction: (() -> Unit)?, denyButtonAction: (() -> Unit)?): Dialog?

    fun showSelectiveRecordingPermission(context: Context, permissionType: SelectiveRecordingStatus, acceptButtonAction: (() -> Unit)?, denyButtonAction: (() -> Unit)?)

    /**
     * Both actions are nullable and there is no default body, so every implementation must provide
     * this method.
     */
    fun onExtendSessionRequestReceived(context: Context, acceptButtonAction: (() -> Unit)?, denyButtonAction: (() -> Unit)?)
}
