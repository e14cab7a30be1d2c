/*
 * Builds the client's popups as AlertDialogs whose titles, messages and button captions are looked
 * up by key from textResourcesProvider, while many interface entries draw nothing or return null.
 * Most showing methods gather their texts and pass them to render, which builds a dialog that
 * cannot be cancelled and hands it to dialogActions. dialogActions attaches show and dismiss
 * listeners that keep dialogsManager's active and waiting lists current, then shows the dialog
 * when the app is in the foreground or queues it otherwise. State shared through dialogsManager
 * gates everything: once isCriticalDialogDisplayed is set by the session-expired or error popup,
 * render returns null without building a dialog. Question popups are wrapped in a Single so that
 * the button pressed becomes the emitted value.
 */
package com.zennotor.vcc.android.components.popup

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.initializing.error.LivebankErrorEvent
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.dialogs.DialogsManager
import com.zennotor.vcc.android.dialogs.material.theme.DialogListItem
import com.zennotor.vcc.android.feature.kyc.local.KycViewState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPClientDataModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState
import com.zennotor.vcc.android.helpers.FileHelper
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.SelectiveRecordingStatus
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.configuration.asKey
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController
import com.zennotor.vcc.shared.interaction.clientWindowState.LivebankAppVisibilityState
import io.reactivex.Single
import io.reactivex.SingleEmitter
import timber.log.Timber

/**
 * Default implementation of [PopupRenderingComponent].
 */
open class LiveBankDefaultPopupRenderingComponent(
    val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    val textResourcesProvider: ITextResourcesProvider,
    val clientWindowStateController: ClientWindowStateController,
    val exitActionsNavigator: ExitActionsNavigator,
    val dialogsManager: DialogsManager

) : PopupRenderingComponent {

    override var pendingAskUserForInteractionTypeChange: InteractionType? = null

    /**
     * Has a single Cancel-captioned button and no deny button. The message carries the rejected
     * size and the configured limit, filled in by getParsedCustomerFileIncorrectSizeMessage.
     * Pressing the button only dismisses, because the accept action is null.
     */
    override fun showCustomerFileIncorrectSizePopup(context: Context, fileBytes: Int) {
        render(
            context = context,
            message = getParsedCustomerFileIncorrectSizeMessage(fileBytes),
            title = textResourcesProvider.getText(ApplicationTextResourcesKey.ClientFileUploadFileSizeErrorTitle),
            acceptButtonText = textResourcesProvider
                .getText(ApplicationTextResourcesKey.CancelButtonCaption),
            denyButtonText = null
        )
    }

    /**
     * Draws nothing and never invokes either callback.
     */
    override fun showSelectiveRecordingPermission(
        context: Context,
        permissionType: SelectiveRecordingStatus,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ) {
        // selective recording is disabled by default
    }

    override fun showListOfLinks(
        context: Context,
        itemsList: List<Pair<String, Boolean>>
    ): Dialog? {
        // No link list is drawn in this implementation. Callers get null instead of a dialog.
        return null
    }

    override fun showDisconnectInteractionPopup(
        context: Context,
        message: String,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ) {
        // The accept button is captioned Disconnect and the deny button Cancel. The deny handler
        // in render runs denyButtonAction and then dismisses the dialog.
        render(
            context = context,
            message = message,
            acceptButtonText = textResourcesProvider.getText(ApplicationTextResourcesKey.DisconnectButtonCaption),
            denyButtonText = textResourcesProvider.getText(ApplicationTextResourcesKey.CancelButtonCaption),
            acceptButtonAction = acceptButtonAction,
            denyButtonAction = denyButtonAction
        )
    }

    override fun shouldConnectToExistingInteractionDialog(context: Context): Single<Boolean> {
        // Single.create runs this block once per subscription, so each subscriber gets its own
        // dialog. Proceed emits true and Cancel emits false. If a critical dialog is already up,
        // render builds nothing and the Single stays pending.
        return Single.create { emitter: SingleEmitter<Boolean> ->
            render(
                context = context,
                message = textResourcesProvider.getText(ApplicationTextResourcesKey.MobileClientInteractionExists),
                title = textResourcesProvider.getText(ApplicationTextResourcesKey.MobileClientInteractionExistsTitle),
                acceptButtonText = textResourcesProvider.getText(ApplicationTextResourcesKey.MobileClientInteractionExistsProceed),
                denyButtonText = textResourcesProvider.getText(ApplicationTextResourcesKey.MobileClientInteractionExistsCancel),
                acceptButtonAction = {
                    emitter.onSuccess(true)
                },
                denyButtonAction = { emitter.onSuccess(false) }
            )
        }
    }

    /**
     * Draws nothing and never calls either action.
     */
    override fun onAuthorizationLogin(
        context: Context,
        acceptButtonAction: (Array<String>) -> Unit,
        denyButtonAction: (() -> Unit)?
    ) {


    }

    /**
     * Draws nothing and never calls either action.
     */
    override fun onAuthorizationPassword(
        context: Context,
        acceptButtonAction: (Array<String>) -> Unit,
        denyButtonAction: (() -> Unit)?
    ) {

    }

    override fun onAuthorizationSms(
        context: Context,
        acceptButtonAction: (String) -> Unit,
        denyButtonAction: (() -> Unit)?
    ) {
        // The authorization caption becomes the message and the caption header becomes the title.
        // The call goes through renderTextInputPopup to renderTextInputDialog, which throws
        // UnsupportedOperationException here, so this popup appears only when a subclass overrides
        // renderTextInputPopup.
        renderTextInputPopup(context, textResourcesProvider.getText(ApplicationTextResourcesKey.OperationAuthorizationCaption),
            textResourcesProvider.getText(ApplicationTextResourcesKey.OperationAuthorizationCaptionHeader),
            textResourcesProvider.getText(ApplicationTextResourcesKey.OperationAuthorizationAcceptContent),
            textResourcesProvider.getText(ApplicationTextResourcesKey.OperationAuthorizationCancelContent),
            acceptButtonAction, denyButtonAction)
    }

    override fun showTechnicalVerificationResultsAndReturnIfShouldContinue(
        context: Context,
        message: String,
        acceptButtonAction: (() -> Unit)?
    ): Single<Boolean> {
        // Continue emits true and Finish emits false. As with any render call, nothing is emitted
        // while a critical dialog blocks rendering.
        return Single.create { emitter: SingleEmitter<Boolean> ->
            render(
                context,
                message = message,
                acceptButtonText = textResourcesProvider
                    .getText(ApplicationTextResourcesKey.TechnicalSetupContinueCaption),
                denyButtonText = textResourcesProvider
                    .getText(ApplicationTextResourcesKey.TechnicalSetupFinishCaption),
                acceptButtonAction = {
                    emitter.onSuccess(true)
                },
                denyButtonAction = {
                    emitter.onSuccess(false)
                }
            )
        }
    }

    override fun showAntivirusErrorPopup(context: Context) {
        // This is a one-button notice captioned OK. Its accept action is null, so pressing it only
        // dismisses the dialog.
        render(
            context = context,
            message = textResourcesProvider
                .getText(ApplicationTextResourcesKey.ClientFileErrorFromAntivirusChecker),
            title = textResourcesProvider
                .getText(ApplicationTextResourcesKey.ClientFileErrorFromAntivirusCheckerHeader),
            acceptButtonText = textResourcesProvider
                .getText(ApplicationTextResourcesKey.OkButtonCaption),
            denyButtonText = null
        )
    }

    override fun showMobileDataUsageDialog(context: Context): Single<Boolean> {
        // Adapts the callback overload below into a Single. Confirming emits true and
        // disconnecting emits false, once per subscription.
        return Single.create { emitter: SingleEmitter<Boolean> ->
            showMobileDataUsageDialog(
                context,
                acceptButtonAction = { emitter.onSuccess(true) },
                denyButtonAction = { emitter.onSuccess(false) }
            )
        }
    }

    override fun showMobileDataUsageDialog(
        context: Context,
        acceptButtonAction: () -> Unit,
        denyButtonAction: (() -> Unit)?
    ) {
        // Shows both the confirm and the disconnect captions. denyButtonAction may be null, and
        // then the disconnect button only dismisses.
        render(
            context = context,
            message = textResourcesProvider.getText(
                ApplicationTextResourcesKey.MobileInteractionWaitingScreenNotOverWifiDisclaimer
            ),
            title = textResourcesProvider.getText(
                ApplicationTextResourcesKey.MobileInteractionNotOverWifiDisclaimerHeader
            ),
            acceptButtonText = textResourcesProvider
                .getText(ApplicationTextResourcesKey.MobileInteractionWaitingScreenNotOverWifiDisclaimerConfirmationButton),
            denyButtonText = textResourcesProvider
                .getText(ApplicationTextResourcesKey.MobileInteractionWaitingScreenNotOverWifiDisclaimerDisconnectionButton),
            acceptButtonAction = acceptButtonAction,
            denyButtonAction = denyButtonAction
        )
    }

    override fun showSessionExpiredPopup(context: Context, messageCode: String, acceptButtonAction: (() -> Unit)?) {
        // The message code is turned into a resource key with asKey, so the popup text comes from
        // text resources rather than from the code itself.
        Timber.d("showSessionExpiredPopup: code: $messageCode")
        render(
            context = context,
            message = textResourcesProvider.getText(messageCode.asKey()),
            title = textResourcesProvider.getText(ApplicationTextResourcesKey.PopupErrorTitle),
            acceptButtonText = textResourcesProvider
                .getText(ApplicationTextResourcesKey.CloseWindowButtonCaption),
            denyButtonText = null,
            acceptButtonAction = acceptButtonAction ?: {
                // This runs only when the caller passes no accept action. Without one, closing the
                // popup falls back to exitActionsNavigator.sessionExpired.
                exitActionsNavigator.sessionExpired()
            }
        )

        // The flag is set after render, so this dialog is still built. From then on every render
        // call returns null, and nothing in this class clears the flag. The flag is also set when
        // render already returned null because another critical dialog was showing.
        dialogsManager.isCriticalDialogDisplayed = true
    }

    override fun showReconnectDialog(context: Context): Dialog? {
        // Returns render's result. It is null while a critical dialog is up, and otherwise a
        // dialog that may be only queued, not yet visible.
        return render(
            context = context,
            message = textResourcesProvider
                .getText(ApplicationTextResourcesKey.MobileConversationChannelsReconnectingMessage),
            title = textResourcesProvider
                .getText(ApplicationTextResourcesKey.MobileConversationChannelsReconnectingHeader),
            acceptButtonText = textResourcesProvider
                .getText(ApplicationTextResourcesKey.OkButtonCaption),
            denyButtonText = null
        )
    }

    override fun showCustomerFileIncorrectExtension(context: Context) {
        // This is the wrong-extension counterpart of the size popup, with a single
        // Cancel-captioned button that only dismisses.
        render(
            context = context,
            message = textResourcesProvider.getText(ApplicationTextResourcesKey.ClientFileTransferNotAllowedFileErrorMessage),
            title = textResourcesProvider.getText(ApplicationTextResourcesKey.ClientFileUploadFileTypeErrorTitle),
            acceptButtonText = textResourcesProvider
                .getText(ApplicationTextResourcesKey.CancelButtonCaption),
            denyButtonText = null
        )
    }

    override fun showKycSummaryDialog(
        context: Context,
        viewState: KycViewState.KycSummaryState,
        buttonAction: (() -> Unit)?
    ): Dialog? {
        // No KYC summary is drawn in this implementation. Callers receive null.
        return null
    }

    override fun showKycTermsAndConditionsDialog(
        context: Context,
        viewState: KycViewState.KycAgreementsState,
        listItemAction: ((position: Int, isSelected: Boolean) -> Unit)?,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ): Dialog? {
        // Returns null without drawing anything or calling any of the given actions.
        return null
    }

    override fun showOlpTermsAndConditionsDialog(
        context: Context,
        viewState: OLPViewState.OLPTermsAndConditionsViewState,
        listItemAction: ((position: Int, isSelected: Boolean) -> Unit)?,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ): Dialog? {
        // Returns null without drawing anything or calling any of the given actions.
        return null
    }

    override fun showOlpClientDataDialog(
        context: Context,
        listOfClientData: List<OLPClientDataModel>
    ): Dialog? {
        // Returns null. The client data list is not shown.
        return null
    }

    override fun showKycConfirmDataDialog(
        context: Context,
        viewState: KycViewState.KycConfirmDataState,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ): Dialog? {
        // Returns null without drawing anything or calling either action.
        return null
    }

    override fun renderOlpPopup(
        context: Context,
        message: CharSequence,
        title: CharSequence?,
        acceptButtonText: CharSequence?,
        denyButtonText: CharSequence?,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ): Dialog? {
        // The message and title are passed positionally. A null caption falls back to the
        // online-legitimation accept or reject text. For example, passing null for denyButtonText
        // still produces a deny button, captioned OnlineLegitimationRejectDialogBox.
        return render(
            context,
            message,
            title,
            acceptButtonText = acceptButtonText ?: textResourcesProvider
                .getText(ApplicationTextResourcesKey.OnlineLegitimationAcceptDialogBox),
            denyButtonText = denyButtonText ?: textResourcesProvider
                .getText(ApplicationTextResourcesKey.OnlineLegitimationRejectDialogBox),
            acceptButtonAction = acceptButtonAction,
            denyButtonAction = denyButtonAction
        )
    }

    override fun showOlpStartPopup(
        context: Context,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ) {
        // The accept button uses the Yes caption and the deny button the Cancel caption. Either
        // action may be null, and then that button only dismisses.
        render(
            context = context,
            message = textResourcesProvider
                .getText(ApplicationTextResourcesKey.OnlineLegitimationAgreementPopupSubtitle),
            title = textResourcesProvider
                .getText(ApplicationTextResourcesKey.OnlineLegitimationAgreementPopupTitle),
            acceptButtonText = textResourcesProvider
                .getText(ApplicationTextResourcesKey.ClientConversationBtnYes),
            denyButtonText = textResourcesProvider
                .getText(ApplicationTextResourcesKey.ClientConversationBtnCancel),
            acceptButtonAction = acceptButtonAction,
            denyButtonAction = denyButtonAction,
        )
    }

    override fun showErrorScreen(
        context: Context,
        event: LivebankErrorEvent,
        acceptButtonAction: (() -> Unit)?
    ) {
        // The whole event is logged through its string form before any lookup happens.
        Timber.d("showErrorScreen: event: $event")
        // A blank or empty event message gives null. A non-blank one is used as a resource key and
        // read with getSpanned, so the text keeps any formatting spans.
        val message = event.message
            .takeIf { it.isNotBlank() }
            ?.let { messageCode ->
                textResourcesProvider.getSpanned(messageCode.asKey())
            }

        if (message != null) {
            render(
                context = context,
                message = message,
                acceptButtonText = textResourcesProvider
                    .getText(ApplicationTextResourcesKey.DisconnectButtonCaption),
                denyButtonText = null,
                acceptButtonAction = acceptButtonAction,
            )

            // This marks the popup as critical, which blocks every later render call just as
            // showSessionExpiredPopup does.
            dialogsManager.isCriticalDialogDisplayed = true
        } else {
            // Reached when the event message is blank, or when the spanned lookup gives null. No
            // dialog is built in that case, and the caller gets the exception instead.
            throw RuntimeException("error string not defined")
        }
    }

    override fun showCancelSendingMessagePopup(
        context: Context,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ): Dialog? {
        // The accept button keeps waiting for the message and the deny button cancels sending. The
        // dialog is returned so that the caller can hold on to it.
        return render(
            context = context,
            title = textResourcesProvider.getText(ApplicationTextResourcesKey.MessageIsStillSendingTitle),
            message = textResourcesProvider
                .getText(ApplicationTextResourcesKey.MessageIsStillSendingMessage),
            acceptButtonText = textResourcesProvider
                .getText(ApplicationTextResourcesKey.WaitForMessageSend),
            denyButtonText = textResourcesProvider
                .getText(ApplicationTextResourcesKey.CancelMessageSending),
            acceptButtonAction = acceptButtonAction,
            denyButtonAction = denyButtonAction,
        )
    }

    override fun shouldChangeConnectionType(
        context: Context,
        acceptButtonAction: (() -> Unit)?
    ): Single<ChangeInteractionTypeDecision> {
        // Never asks the user. Each subscription emits ChangeToChat at once.
        return Single.create { emitter: SingleEmitter<ChangeInteractionTypeDecision> ->
            emitter.onSuccess(
                ChangeInteractionTypeDecision.ChangeToChat
            )
        }
    }

    /**
     * Draws nothing, and neither action is ever invoked.
     */
    override fun showInteractionChangeDialog(
        context: Context,
        currentInteractionType: InteractionType,
        interactionType: InteractionType,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ) {
        // Not supported in mobile client
    }

    /**
     * Draws nothing, and the accept action is not invoked.
     */
    override fun checkForDisabledPermission(
        context: Context,
        permission: CharSequence,
        acceptButtonAction: (() -> Unit)?
    ) {
        // Not supported in mobile client
    }

    /**
     * Draws nothing and returns null, so neither action runs.
     */
    override fun shouldStartClientScreensharing(
        context: Context,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ):Dialog? {
        // Not supported in mobile client
        return null
    }

    /**
     * Draws nothing, and none of the three click callbacks is invoked.
     */
    override fun showAlternativeStartupModeDialog(
        context: Context,
        showContinueConversationButton: Boolean,
        continueConversationButtonClicked: (() -> Unit)?,
        viewChatHistoryButtonClicked: (() -> Unit)?,
        returnToChatBotButtonClicked: (() -> Unit)?
    ) {
        // Not supported in mobile client
    }


    override fun showSimpleDialog(
        context: Context,
        message: String,
        title: CharSequence?,
        buttonText: String,
        acceptButtonAction: (() -> Unit)?
    ): Dialog? {
        // This is a one-button dialog. A null acceptButtonAction leaves the button only dismissing
        // the dialog.
        return render(
            context = context,
            message = message,
            title = title,
            acceptButtonText = buttonText,
            denyButtonText = null,
            acceptButtonAction = acceptButtonAction,
            denyButtonAction = null
        )
    }
    override fun showSimpleCancelDialog(
        context: Context,
        message: String,
        title: CharSequence?,
        buttonText: String,
        acceptButtonAction: (() -> Unit)?
    ): Dialog? {
        // The Cancel button gets a null action, so in render it only dismisses. The caller's
        // action runs only on the accept button.
        return render(
            context = context,
            message = message,
            title = title,
            acceptButtonText = buttonText,
            denyButtonText = textResourcesProvider
                .getText(ApplicationTextResourcesKey.CancelButtonCaption),
            acceptButtonAction = acceptButtonAction,
            denyButtonAction = null
        )
    }
    /**
     * Draws nothing and does not invoke acceptButtonAction.
     */
    override fun backOutInitialization(
        context: Context,
        acceptButtonAction: (() -> Unit)?) {
        // no-op
    }

    override fun closeLivebank(
        context: Context,
        acceptButtonAction: (() -> Unit)?
    ) {
        // The inactivity warning text is used as the message with no title, and the dialog has a
        // single button.
        render(
            context = context,
            message = textResourcesProvider.getText(ApplicationTextResourcesKey.SessionInactiveWarningHeader),
            title = null,
            acceptButtonText = textResourcesProvider
                .getText(ApplicationTextResourcesKey.SessionInactiveWarningButtonCaption),
            denyButtonText = null,
            acceptButtonAction = acceptButtonAction,
            denyButtonAction = null
        )
    }

    override fun onInteractionFinished(
        context: Context,
        acceptButtonAction: (() -> Unit)?
    ) {
        // The popup uses the error title and the default disconnect text. It has only a close
        // button, which runs acceptButtonAction when one is given.
        render(
            context = context,
            message = textResourcesProvider
                .getText(ApplicationTextResourcesKey.ErrorViewDefaultDisconnectInfo),
            title = textResourcesProvider
                .getText(ApplicationTextResourcesKey.PopupErrorTitle),
            acceptButtonText = textResourcesProvider
                .getText(ApplicationTextResourcesKey.BusinessErrorClose),
            denyButtonText = null,
            acceptButtonAction = acceptButtonAction,

            )
    }

    /**
     * Draws nothing, and neither action is invoked.
     */
    override fun onExtendSessionRequestReceived(
        context: Context,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ) {
        // disabled by default
    }

    override fun onExtraActionsDialog(
        context: Context,
        fileRequest: Boolean,
        chatItem: DialogListItem,
        fileItem: DialogListItem,
        cameraItem: DialogListItem,
        storageItem: DialogListItem
    ): Dialog? {
        // Returns null. None of the list items is shown.
        return null
    }

    override fun showDownloadFilePermissionDialog(
        context: Context,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ): Dialog? {
        // The OK button runs acceptButtonAction. Cancel runs denyButtonAction and then dismisses
        // the dialog.
        return render(
            context = context,
            message = textResourcesProvider.getText(ApplicationTextResourcesKey.DownloadFilePermissionText),
            title = textResourcesProvider.getText(ApplicationTextResourcesKey.DownloadFilePermissionHeader),
            acceptButtonText = textResourcesProvider
                .getText(ApplicationTextResourcesKey.OkButtonCaption),
            denyButtonText = textResourcesProvider
                .getText(ApplicationTextResourcesKey.CancelButtonCaption),
            acceptButtonAction = acceptButtonAction,
            denyButtonAction = denyButtonAction
        )
    }

    override fun showNumberOfRequestsExceededPopup(
        context: Context,
        messageCode: String,
        seconds: String
    ) {
        // Every "<seconds>" in the resolved text is replaced by the given string. For example,
        // "Wait <seconds> s" with seconds "30" becomes "Wait 30 s". Both actions are null, so the
        // button only dismisses.
        render(
            context = context,
            title = textResourcesProvider
                .getText(ApplicationTextResourcesKey.RequestBlockedSendMessageErrorTitle),
            message = textResourcesProvider
                .getText(messageCode.asKey())
                .replace("<seconds>", seconds),
            acceptButtonText = textResourcesProvider
                .getText(ApplicationTextResourcesKey.RequestBlockedSendMessageBtnContent),
            denyButtonText = null,
            acceptButtonAction = null,
            denyButtonAction = null
        )
    }

    override fun showAlert(
        context: Context,
        title: String,
        message: String,
        posBtn: String,
        negBtn: String,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ): Dialog? {
        TODO("Not yet implemented")
    }

    override fun showAlert(
        context: Context,
        title: String,
        message: String,
        posBtn: String,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ): Dialog? {
        TODO("Not yet implemented")
    }

    /**
     * Draws nothing for either value of isCC, and acceptButtonAction is never called.
     */
    override fun technicalDisconnectDialog(
        isCC: Boolean,
        context: Context,
        acceptButtonAction: (() -> Unit)?
    ) {
        // no-op
    }

    /**
     * Returns parsed message [ApplicationTextResourcesKey.ClientFileTransferNotAllowedSizeErrorMessage]
     * which contains placeholders replaced with actual values.
     */
    private fun getParsedCustomerFileIncorrectSizeMessage(bytes: Int): String {
        // Each String.replace swaps every occurrence of its placeholder. The rejected size and the
        // limit from maxUploadedFileSizeInBytes are both formatted by FileHelper.readableFileSize
        // before they go in.
        return textResourcesProvider
            .getText(ApplicationTextResourcesKey.ClientFileTransferNotAllowedSizeErrorMessage)
            .replace("<invalidValue>", FileHelper.readableFileSize(bytes))
            .replace(
                "<expectedValue>",
                FileHelper.readableFileSize(applicationConfigurationProvider.maxUploadedFileSizeInBytes)
            )
    }

    private fun renderTextInputDialog(
        context: Context,
        message: CharSequence,
        title: CharSequence?,
        acceptButtonText: CharSequence,
        denyButtonText: CharSequence?,
        acceptButtonAction: ((String) -> Unit)?,
        denyButtonAction: (() -> Unit)?,
    ): Dialog {
        // It is private, so a subclass cannot replace it. Text input popups work only when
        // renderTextInputPopup is overridden.
        throw UnsupportedOperationException("Not used in default popup rendering")
    }

    /**
     * This is the single builder behind almost every popup here. It is open so that a subclass can
     * change the look and still reuse the text lookups above. It returns null, and builds nothing,
     * while a critical dialog is flagged.
     */
    open fun render(
        context: Context,
        message: CharSequence? = null,
        title: CharSequence? = null,
        acceptButtonText: CharSequence,
        denyButtonText: CharSequence? = null,
        acceptButtonAction: (() -> Unit)? = null,
        denyButtonAction: (() -> Unit)? = null,
    ): Dialog? {
        // While a critical popup is flagged, any later popup is dropped. Nothing is queued for
        // later, so it never appears.
        if (dialogsManager.isCriticalDialogDisplayed) return null

        // Every dialog uses the R.style.AlertDialog theme.
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(context, R.style.AlertDialog)
        builder.setTitle(title)
        builder.setMessage(message)
        // AlertDialog closes the dialog itself after a button click, so the positive handler runs
        // only the optional action.
        builder.setPositiveButton(acceptButtonText) { _, _ ->
            acceptButtonAction?.invoke()
        }
        denyButtonText?.let {
            // The negative button appears only when a caption is given. Its handler runs the
            // action before dismissing, and that dismissal fires the dismiss listener set in
            // dialogActions.
            builder.setNegativeButton(it) { di, _ ->
                denyButtonAction?.invoke()
                di.dismiss()
            }
        }
        // Back presses and outside touches cannot close the dialog, so it ends only through one of
        // its buttons.
        builder.setCancelable(false)
        return builder.create().also {
            // The dialog is returned even when it was only queued, because dialogActions shows it
            // only if the app is in the foreground.
            dialogActions(it)
        }
    }

    open fun renderTextInputPopup(
        context: Context,
        message: CharSequence,
        title: CharSequence?,
        acceptButtonText: CharSequence,
        denyButtonText: CharSequence?,
        acceptButtonAction: ((String) -> Unit)?,
        denyButtonAction: (() -> Unit)?,
    ): Dialog {
        return renderTextInputDialog(
            context,
            message,
            title,
            acceptButtonText,
            denyButtonText,
            acceptButtonAction,
            denyButtonAction
        )
            .also {
                // This gives the same listener and queue handling as render, but without the
                // critical-dialog check.
                dialogActions(it)
            }
    }

    /** Sets the dialog listeners and shows it, or queues it while the app is not in the foreground. */
    fun dialogActions(dialog: Dialog) {
        // Once dismissed, the dialog leaves dialogsManager's active list.
        dialog.setOnDismissListener {
            dialogsManager.removeActiveDialog(dialog)
        }
        // Set before show() so that it also fires for dialogs shown at once. When the dialog
        // appears, it leaves the waiting list, where it sits if it was queued, and joins the
        // active list.
        dialog.setOnShowListener {
            dialogsManager.removeDialogToDisplay(dialog)
            dialogsManager.addActiveDialog(dialog)
        }

        // The listeners are attached before this branch, so a queued dialog keeps the same
        // bookkeeping when it is shown later.
        if (isActive()) {
            dialog.show()
        } else {
            dialogsManager.addDialogToDisplay(dialog)
        }
    }

    private fun isActive(): Boolean {
        // Only the Foreground state counts as active. Any other visibility state sends the dialog
        // to dialogsManager's waiting list.
        return clientWindowStateController.appVisibilityState == LivebankAppVisibilityState.Foreground
    }

}
