/*
 * Renders the app's pop-up dialogs in a Citi style by overriding the hooks of
 * LiveBankDefaultPopupRenderingComponent. Plain text prompts go through render, which builds a
 * CitiPopupDialog only while no critical dialog is showing. Richer prompts go through
 * citiAlertDialog, which runs the caller's builder block first and then fills in the theme,
 * paddings and icon the block left unset. Every built dialog is handed to the inherited
 * dialogActions. The two providers are field-injected in the init block and are also read by the
 * lazy colour properties.
 */
package com.zennotor.vcc.android.components.popup

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.dialogs.DialogsManager
import com.zennotor.vcc.android.dialogs.material.builder.alert.AlertDialogBuilder
import com.zennotor.vcc.android.dialogs.material.builder.alert.alertDialog
import com.zennotor.vcc.android.dialogs.material.builder.dialog.messageCustomization
import com.zennotor.vcc.android.dialogs.material.builder.dialog.negativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.neutralButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.rootPadding
import com.zennotor.vcc.android.dialogs.material.builder.dialog.titleCustomization
import com.zennotor.vcc.android.dialogs.material.builder.list.listDialog
import com.zennotor.vcc.android.dialogs.material.theme.DialogThemeBuilder
import com.zennotor.vcc.android.dialogs.material.theme.dialogTheme
import com.zennotor.vcc.android.dialogs.material.theme.citiSurveyDialogTheme
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.rest.SelectiveRecordingStatus
import com.zennotor.vcc.android.widget.CitiPopupDialog
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.DrawableResources
import com.zennotor.vcc.shared.configuration.IResourceProvider
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.configuration.asKey
import com.zennotor.vcc.shared.configuration.getCitiFastCustomizationConfig
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController
import app.di11.LivebankSdkBootstrap
import javax.inject.Inject
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * The constructor arguments are only forwarded to the superclass, which owns the text provider,
 * dialogs manager and navigator used below.
 */
class CitiPopupRenderingComponent(
    applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    textResourcesProvider: ITextResourcesProvider,
    clientWindowStateController: ClientWindowStateController,
    dialogsManager: DialogsManager,
    exitActionsNavigator: ExitActionsNavigator,
) : LiveBankDefaultPopupRenderingComponent(
    applicationConfigurationProvider,
    textResourcesProvider,
    clientWindowStateController,
    exitActionsNavigator,
    dialogsManager,
) {
    /**
     * Neither provider is set by the constructor; the init block fills both, and reading either
     * before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var resourceProvider: IResourceProvider

    @Inject
    lateinit var styleProvider: IStyleProvider

    /**
     * Resolved once on first read and then cached, so it depends on styleProvider having been
     * injected by that time.
     */
    internal val citiMainPopupColor: Int by lazy {
        styleProvider.getColor(styleProvider.getCitiFastCustomizationConfig().clientMainColor)
    }

    /**
     * Same as the main colour, but from clientSecondaryColor; it is also resolved once and then
     * cached.
     */
    internal val citiSeconaryPopupColor: Int by lazy {
        styleProvider.getColor(styleProvider.getCitiFastCustomizationConfig().clientSecondaryColor)
    }

    /**
     * Kotlin runs this after the superclass constructor, so the injected providers are still unset
     * while the superclass constructor runs.
     */
    init {
        LivebankSdkBootstrap.getComponent().inject(this)
    }

    /**
     * Returns an uncreated theme builder that applies CitiDialogThemeConfig plus the optional
     * extra block; callers must call create() themselves, as citiAlertDialog does with the empty
     * default block.
     */
    fun defaultCitiAlertTheme(
        context: Context,
        fastCustomizationConfig: FastCustomizationConfig,
        block: AlertDialogBuilder.() -> Unit = {},
    ): DialogThemeBuilder {
        return dialogTheme(fastCustomizationConfig) {
            CitiDialogThemeConfig(context, block)(this)
        }
    }

    /**
     * Shared factory for the Citi alert dialogs: it builds the alert from the caller's block, then
     * supplies defaults only for the pieces the block left null, so anything the block sets always
     * wins.
     */
    private fun citiAlertDialog(
        context: Context,
        fastCustomizationConfig: FastCustomizationConfig,
        resources: Resources,
        block: AlertDialogBuilder.() -> Unit,
    ): AlertDialogBuilder {
        val dialog = alertDialog(context = context, block = block)
        // The Citi theme is set here, after the caller's block has already run inside alertDialog,
        // only when the block set no theme of its own.
        dialog.dialogTheme = dialog.dialogTheme ?: defaultCitiAlertTheme(context, fastCustomizationConfig).create()

        // Only a message customization the block created receives a default; if the block never
        // called messageCustomization, the property stays null. Example: a block that set
        // paddingBottom = 8 keeps 8, while a null paddingBottom becomes the
        // citi_dialog_title_top_padding offset.
        dialog.messageCustomization = dialog.messageCustomization?.apply {
            paddingBottom = paddingBottom ?: resources.getDimensionPixelOffset(
                R.dimen.citi_dialog_title_top_padding,
            )
        }

        // Same rule as the message: a title customization set by the block with paddingTop null
        // gets the default top padding, and no customization stays null.
        dialog.titleCustomization = dialog.titleCustomization?.apply {
            paddingTop = paddingTop ?: resources.getDimensionPixelOffset(
                R.dimen.citi_dialog_default_top_padding,
            )
        }

        // A non-null imageInt is written back unchanged, and that assignment yields a non-null
        // Unit, so the run branch executes only when no image was set, which then uses
        // WarningIcon.
        dialog.imageInt?.let {
            dialog.imageInt = it
        } ?: run {
            dialog.imageInt = resourceProvider.getDrawableRes(DrawableResources.WarningIcon)
        }

        // Without a root padding the default top padding is still resolved, but not applied
        dialog.rootPadding = dialog.rootPadding?.apply {
            top = top ?: resources.getDimensionPixelOffset(
                R.dimen.citi_dialog_default_top_padding,
            )
        } ?: dialog.rootPadding.also {
            resources.getDimensionPixelOffset(
                R.dimen.citi_dialog_default_top_padding,
            )
        }

        return dialog
    }

    /**
     * Disconnect confirmation with Yes and Cancel captions; only the accept action is passed, so
     * the deny action falls back to the default declared on the overridden render.
     */
    override fun backOutInitialization(
        context: Context,
        acceptButtonAction: (() -> Unit)?,
    ) {
        render(
            context,
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.DisconnectConfirmation,
            ),
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.DisconnectConfirmationTitle,
            ),
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.ClientConversationBtnYes,
            ),
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.CancelButtonCaption,
            ),
            acceptButtonAction,
        )
    }

    /**
     * Builds and shows a Citi alert telling the user a device permission is disabled; the accept
     * action is handed to the dialog configurator along with this component.
     */
    override fun checkForDisabledPermission(
        context: Context,
        permission: CharSequence,
        acceptButtonAction: (() -> Unit)?,
    ) {
        // Only RECORD_AUDIO and CAMERA map to a header; any other permission yields an empty
        // title, and the caption below follows the same rule.
        val title =
            if (permission == Manifest.permission.RECORD_AUDIO) {
                textResourcesProvider.getText(
                    ApplicationTextResourcesKey.NoPermissionAudioDeviceHeader,
                )
            } else if (permission == Manifest.permission.CAMERA) {
                textResourcesProvider.getText(
                    ApplicationTextResourcesKey.NoPermissionVideoDeviceHeader,
                )
            } else {
                ""
            }

        val caption =
            if (permission == Manifest.permission.RECORD_AUDIO) {
                textResourcesProvider.getText(
                    ApplicationTextResourcesKey.NoPermissionAudioDeviceMessage,
                )
            } else if (permission == Manifest.permission.CAMERA) {
                textResourcesProvider.getText(
                    ApplicationTextResourcesKey.NoPermissionVideoDeviceMessage,
                )
            } else {
                ""
            }

        val alert = citiAlertDialog(
            context,
            styleProvider.getCitiFastCustomizationConfig(),
            context.resources,
        ) {
            DisabledPermissionDialogConfig(title, caption, this@CitiPopupRenderingComponent, acceptButtonAction, context)(this)
        }.create()
        // This is the one builder here that also calls show() itself after dialogActions; the
        // other builders only call dialogActions.
        dialogActions(alert)
        alert.show()
    }

    /**
     * Session extension prompt with confirm and cancel buttons wired to the accept and deny
     * actions.
     */
    override fun onExtendSessionRequestReceived(
        context: Context,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?,
    ) {
        val alert = citiAlertDialog(
            context,
            styleProvider.fastCustomizationConfig,
            context.resources,
        ) {
            titleCustomization {
                SessionExtendTitleConfig(this@CitiPopupRenderingComponent, context)(this)
            }

            messageCustomization {
                SessionExtendMessageConfig(this@CitiPopupRenderingComponent)(this)
            }

            // Because the block sets dialogTheme, citiAlertDialog keeps this theme instead of
            // applying defaultCitiAlertTheme.
            dialogTheme = dialogTheme(styleProvider.fastCustomizationConfig) {
                    SessionExtendThemeConfig(context)(this)
                }.create()

            positiveButton {
                SessionExtendConfirmButtonConfig(this@CitiPopupRenderingComponent, acceptButtonAction)(this)
            }

            negativeButton {
                SessionExtendCancelButtonConfig(this@CitiPopupRenderingComponent, denyButtonAction)(this)
            }
        }.create()
        // Registered with the dialogs manager before dialogActions; the other dialogs here are not
        // registered this way.
        dialogsManager.addDialogToClose(alert)
        dialogActions(alert)
    }

    /**
     * Token-expired notice with a single OK button; no actions are passed, so both fall back to
     * render's declared defaults.
     */
    override fun onExternalTokenExpired(context: Context) {
        render(
            context,
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.ExternalCommunicatorTokenIsExpiredContent,
            ),
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.ExternalCommunicatorTokenIsExpiredTitle,
            ),
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.OkButtonCaption,
            ),
        )
    }

    /**
     * The url is passed as an extra argument to the text lookup, so the disclaimer text is built
     * from the clicked link.
     */
    override fun onLinkClicked(
        context: Context,
        url: String,
        acceptButtonAction: (() -> Unit)?,
    ) {
        render(
            context,
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.MobileHyperlinkDisclaimer,
                url,
            ),
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.HyperlinkDisclaimerHeader,
            ),
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.HyperlinkDisclaimerConfirmButton,
            ),
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.HyperlinkDisclaimerCancelButton,
            ),
            acceptButtonAction,
        )
    }

    /**
     * These keys are built from strings with asKey; the message and title both come from the same
     * key.
     */
    override fun onTechnicalVerificationStarted(
        context: Context,
        acceptButtonAction: (() -> Unit)?,
    ) {
        render(
            context,
            textResourcesProvider.getText(
                "LongWaitingPopupMessage".asKey(),
            ),
            textResourcesProvider.getText(
                "LongWaitingPopupMessage".asKey(),
            ),
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.DisconnectButtonCaption.value.asKey(),
            ),
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.MobileDocumentSigningConfirmLabel.value.asKey(),
            ),
            acceptButtonAction,
        )
    }

    /**
     * Leaving-chat dialog with three buttons, each receiving its own action; no theme is set in
     * the block, so the Citi default theme applies.
     */
    override fun onUserLeavingNoWaitingChat(
        context: Context,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?,
        neutralButtonAction: (() -> Unit)?,
    ) {
        val alert = citiAlertDialog(
            context,
            styleProvider.getCitiFastCustomizationConfig(),
            context.resources,
        ) {
            titleCustomization {
                LeavingChatTitleConfig(this@CitiPopupRenderingComponent, context)(this)
            }

            rootPadding {
                LeavingChatPaddingConfig(context)(this)
            }

            positiveButton {
                LeavingAcceptButtonConfigurator(this@CitiPopupRenderingComponent, acceptButtonAction)(this)
            }

            neutralButton {
                LeavingNeutralButtonConfigurator(this@CitiPopupRenderingComponent, neutralButtonAction)(this)
            }

            negativeButton {
                LeavingDenyButtonConfigurator(this@CitiPopupRenderingComponent, denyButtonAction)(this)
            }
        }.create()

        dialogActions(alert)
    }

    /**
     * Returns the shown CitiPopupDialog, or null when a critical dialog is already displayed, in
     * which case nothing is built and dialogActions is not called.
     */
    override fun render(
        context: Context,
        message: CharSequence?,
        title: CharSequence?,
        acceptButtonText: CharSequence,
        denyButtonText: CharSequence?,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?,
    ): Dialog? {
        var dialog: Dialog? = null
        // Example: if isCriticalDialogDisplayed is true, render returns null and no listener is
        // wired; callers of showAlert or showReconnectDialog must handle that null.
        if (dialogsManager.isCriticalDialogDisplayed.not()) {
            dialog = CitiPopupDialog.newInstance(
                context,
                message,
                title,
                acceptButtonText,
                denyButtonText,
            )

            // A null action leaves the listener unset, so that button does whatever
            // CitiPopupDialog does by default.
            if (acceptButtonAction != null) {
                dialog.onAcceptButtonClickListener = { acceptButtonAction() }
            }

            if (denyButtonAction != null) {
                dialog.onDeclineButtonClickListener = { denyButtonAction() }
            }

            dialogActions(dialog)
        }
        return dialog
    }

    /**
     * The dialog is built only when the Single is subscribed, and again on every new subscription;
     * the Single completes only when the configurator signals the emitter it receives.
     */
    override fun shouldConnectToExistingInteractionDialog(context: Context): Single<Boolean> {
        return Single.create { emitter: SingleEmitter<Boolean> ->
            val alert = citiAlertDialog(
                context,
                styleProvider.fastCustomizationConfig,
                context.resources,
            ) {
                ExistingInteractionDialogConfigurator(this@CitiPopupRenderingComponent, context, emitter)(this)
            }.create()

            dialogActions(alert)
        }
    }

    /**
     * Two-button alert whose deny caption is always the shared Cancel text; the overload further
     * down takes the negative caption from the caller instead.
     */
    override fun showAlert(
        context: Context,
        title: String,
        message: String,
        posBtn: String,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?,
    ): Dialog? {
        return render(
            context,
            message,
            title,
            posBtn,
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.CancelButtonCaption,
            ),
            acceptButtonAction,
            denyButtonAction,
        )
    }

    /**
     * Antivirus rejection notice with only an OK button and no actions.
     */
    override fun showAntivirusErrorPopup(context: Context) {
        render(
            context,
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.ClientFileErrorFromAntivirusChecker,
            ),
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.ClientFileErrorFromAntivirusCheckerHeader,
            ),
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.OkButtonCaption,
            ),
        )
    }

    /**
     * Disconnect confirmation built through citiAlertDialog; its title, message, padding and both
     * buttons come from the Disconnect configurers, and the Citi default theme and warning icon
     * fill in the rest.
     */
    override fun showDisconnectInteractionPopup(
        context: Context,
        message: String,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?,
    ) {
        val alert = citiAlertDialog(
            context,
            styleProvider.getCitiFastCustomizationConfig(),
            context.resources,
        ) {
            negativeButton {
                DisconnectDenyButtonConfigurer(this@CitiPopupRenderingComponent, denyButtonAction)(this)
            }

            rootPadding {
                DisconnectRootPaddingConfigurer(context)(this)
            }

            positiveButton {
                DisconnectAcceptButtonConfigurer(this@CitiPopupRenderingComponent, acceptButtonAction)(this)
            }

            titleCustomization {
                DisconnectTitleConfigurer(this@CitiPopupRenderingComponent, context)(this)
            }

            messageCustomization {
                DisconnectMessageConfigurer(this@CitiPopupRenderingComponent)(this)
            }
        }.create()

        dialogActions(alert)
    }

    override fun showFileUploadDialog(
        context: Context,
        itemClickedAction: (item: Int) -> Unit,
    ) {
        // Uses listDialog rather than citiAlertDialog, so none of the Citi defaults for paddings
        // or icon apply; only the theme and title set here do.
        val alert = listDialog(context) {
            dialogTheme = dialogTheme(styleProvider.getCitiFastCustomizationConfig()) {
                    FileUploadDialogThemeConfigurer(context, this@CitiPopupRenderingComponent)(this)
                }.create()
            titleCustomization {
                FileUploadTitleConfigurer(this@CitiPopupRenderingComponent, context)(this)
            }
            // Adds a close button to the list dialog; a tapped item's index is reported through
            // itemClickedAction by the list configurer.
            showCloseButton = true
            listItems {
                FileUploadListItemsConfigurer(this@CitiPopupRenderingComponent, itemClickedAction)(this)
            }
        }.create()
        dialogActions(alert)
    }

    /**
     * Mobile data usage prompt; the block sets no theme or image, so citiAlertDialog adds the Citi
     * theme and the warning icon.
     */
    override fun showMobileDataUsageDialog(
        context: Context,
        acceptButtonAction: () -> Unit,
        denyButtonAction: (() -> Unit)?,
    ) {
        val alert = citiAlertDialog(
            context,
            styleProvider.fastCustomizationConfig,
            context.resources,
        ) {
            negativeButton {
                MobileDataNegativeButtonConfigurer(this@CitiPopupRenderingComponent, acceptButtonAction)(this)
            }
            titleCustomization {
                MobileDataUsageTitleCustomizer(this@CitiPopupRenderingComponent).configureTitle(this)
            }
            messageCustomization {
                MobileDataUsageMessageCustomizer(this@CitiPopupRenderingComponent).configureMessage(this)
            }
        }.create()
        dialogActions(alert)
    }

    /**
     * Reconnecting notice; it returns render's result, so it is null while a critical dialog is
     * displayed.
     */
    override fun showReconnectDialog(context: Context): Dialog? {
        return render(
            context,
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.MobileConversationChannelsReconnectingMessage,
            ),
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.MobileConversationChannelsReconnectingHeader,
            ),
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.OkButtonCaption,
            ),
        )
    }

    /**
     * Asks the user to confirm starting or stopping conversation recording, with confirm and
     * reject buttons wired to the accept and deny actions.
     */
    override fun showSelectiveRecordingPermission(
        context: Context,
        permissionType: SelectiveRecordingStatus,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?,
    ) {
        val title = textResourcesProvider.getText(
            ApplicationTextResourcesKey.RecordingQuestionHeader,
        )
        // Only Start and Stop have messages; any other status gives an empty message under the
        // same title and buttons.
        val message = when (permissionType) {
            SelectiveRecordingStatus.Start ->
                textResourcesProvider.getText(
                    ApplicationTextResourcesKey.PermissionToStartRecordingTheConversation,
                )
            SelectiveRecordingStatus.Stop ->
                textResourcesProvider.getText(
                    ApplicationTextResourcesKey.PermissionToStopRecordingTheConversation,
                )
            else -> ""
        }
        val posBtn = textResourcesProvider.getText(
            ApplicationTextResourcesKey.ConfirmRecordingQuestionsButton,
        )
        val negBtn = textResourcesProvider.getText(
            ApplicationTextResourcesKey.RejectRecordingQuestionsButton,
        )
        val alertDialog = citiAlertDialog(
            context,
            styleProvider.getCitiFastCustomizationConfig(),
            context.resources,
        ) {
            SelectiveRecordingPermissionConfigurer(negBtn, this@CitiPopupRenderingComponent, denyButtonAction, context, posBtn, acceptButtonAction, title, message).configureAlertDialog(this)
        }.create()
        dialogActions(alertDialog)
    }

    /**
     * Same as showSimpleDialog but adds the shared Cancel caption as a deny button; no deny action
     * is passed, so render's declared default applies.
     */
    override fun showSimpleCancelDialog(
        context: Context,
        message: String,
        title: CharSequence?,
        buttonText: String,
        acceptButtonAction: (() -> Unit)?,
    ): Dialog? {
        return render(
            context,
            message,
            title,
            buttonText,
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.CancelButtonCaption,
            ),
            acceptButtonAction,
        )
    }

    /**
     * Only the accept action is named; the deny caption and deny action come from the defaults
     * declared on the overridden render.
     */
    override fun showSimpleDialog(
        context: Context,
        message: String,
        title: CharSequence?,
        buttonText: String,
        acceptButtonAction: (() -> Unit)?,
    ): Dialog? {
        return render(
            context,
            message,
            title,
            buttonText,
            acceptButtonAction = acceptButtonAction,
        )
    }

    /**
     * Survey confirmation; because the block sets imageInt to DoneIcon and sets its own
     * dialogTheme, citiAlertDialog keeps both and skips the warning icon and default theme.
     */
    override fun showSurveySentDialog(context: Context) {
        val alertDialog = citiAlertDialog(
            context,
            styleProvider.fastCustomizationConfig,
            context.resources,
        ) {
            titleCustomization {
                SurveySentTitleConfigurer(this@CitiPopupRenderingComponent, context).configureSurveyTitle(this)
            }
            imageInt = resourceProvider.getDrawableRes(DrawableResources.DoneIcon)
            dialogTheme = citiSurveyDialogTheme(styleProvider.fastCustomizationConfig) {
                    SurveySentThemeConfigurer(context, this@CitiPopupRenderingComponent).configureSurveyTheme(this)
                }.create()
            rootPadding {
                SurveySentPaddingConfigurer(context).configureSurveyPadding(this)
            }
        }.create()
        dialogActions(alertDialog)
    }

    /**
     * Like the first showAlert but with a caller-chosen negative caption; it also returns null
     * while a critical dialog is displayed.
     */
    override fun showAlert(
        context: Context,
        title: String,
        message: String,
        posBtn: String,
        negBtn: String,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?,
    ): Dialog? {
        return render(
            context,
            message,
            title,
            posBtn,
            negBtn,
            acceptButtonAction,
            denyButtonAction,
        )
    }
}
