/*
 * Drives the review-and-confirm screen of a SIP payment. It reads a SIPReviewConfirmBundleModel
 * from the arguments, asks the view model for content, and renders the header, the destination
 * widgets and the rule-ordered review widgets from the resulting SIPReviewConfirmUiModel. Three
 * shared flows from the view model feed it: uiEvents carries content, preprocess, POT, message,
 * confirmation and error actions; loadingState carries retry signals; weltetecResults carries the
 * weltetec check outcome. A pay tap opens a proceed sheet, then shows loaders and requests
 * preprocessing; a CONFIRMATION state starts the weltetec call, and its SUCCESS starts the
 * confirmation call. Review widgets are found by name in a map built from the rule's display
 * order, so lookups return null until that map exists.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.sip

import app.analytics2.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.payment.callback.DisplayValuesCallback
import com.renvetro.mobile.framework.ui.views.CitiButton
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog
import com.renvetro.mobile.framework.ui.views.CitiHeaderView
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitBaseFragmentConfirmReviewBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.extensions.ConfirmReviewViewConstants
import com.renvetro.mobile.paymentkit.common.extensions.createErrorSheet
import com.renvetro.mobile.paymentkit.common.extensions.createWidgetMap
import com.renvetro.mobile.paymentkit.common.extensions.formatAccountInfo
import com.renvetro.mobile.paymentkit.common.extensions.formatAvailableBalance
import com.renvetro.mobile.paymentkit.common.extensions.formatTwoStringsWithSpace
import com.renvetro.mobile.paymentkit.common.extensions.getCurrentDateText
import com.renvetro.mobile.paymentkit.common.extensions.getTodayLabel
import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import com.renvetro.mobile.paymentkit.common.extensions.joinWithPipe
import com.renvetro.mobile.paymentkit.common.extensions.setClickableSpanText
import com.renvetro.mobile.paymentkit.common.extensions.showErrorSheet as showErrorDialog
import com.renvetro.mobile.paymentkit.common.extensions.showErrorForCode
import com.renvetro.mobile.paymentkit.common.extensions.showErrorOrAlertSheet
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.common.utils.constants.FullScreenLoaderStatus
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.POTSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.potselection.sip.PKSIPPOTSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.WeltetecState
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PreProcessState
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.SIPReviewConfirmUiModel
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshClickableDistributedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshEditableDistributedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableDistributedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshSelectableDistributedField
import app.payment.config.FieldConfig
import app.payment.model2.ConfirmationCallModel
import app.payment.event.ConfirmationAction
import app.payment.event.ConfirmationEffect
import app.payment.event.ConfirmationOutcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import payment.navigation.SipNavigator
import payment.navigation.SipNavigatorImpl
import navigation2.DashboardView
import analytics2.AnalyticsTracker as AnalyticsHelper
import analytics2.AnalyticsTrackerImpl as AnalyticsHelperImpl

/**
 * Uses kit_base_fragment_confirm_review and gets PKSIPReviewConfirmViewModel through the
 * base-class constructor. The binding and viewModel used throughout come from PaymentBaseFragment.
 */
class PKSIPReviewConfirmFragment :
    PaymentBaseFragment<PKSIPReviewConfirmViewModel, KitBaseFragmentConfirmReviewBinding>(
        R.layout.kit_base_fragment_confirm_review,
        PKSIPReviewConfirmViewModel::class.java
    ) {

    /**
     * Navigation input read in onViewCreated. It stays null when arguments are missing or hold
     * another type; then every bundle-derived text renders as null and submissions pass null. Its
     * messageBillRef, pot and preProcessBundleModel fields are overwritten as the flow progresses.
     */
    private var bundleModel: SIPReviewConfirmBundleModel? = null
    /**
     * Mutable UI model used for binding review confirmation screen data.
     */
    private var uiModel: SIPReviewConfirmUiModel = SIPReviewConfirmUiModel()
    /**
     * Only ever hidden in this class, on errors and on confirmation results. Those calls use the
     * safe-call operator, so a null dialog is simply skipped.
     */
    private var loaderDialog: CitiFullScreenLoaderDialog? = null
    /**
     * Source account taken from the bundle. It supplies the From field text, the available balance
     * for preprocess validation, and the account passed with preprocess and confirmation data.
     */
    private var selectedAccount: AccountDataModel? = null
    /**
     * Starts false and keeps that value when the bundle has no FX flag. It is passed to the view
     * model whenever amounts are formatted, validated or bundled for confirmation.
     */
    private var fxInvolved: Boolean = false
    /**
     * These lateinit views are assigned only in initViews, which runs when a UI model is applied.
     * Code that can run earlier guards with isInitialized, because reading an unassigned lateinit
     * property throws UninitializedPropertyAccessException.
     */
    private lateinit var orderBasedLinearLytDetails: LinearLayout
    lateinit var headerView: CitiHeaderView
    private lateinit var payButton: CitiButton
    private lateinit var tncView: TextView
    private lateinit var transparentOverlayLoading: CitiFullScreenLoader
    /**
     * Built by createWidgetMap from the rule's display order and keyed by
     * ConfirmReviewViewConstants view names. It is null until applyDisplayOrder runs. A name the
     * rule leaves out gives no widget, so the binder for that name does nothing.
     */
    private var viewsByName: HashMap<String, View>? = null

    @Inject
    lateinit var quaviTro: AnalyticsTracker

    @Inject
    lateinit var navigationController: DashboardView

    /**
     * Created on first use, after injection has set navigationController. Every navigation in this
     * class goes through this instance.
     */
    val navigator: SipNavigator by lazy {
        SipNavigatorImpl(navigationController)
    }

    /**
     * Lazily wraps the injected tracker. It is used for the proceed-sheet events and the pay-error
     * state.
     */
    private val quaviTroHelper: AnalyticsHelper by lazy {
        AnalyticsHelperImpl(quaviTro)
    }

    /**
     * Passed to showErrorForCode for bottom-sheet errors, while the next two classes serve
     * unhandled and in-page errors. An empty class body compiles only when every ErrorCallbacks
     * member, if any, has a default implementation, so all three behave the same here except for
     * their type.
     */
    class DefaultErrorCallback : ErrorCallbacks

    class WarningErrorCallback : ErrorCallbacks

    class FatalErrorCallback : ErrorCallbacks

    /**
     * Initializes view dependencies after the layout is inflated.
     */
    private fun initViews() {
        // Called from setupAfterModel each time a UI model is applied, so these references are
        // reassigned on every content load and every reload.
        orderBasedLinearLytDetails = binding.baseConfirmReview.llConfirmReviewDetails
        headerView = binding.baseConfirmReview.headerConfirmReview
        payButton = binding.baseConfirmReview.llConfirmReviewPay.payButton
        tncView = binding.baseConfirmReview.llConfirmReviewPay.guidelinesTxt
        transparentOverlayLoading = binding.root.findViewById(R.id.transparent_overlay_loading)
    }

    /**
     * Puts the pay button into its loading state.
     */
    private fun handlePayButtonState(isHandleForPayButton: Boolean) {
        // Both branches end in the same state. False goes through startPayWithLoader, which calls
        // back here with true, so the button is always enabled and put into loading. For example,
        // startPayment(true) does this directly, while a false argument takes one extra hop to the
        // same result.
        if (isHandleForPayButton) {
            setPayEnabled(true)
            payButton.setLoading(true)
        } else {
            startPayWithLoader()
        }
    }

    /**
     * Stores the entered message and requests preprocessing of the payment.
     */
    private fun submitPayment(isPayButtonClicked: Boolean) {
        // The current message is stored in the bundle before the request, so the view model
        // receives what is typed now. getMessageText yields an empty string when the widget is
        // missing, hidden or blank.
        bundleModel?.messageBillRef = getMessageText()
        // The flag goes along with the request. handlePreProcess later branches on the
        // isPayButtonClicked carried by the PreProcess action, choosing between validation and
        // plain rebinding.
        viewModel.makePreProcessApiCall(
            isPayButtonClicked, bundleModel,selectedAccount
        )
    }

    /**
     * Enables the pay button only when a POT key is present.
     */
    private fun updatePayEnabledForPot(rop: DisplayValues?) {
        // A POT whose key is null or "" disables pay at this point, and any non-empty key such as
        // "A1" enables it.
        setPayEnabled(!rop?.key.isNullOrEmpty())
    }

    /**
     * Shows the loader and submits the payment.
     */
    private fun startPayment(isPayButtonClicked: Boolean) {
        // The loader and button state are set before the request is sent, so progress shows at
        // once. The transparent status maps to showTransparentLoading in showOverlayLoader.
        showLoaderAndPay(
            isPayButtonClicked,
            FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT
        )
        submitPayment(isPayButtonClicked)
    }

    /**
     * Handles the header right icon click.
     */
    private fun navigateBack() {
        // dismissErrorAndGoBack makes the same call, so the header's right icon and dismissing a
        // full-screen error lead to the same place.
        navigator.openElvaVel()
    }

    /** Handles dismissal of the full screen error. */
    private fun dismissErrorAndGoBack() {
        navigator.openElvaVel()
    }

    /**
     * Shows the matching error UI for an error state of the payment flow.
     */
    private fun handleSubmitState(uiState: ConfirmationAction.Error) {
        // The keyboard, dialog loader, overlay loader and pay spinner are all cleared before any
        // error UI appears, so the screen is usable again after the error closes.
        // hideLoaderAndResetPay(true) stops the spinner but leaves the button's enabled state as
        // it was.
        binding.root.hideKeyboard()
        loaderDialog?.hideLoading()
        hideLoaderAndResetPay(true)
        // Each error kind picks its presentation. Unhandled errors use FatalErrorCallback and
        // bottom-sheet errors use DefaultErrorCallback. In-page errors use a sheet that cannot be
        // dismissed from outside, with WarningErrorCallback. Full-screen errors go through the
        // navigator. Any other ErrorState only gets the loader cleanup above.
        when (val error = uiState.error) {
            is ErrorState.GenericUnhandledError -> {
                context.showErrorForCode(
                    errorData = error.errorData,
                    param = FatalErrorCallback()
                )
            }

            is ErrorState.BottomSheetError -> {
                context.showErrorForCode(
                    errorData = error.errorData,
                    param = DefaultErrorCallback()
                )
            }

            is ErrorState.FullScreenError -> {

                val errorData = error.errorData
                // The full-screen error's header button uses the view model's done label.
                // Dismissing it calls openElvaVel, the same as the right header icon.
                errorData.headerButtonText = uiModel.viewUiModel?.done
                navigator.showError(errorData) {
                    dismissErrorAndGoBack()
                }
            }

            is ErrorState.InPageBottomSheetError -> {
                val errorData = error.errorData.apply {
                    // Tapping outside this sheet does not dismiss it, so the user must use the
                    // sheet's own buttons.
                    isCancelableOutside = false
                }

                context.showErrorForCode(
                    errorData = errorData,
                    param = WarningErrorCallback()
                )

            }

            else -> {}
        }
    }

    /**
     * Handles the result of preprocessing validation states.
     */
    private fun handlePreProcessStateOf(uiState: ConfirmationAction.SetPreprocessValidationState){
        // The preprocess payload is stored on the bundle for every state, so later validation and
        // the confirmation bundle see the latest value.
        bundleModel?.preProcessBundleModel = uiState.preprocessModel.preprocess
        // Built for every state but used only in the CONFIRMATION branch. transactionDebitAmount
        // is passed as its toString text (100.0 becomes "100.0"), or as null when any link in the
        // chain is missing.
        val confirmModel = ConfirmationCallModel(
            uiState.preprocessModel.preprocess?.controlFlowId,
            uiState.preprocessModel.preprocess?.paymentPriority,
            formatAvailableBalance(
                context,
                uiState.preprocessModel.preprocess?.creditDetails?.currencyCode,
                uiState.preprocessModel.preprocess?.creditDetails?.transactionDebitAmount?.toString()
            )
        )
        when (uiState.preprocessModel.preprocessState) {
            // On insufficient funds, the review fields are rebound with pay disabled. The loaders
            // are cleared using the original click flag, then the error is tracked and shown.
            // bindReviewContent also sends the POT-list request and the message-content request
            // again.
            PreProcessState.INSUFFICIENT_FUND -> {
                bindReviewContent(false)
                hideLoaderAndResetPay(uiState.preprocessModel.payButtonClicked)
                reportPayError()
            }

            PreProcessState.CONFIRMATION ->{
                bundleModel?.preProcessBundleModel =
                    uiState.preprocessModel.preprocess
                // Starts the weltetec check under a fixed screen name. The flow continues in
                // handleWeltetecResult when a WeltetecCall effect arrives. States other than these
                // two do nothing.
                navigateConfirmation(
                    confirmModel,"accountProxyTransfersWithTransmit"
                )
            }
            else ->{}
        }
    }

    /**
     * Tracks the pay error and shows the error sheet.
     */
    private fun reportPayError() {
        // The error data is built twice from the same errorUiModel: once for the tracking payload
        // and once for the sheet. The sheet is skipped when the fragment has no context.
        quaviTroHelper.trackState(
            "scan_pay_error",
            viewModel.getErrorTagManagerModel(viewModel.createErrorData(uiModel.errorUiModel))
        )
        context?.createErrorSheet(viewModel.createErrorData(uiModel.errorUiModel), null)
    }

    /** Shows the overlay loader in the given style once it has been initialized. */
    private fun showOverlayLoader(fullScreenLoaderStatus: FullScreenLoaderStatus) {
        // Only the two full-screen styles show anything; other statuses are ignored. Nothing is
        // shown before initViews has assigned the loader.
        when (fullScreenLoaderStatus) {
            FullScreenLoaderStatus.FULLSCREEN_SEMI_TRANSPARENT_LOADER -> {
                if (::transparentOverlayLoading.isInitialized) {
                    transparentOverlayLoading.showLoading(
                        resources.getColor(R.color.blue, null),
                        resources.getColor(R.color.transparent, null)
                    )
                }
            }
            FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT -> {
                if (::transparentOverlayLoading.isInitialized) {
                    transparentOverlayLoading.showTransparentLoading()
                }
            }
            else -> {}
        }
    }

    /**
     * Reacts to weltetec check results and navigates accordingly.
     */
    private fun handleWeltetecResult(uiState: ConfirmationEffect.WeltetecCall) {
        // CLOSE and ERROR both clear the loader and stop the pay spinner, which leaves the user on
        // the review screen. Only SUCCESS sends the confirmation call, using the model carried by
        // the effect.
        when (uiState.weltetecModel.mfsState) {

            WeltetecState.CLOSE -> {
                hideLoaderAndResetPay(true)
            }

            WeltetecState.ERROR -> {
                hideLoaderAndResetPay(true)
            }

            WeltetecState.SUCCESS -> {
                confirmTransaction(uiState.confirmationCallModel)
            }

        }
    }

    /**
     * Builds a centered field model showing the value as a white title.
     */
    private fun buildAmountField(value: String?): WidgetNonRefreshNonEditableCenteredField.UiModel {
        // Used by bindDestinationReference for the bank and account text. The value goes into the
        // title slot in white.
        return WidgetNonRefreshNonEditableCenteredField.UiModel(
            title = value,
            titleVisibility = true,
            titleColor = resources.getColor(R.color.white, null)
        )
    }

    /**
     * Displays the destination amount.
     */
    private fun bindDestinationAmount() {
        // Unlike the rule-ordered review widgets, the destination widgets are fixed binding
        // fields. They always exist and are made visible without a lookup. The amount goes into
        // the description slot.
        val widget = binding.baseConfirmReview.confirmReviewDashboard
            .widgetDestinationAmount
        widget.visibility = View.VISIBLE
        widget.setUiModel(
            WidgetNonRefreshNonEditableCenteredField.UiModel(
                description = getAmountText(),
                descriptionVisibility = true,
                descriptionColor = resources.getColor(R.color.white, null)
            )
        )
    }

    /**
     * Builds the destination "to" field with the destination nickname.
     */
    private fun buildToField(): WidgetNonRefreshNonEditableCenteredField.UiModel {
        // Shows the view model's to label above the destination nickname, both in white. A missing
        // bundle or destination leaves the description null.
        return WidgetNonRefreshNonEditableCenteredField.UiModel(
            title = uiModel.viewUiModel?.to,
            titleVisibility = true,
            titleColor = resources.getColor(R.color.white, null),
            description = bundleModel?.amountEntryBundleModel?.destinationAccount?.nickName,
            descriptionVisibility = true,
            descriptionColor = resources.getColor(R.color.white, null)
        )
    }

    /**
     * Displays the destination account using the configured widget.
     */
    private fun bindDestinationTo() {
        val widget = binding.baseConfirmReview.confirmReviewDashboard
            .widgetDestinationTo
        widget.visibility = View.VISIBLE

        widget.setUiModel(buildToField())
    }

    /**
     * Returns the destination bank name and account number text.
     */
    private fun getDestinationAccountText(): String? {
        // Returns null when the bundle, amount entry or destination account is missing. It also
        // returns null when the fragment has no context, because joinWithPipe needs one.
        val destinationAccount = bundleModel
            ?.amountEntryBundleModel
            ?.destinationAccount
            ?: return null

        return context?.let {
            joinWithPipe(
                it,
                destinationAccount.bankName,
                destinationAccount.displayAccountNumber
            )
        }
    }

    /**
     * Displays the destination reference using the configured widget.
     */
    private fun bindDestinationReference() {
        val widget = binding.baseConfirmReview.confirmReviewDashboard
            .widgetDestinationReferenceOne

        widget.visibility = View.VISIBLE
        widget.setUiModel(
            buildAmountField(getDestinationAccountText())
        )
    }

    /**
     * Binds all destination-related widgets using the current binding source.
     */
    private fun bindDestinationFields() {
        // Each binder makes its widget visible even when its text resolves to null.
        bindDestinationAmount()
        bindDestinationTo()
        bindDestinationReference()
    }

    /**
     * Builds the source account display using the masked symbol.
     */
    private fun buildFromField(): WidgetNonRefreshSelectableDistributedField.UiModel {
        // The sub-description row is hidden, so only the From label and the formatted account text
        // are shown.
        return WidgetNonRefreshSelectableDistributedField.UiModel(
            title = uiModel.viewUiModel?.from,
            titleVisibility = true,
            description = getFromAccountText(),
            descriptionVisibility = true,
            subDescriptionVisibility = false,
            bottomDividerVisibility = true,
        )
    }

    /**
     * Displays the source account using the masked symbol from the view model.
     */
    private fun bindFromAccountField() {
        // The widget comes from the rule-built map. If the rule omits FROM_ACCOUNT or maps it to
        // another widget type, the safe cast yields null and nothing is bound.
        val view =
            findViewByName(ConfirmReviewViewConstants.AccountDetails.FROM_ACCOUNT.viewName)
        val widget = view as? WidgetNonRefreshSelectableDistributedField
        widget?.let {
            it.visibility = View.VISIBLE

            it.setUiModel(buildFromField())
        }
    }

    /**
     * Returns the formatted source account text including the masked symbol.
     */
    private fun getFromAccountText(): String? {
        // Returns null without a selected account. Otherwise the account name, the view model's
        // masked symbol and the display account number are passed to formatAccountInfo.
        val account = selectedAccount ?: return null

        return formatAccountInfo(
            context,
            account.accountName,
            uiModel.viewUiModel?.maskedSymbol,
            account.displaySourceAccountNumber
        )
    }

    /**
     * Builds the review message widget model.
     */
    private fun buildMessageField(defaultContent: String?): WidgetNonRefreshEditableDistributedField.EditableDistributedFieldUiModel {
        // Length limits and the character set come from the rule's message config. When that
        // config is null, all four are null. defaultContent fills the hint slot, not the text.
        val messageConfig = getMessageConfig()
        return WidgetNonRefreshEditableDistributedField.EditableDistributedFieldUiModel(
            title = uiModel.viewUiModel?.message,
            titleVisibility = true,
            edtDescriptionHint = defaultContent,
            edtDescriptionHintColor = resources.getColor(R.color.citiBlue, null),
            edtDescriptionVisibility = true,
            edtDescriptionColor = resources.getColor(R.color.citiBlue, null),
            bottomDividerVisibility = true,
            maxLength = messageConfig?.maxLength,
            minLength = messageConfig?.minLength,
            validCharSet = messageConfig?.validCharSet,
            charSetType = messageConfig?.charSetType
        )
    }

    /**
     * Returns the message configuration from the rule model.
     */
    private fun getMessageConfig(): FieldConfig? {
        return uiModel.ruleUiModel?.messageConfig
    }

    /**
     * Binds the review message widget using rule-provided defaults.
     */
    private fun bindMessageField(messageView: View?, defaultContent: String?) {
        // Runs on each SetMessage action. A missing or differently typed MESSAGE widget makes the
        // call a no-op.
        val widget =
            messageView as? WidgetNonRefreshEditableDistributedField

        widget?.let {
            it.visibility = View.VISIBLE
            it.setUiModel(buildMessageField(defaultContent))
        }
    }

    /**
     * Builds the transfer date widget with tooltip content.
     */
    private fun buildTransferDateField(): WidgetNonRefreshNonEditableDistributedField.UiModel {
        // The description is today's label from getTodayLabel, or null when the fragment has no
        // context. The tooltip tap opens showToolTip.
        return WidgetNonRefreshNonEditableDistributedField.UiModel(
            title = uiModel.viewUiModel?.transferDate,
            titleVisibility = true,
            description = context?.getTodayLabel(uiModel.viewUiModel?.today),
            descriptionVisibility = true,
            bottomDividerVisibility = true,
            toolTipText = uiModel.viewUiModel?.transferDateDesc,
            toolTipVisibility = true,
            toolTipClickAction = { showToolTip() }
        )
    }

    /**
     * Reached from NavigateToSummaryScreen actions.
     */
    private fun showSipSummary(bundleModel: SIPSummaryBundleModel) {
        navigator.showSipSummary(bundleModel)
    }

    /**
     * Displays the transfer date using the configured widget.
     */
    private fun bindTransferDate() {
        // Like the From field, this binds only if the rule placed a TRANSFER_DATE widget of the
        // matching type.
        val view =
            findViewByName(ConfirmReviewViewConstants.AccountDetails.TRANSFER_DATE.viewName)
        val widget = view as? WidgetNonRefreshNonEditableDistributedField
        widget?.let {
            it.visibility = View.VISIBLE

            it.setUiModel(buildTransferDateField())
        }
    }

    /**
     * Builds the clickable purpose widget model.
     */
    private fun buildPurposeField(pot: DisplayValues?): WidgetNonRefreshClickableDistributedField.ClickableDistributedFieldUiModel {
        // Tapping the row passes the POT currently shown to onPotSelected. Tapping the title
        // tooltip opens the POT tooltip sheet.
        return WidgetNonRefreshClickableDistributedField.ClickableDistributedFieldUiModel(
            title = uiModel.viewUiModel?.pot,
            titleVisibility = true,
            description = pot?.value,
            descriptionVisibility = true,
            bottomDividerVisibility = true,
            titleTooltipVisibility = true,
            clickable = true,
            descriptionColor = resources.getColor(R.color.citiBlue, null),
            onClick = {
                onPotSelected(pot)
            },
            tooltipOnClick = {
                showPotTooltip()
            }
        )
    }

    /**
     * Notifies the view model of the selected purpose option.
     */
    private fun onPotSelected(pot: DisplayValues?) {
        // Only the key is sent to the view model. A null POT or null key makes the tap a no-op.
        pot?.key?.let { viewModel.setPotSelectionBundle(it) }
    }

    /**
     * Displays and configures the purpose selection widget.
     */
    private fun bindPurposeField(pot: DisplayValues?) {
        // Runs on each SetSelectedPOT action, so the shown purpose always reflects the latest
        // action.
        val view =
            findViewByName(ConfirmReviewViewConstants.AccountDetails.TRANSFER_PURPOSE.viewName)
        val widget =
            view as? WidgetNonRefreshClickableDistributedField
        widget?.let {
            it.visibility = View.VISIBLE

            it.setUiModel(buildPurposeField(pot))
        }

        // The bundle's pot and the pay button are updated even when no purpose widget exists. For
        // example, a POT with key "A1" stores "A1" and enables pay, while a null key stores null
        // and disables it.
        bundleModel?.pot = pot?.key
        updatePayEnabledForPot(pot)
    }

    /**
     * Hides the debit amount view.
     */
    private fun hideDebitAmountView() {
        // Called from bindReviewContent, so the debit amount row is hidden every time review
        // content is bound.
        getDebitAmountView()?.visibility = View.GONE
    }

    /**
     * Returns the debit amount view from the review details layout.
     */
    private fun getDebitAmountView(): View? {
        return findViewByName(ConfirmReviewViewConstants.AccountDetails.DEBIT_AMOUNT.viewName)
    }

    /**
     * Opens a document URL through the navigator.
     */
    private fun openDocument(header: String = "", path: String) {
        // Puts the path under documentUrl, the header (empty by default) and a fixed false
        // refresh-flow flag into a bundle, then hands it to the navigator.
        Bundle().apply {
            putString("documentUrl", path)
            putString("header", header)
            putBoolean("isFromPaymentRefreshFlow", false)
        }.let { navigator.applyBundle(it) }
    }

    /**
     * Opens a terms-and-conditions link either as a document or as a URL.
     */
    private fun openTncLink(link: String?) {
        // Null or empty links are ignored. The suffix check is case-sensitive: "terms.pdf" opens
        // as a document, while "terms.PDF" or any other link goes to openUrl.
        if (link.isNullOrEmpty()) return

        if (link?.endsWith(".pdf") == true) {
            openDocument(path = link)
        } else {
            link?.let { navigator.openUrl(it) }
        }
    }

    /**
     * Binds click listeners to header and pay actions.
     */
    private fun bindClickListeners() {
        // The pay button only opens the proceed sheet. The payment itself starts from that sheet's
        // primary action.
        payButton.setOnClickListener { showProceedDialog() }
        headerView.setRightIconOnClickListener {
            navigateBack()
        }
        // The left icon goes back with a reset to the bundle's fromPage. The right icon uses
        // navigateBack instead.
        headerView.setLeftIconOnClickListener {
            navigator.navigateBackWithReset(bundleModel?.fromPage, activity)
        }
    }

    /**
     * Collects UI state updates and dispatches actions.
     */
    private fun bindUiStateFlow(uiState: SharedFlow<ConfirmationAction>) {
        // Collection runs only while the view is at least STARTED and ends with the view's
        // lifecycle. Whether actions emitted in between are seen depends on the flow's replay
        // settings.
        viewLifecycleOwner.lifecycleScope.launch {
            uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { action ->
                    when (action) {
                        is ConfirmationAction.ContentLoaded -> {
                            // The shimmer turned on in setStatusBarColorWhenEnter is turned off as
                            // soon as either content or a content error arrives.
                            setShimmerVisible(false)
                            applyUiModel(action.content)
                        }

                        is ConfirmationAction.ContentError -> {
                            setShimmerVisible(false)
                            // On error, the held uiModel is applied again. Before any successful
                            // load that is the default instance, so only the views, listeners and
                            // disabled pay state are set up, plus whatever its rule or view parts
                            // allow.
                            reloadModel()
                        }

                        is ConfirmationAction.NavigateToSummaryScreen -> {
                            showSipSummary(action.sipSummaryBundleModel)
                        }

                        is ConfirmationAction.SetPreprocessValidationState -> {
                            handlePreProcessStateOf(action)
                        }

                        is ConfirmationAction.OpenPOTSelection -> {
                            openPotSelection(action.bundleModel)
                        }

                        is ConfirmationAction.ConfirmationResult -> {
                            // Hands the view model what the confirmation bundle needs. This
                            // includes today's date in dd MMM yyyy form (two-digit day,
                            // three-letter month, four-digit year) and the transaction status and
                            // reference. The purpose and message are read back from the widgets at
                            // this moment.
                            loaderDialog?.hideLoading()
                            viewModel.setSIPConfirmBundle(
                                bundleModel,
                                selectedAccount,
                                fxInvolved,
                                context?.getCurrentDateText("dd MMM yyyy"),
                                action.response.transactionStatus,
                                action.response.transactionReferenceId,
                                pot = getPurposeText(),
                                message = getMessageText()
                            )
                        }

                        is ConfirmationAction.Error -> {
                            handleSubmitState(action)
                        }

                        is ConfirmationAction.PreProcess -> {
                            // The PreProcess action carries the click flag that decides between
                            // validating the response and simply rebinding.
                            handlePreProcess(action.preprocess, action.isPayButtonClicked)
                        }

                        is ConfirmationAction.SetMessage -> {
                            bindMessageField(getMessageView(), action.msgDefaultContent)
                        }

                        is ConfirmationAction.SetSelectedPOT -> {
                            bindPurposeField(action.pot)
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Initializes views and listeners and disables the pay button.
     */
    private fun setupAfterModel() {
        // Pay starts disabled on every model application. bindReviewContent(true) later in the
        // same pass re-enables it when view content is present. Listeners are set again on each
        // call, replacing the previous ones.
        initViews()
        bindClickListeners()
        setPayEnabled(false)
    }

    /**
     * Re-applies the current UI model.
     */
    private fun reloadModel() {
        applyUiModel(uiModel)
    }

    /**
     * Loads UI model and configures header and field widgets.
     */
    private fun applyUiModel(model: SIPReviewConfirmUiModel?) {
        // A null model returns early and keeps the current one. Order matters: views must be
        // initialised and the widget map rebuilt before updateUI, because every review binder
        // looks up its widget in that map.
        model ?: return
        uiModel = model
        setupAfterModel()
        uiModel.ruleUiModel?.displayOrderedList?.let { applyDisplayOrder(it) }
        uiModel.viewUiModel?.let { updateUI() }
        // When the bundle already holds preprocess data, it is passed back to the view model after
        // the fields are bound.
        bundleModel?.preProcessBundleModel?.let { viewModel.mapBundleToPreProcess(it) }
    }

    /**
     * Creates the review field widgets in the order given by the rule.
     */
    private fun applyDisplayOrder(defaultOrderRule: List<String>) {
        // Skipped until the details container is assigned. A null context leaves the map null.
        // Each call replaces the stored map, so earlier widget references are no longer looked up.
        if (::orderBasedLinearLytDetails.isInitialized) {
            viewsByName = context?.createWidgetMap(
                defaultOrderRule,
                orderBasedLinearLytDetails
            )
        }
    }

    /**
     * Binds review fields and requests rule content.
     */
    private fun bindReviewContent(isPayButtonEnabled: Boolean) {
        // Besides binding fields, this sends the POT-list request again and, when a placeholder
        // content id is configured, the message request. The enabled state is set last. A later
        // SetSelectedPOT action can still change it through updatePayEnabledForPot.
        hideDebitAmountView()
        bindFromAccountField()
        bindTransferDate()
        requestPreProcess()
        uiModel.ruleUiModel?.messageConfig?.placeholderContentId?.let {
            fetchRuleMessage(it)
        }
        setPayEnabled(isPayButtonEnabled)
    }

    /**
     * Enables or disables the pay button.
     */
    private fun setPayEnabled(isEnable: Boolean) {
        payButton.isEnabled = isEnable
    }

    /**
     * Requests the POT list from the view model.
     */
    private fun requestPreProcess() {
        viewModel.getPOTList()
    }

    /**
     * Returns the formatted amount and transfer amount text.
     */
    private fun getAmountText(): String? {
        // Null when the bundle or context is missing. Otherwise the view model's formatted amount
        // and transfer amount are joined by formatTwoStringsWithSpace, both computed with the same
        // fxInvolved value.
        return bundleModel?.let { model ->
            context?.let { ctx ->
                formatTwoStringsWithSpace(
                    ctx, viewModel.getFormattedAmount(model, fxInvolved),
                    viewModel.getTransferAmount( model,fxInvolved)
                )
            }
        }
    }

    /**
     * Fetches message content from rule config.
     */
    private fun fetchRuleMessage(key: String) {
        viewModel.getMsgContentFromKey(key)
    }

    /**
     * Applies the validated preprocess response to pay or review flows.
     */
    private fun handlePreProcess(preProcessResponse: PreProcessResponse, payButtonClicked: Boolean) {
        // The tap path validates the response against balance and amount. The non-tap path maps it
        // straight into the bundle and rebinds with pay disabled.
        if (payButtonClicked) {
            submitPreProcessedPayment(
                preProcessResponse, payButtonClicked
            )
        } else {
            handlePreProcessNoPay(preProcessResponse, payButtonClicked)
        }
    }

    /**
     * Handles preprocess results when the pay button was not tapped.
     */
    private fun handlePreProcessNoPay(
        preProcessResponse: PreProcessResponse,
        payButtonClicked: Boolean
    ) {
        // Pay stays disabled after this rebinding. A false flag passed to hideLoaderAndResetPay
        // still ends in setLoading(false) through resetPayButtonLoading.
        bundleModel?.preProcessBundleModel = viewModel.mapPreProcessToBundle(preProcessResponse)
        bindReviewContent(false)
        hideLoaderAndResetPay(payButtonClicked)
    }

    /**
     * Validates the preprocess response before continuing the payment flow.
     */
    private fun submitPreProcessedPayment(
        preProcessResponse: PreProcessResponse,
        payButtonClicked: Boolean
    ) {
        // Validation receives the stored preprocess bundle, the FX flag, the source account's
        // available balance and the destination transaction amount. handlePreProcessStateOf acts
        // on SetPreprocessValidationState actions such as INSUFFICIENT_FUND or CONFIRMATION.
        viewModel.validatePreProcessResponse(
            payButtonClicked,
            preProcessResponse,
            bundleModel?.preProcessBundleModel,
            fxInvolved,
            selectedAccount?.availableBalance,
            bundleModel?.amountEntryBundleModel?.destinationAccount?.transactionAmount
        )
    }

    /**
     * Binds the header, the destination fields and the review content.
     */
    private fun updateUI() {
        // Reached only through applyUiModel when viewUiModel is non-null. Review content is bound
        // with pay enabled.
        bindHeader()
        bindDestinationFields()
        bindReviewContent(true)
    }

    /**
     * Binds header and pay button labels.
     */
    private fun bindHeader() {
        headerView.setHeaderTitleText(uiModel.viewUiModel?.pageTitle)
        headerView.setHeaderTextColor(resources.getColor(R.color.white, null))
        payButton.text = uiModel.viewUiModel?.pay
        // The terms text is rebound together with the header, so it follows each model
        // application.
        bindTnc()
    }

    /**
     * Returns the trimmed message text from the message widget, or an empty string.
     */
    private fun getMessageText(): String {
        // Returns the message trimmed: input "  rent  " gives "rent", and input of spaces only
        // gives "". The EditText counts only when it exists and is visible.
        val messageView = getMessageView() ?: return ""
        val edtDescription = messageView.findViewById<EditText>(
            R.id.edt_description
        )
        if (edtDescription != null && edtDescription.visibility == View.VISIBLE) {
            ((getMessageView()?.findViewById<EditText>(
                R.id.edt_description
            )?.text.toString()).trim()).let { message ->
                if (message.isNotEmpty()) {
                    return message

                }
            }

        }
        // If nothing typed or widget not visible - return "" explicitly
        return ""
    }

    /**
     * Returns the trimmed purpose description text, or null when it is hidden or empty.
     */
    private fun getPurposeText(): String? {
        // Reads the label the purpose widget currently shows, not the bundle's pot key. Returns
        // null when the widget is missing, hidden or blank, and whitespace-only text counts as
        // blank.
        val purposeView = getPurposeView() ?: return null
        val description = purposeView.findViewById<TextView>(R.id.description)
        if (description != null && description.visibility == View.VISIBLE) {
            val purpose = getPurposeView()?.findViewById<TextView>(R.id.description)?.text.toString().trim()
            if (purpose.isNotEmpty()) {
                return purpose
            }
        }
        return null
    }

    /**
     * Binds the terms and conditions text with a clickable span.
     */
    private fun bindTnc() {
        // The span tap opens the terms link. When the fragment has no context the result is null,
        // and assigning it clears the text view.
        val tnc = context?.setClickableSpanText(
            tncView,
            uiModel.viewUiModel?.tnc,
            uiModel.viewUiModel?.tncSpan,
            { openTncPdf() }
        )
        tncView.text = tnc
    }

    /**
     * Opens the configured terms-and-conditions link.
     */
    private fun openTncPdf() {
        openTncLink(uiModel.viewUiModel?.tncPdfUrl)
    }

    /**
     * Builds tooltip content and shows an informational error dialog.
     */
    private fun showToolTip() {
        // Reuses the error dialog as an information sheet, with only a close button.
        val data = ErrorData(
            title = uiModel.viewUiModel?.toolTipTitle,
            msg = uiModel.viewUiModel?.toolTipMsg,
            negativeButton = uiModel.viewUiModel?.close
        )
        context?.showErrorDialog(data)
    }

    /**
     * Opens POT selection and passes the chosen POT to the view model.
     */
    private fun openPotSelection(bundleModel: POTSelectionBundleModel){
        // The listener is attached right after the navigator shows the fragment. The chosen POT
        // goes to the view model, so the purpose widget here updates only through a later
        // SetSelectedPOT action.
        val fragment = PKSIPPOTSelectionFragment.newInstance()
        navigator.showSipPotSelection(bundleModel,fragment)
        fragment.setOnPotSelectedListener(object : DisplayValuesCallback {
            override fun accept(pot: DisplayValues?) {
                viewModel.populateUiOnPOTSelection(pot)
            }
        })
    }

    /**
     * Shows a POT-specific tooltip using view model content.
     */
    private fun showPotTooltip() {
        val data = ErrorData(
            title = uiModel.viewUiModel?.potToolTipTitle,
            msg = uiModel.viewUiModel?.potToolTipMsg,
            negativeButton = uiModel.viewUiModel?.potToolTipClose
        )
        context?.showErrorDialog(data)
    }

    /**
     * Shows the confirmation dialog asking the user to proceed with payment.
     */
    private fun showProceedDialog() {
        showSureToProceedDialog()
    }

    /**
     * Shows the "Are you sure to proceed?" dialog with Yes/No actions.
     */
    private fun showSureToProceedDialog() {
        // The message joins two texts with a newline using nullable String.plus, so a missing
        // value appears as the text "null".
        val model = ErrorData(
            title = uiModel.viewUiModel?.sureToProceed,
            positiveButton = uiModel.viewUiModel?.alertProceed,
            negativeButton = uiModel.viewUiModel?.alertCancel,
            msg = uiModel.viewUiModel?.realTransferUnavailable
                .plus("\n")
                .plus(uiModel.viewUiModel?.fundsNotdeducted)
        )
        // The load is tracked before the sheet appears. Each button then tracks its own label as
        // the CTA.
        quaviTroHelper.trackState("want_to_proceed_load",viewModel.getTagManagerModel())
        // Proceed starts the payment with the click flag set to true. Cancel navigates back
        // instead of only closing the sheet.
        context?.showErrorOrAlertSheet(
            model,
            isAlert = true,
            primaryAction = {
                startPayment(true)
                quaviTroHelper.trackEvent("want_to_proceed_click",viewModel.getCtaTagManagerModel(model.positiveButton))
            },
            secondaryAction = {
                quaviTroHelper.trackEvent("want_to_proceed_click",viewModel.getCtaTagManagerModel(model.negativeButton))
                navigator.navigateBack()
            }
        )
    }

    /**
     * Returns the message view from the dynamic view map.
     */
    private fun getMessageView(): View? {
        return findViewByName(ConfirmReviewViewConstants.AccountDetails.MESSAGE.viewName)
    }

    /**
     * Returns the purpose view from the dynamic view map.
     */
    private fun getPurposeView(): View? {
        return findViewByName(ConfirmReviewViewConstants.AccountDetails.TRANSFER_PURPOSE.viewName)
    }

    /**
     * Shows the overlay loader and puts the pay button into its loading state.
     */
    private fun showLoaderAndPay(
        isPayButtonClicked: Boolean,
        fullScreenLoaderStatus: FullScreenLoaderStatus
    ) {
        // The loader comes first so it is visible while the button switches to loading.
        showOverlayLoader(fullScreenLoaderStatus)
        handlePayButtonState(isPayButtonClicked)
    }

    /**
     * Puts the pay button into its loading state.
     */
    private fun startPayWithLoader() {
        handlePayButtonState(true)
    }

    /**
     * Hides the overlay loader and restores the pay button state.
     */
    private fun hideLoaderAndResetPay(isPayButtonClicked: Boolean) {
        // Either flag value ends with the spinner stopped. True calls setLoading(false) directly;
        // false goes through resetPayButtonLoading back into setPayButtonLoading(true).
        if (::transparentOverlayLoading.isInitialized) {
            transparentOverlayLoading.hideLoading()
        }
        setPayButtonLoading(isPayButtonClicked)
    }

    /**
     * Applies the appropriate loading state to the pay button.
     */
    private fun setPayButtonLoading(isHandleForPayButton: Boolean) {
        if (isHandleForPayButton) {
            payButton.setLoading(false)
        } else {
            resetPayButtonLoading()
        }
    }

    /**
     * Stops the pay button loading state.
     */
    private fun resetPayButtonLoading() {
        // The recursion stops after one step because this always passes true.
        setPayButtonLoading(true)
    }

    /**
     * Confirms the transaction.
     */
    private fun confirmTransaction(model: ConfirmationCallModel) {
        viewModel.confirmationCall(
            model
        )
    }

    /**
     * Initiates the weltetec service check before confirmation.
     */
    private fun navigateConfirmation(
        confirmationCallModel: ConfirmationCallModel, screenName : String
    ) {
        // screenName is passed unchanged to the view model. The weltetec outcome returns on the
        // weltetecResults flow.
        viewModel.makeWeltetecCall(confirmationCallModel, screenName)
    }

    /**
     * Observes the shared flow for weltetec results.
     */
    private fun bindWeltetecStateFlow(reviewConfirmBaseUiState: SharedFlow<ConfirmationEffect>) {
        // Unlike the other two collectors, this one is tied to the fragment's lifecycle, not the
        // view's. launchWhenStarted suspends the collector while the fragment is below STARTED
        // instead of cancelling it.
        lifecycle
            .coroutineScope
            .launchWhenStarted {
                reviewConfirmBaseUiState.collect { action ->
                    when (action) {
                        is ConfirmationEffect.WeltetecCall -> {
                            handleWeltetecResult(action)
                        }

                        else -> {}
                    }
                }

            }
    }

    /**
     * Observes the shared flow for loader state updates.
     */
    private fun bindLoaderStateFlow(fullScreenLoaderUiState: SharedFlow<ConfirmationOutcome>) {
        viewLifecycleOwner.lifecycleScope
            .launch {
                fullScreenLoaderUiState.flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                )
                    .collect { action ->
                        when (action) {
                            is  ConfirmationOutcome.Retry -> {
                                // Retry only shows the transparent loader again. Hiding it is left
                                // to the error, weltetec and preprocess handlers.
                                if (::transparentOverlayLoading.isInitialized) {
                                    transparentOverlayLoading.showTransparentLoading()
                                }
                            }


                            else -> {

                            }
                        }
                    }
            }
    }

    /**
     * Toggles the shimmer placeholders.
     */
    private fun setShimmerVisible(isShow: Boolean) {
        // Gone rather than invisible, so the hidden shimmer takes no layout space.
        binding.shimmerLayout.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Arguments are read before the collectors start, so handlers see the bundle. API 33 and above
     * use the typed getParcelable; older versions use the deprecated untyped call with a safe
     * cast, so a wrong type yields null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            bundleModel = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("sip_review_confirm_data", SIPReviewConfirmBundleModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("sip_review_confirm_data") as? SIPReviewConfirmBundleModel
            }
            selectedAccount = bundleModel?.selectedAccountDataModel
            // The elvis keeps the current false default when any link in the chain is null.
            fxInvolved = bundleModel
                ?.amountEntryBundleModel
                ?.transactionBundleModel
                ?.isFxInvolved
                ?: fxInvolved
        }
        // The transaction model goes to the view model first, then the three collectors start.
        // Content itself is requested from setStatusBarColorWhenEnter.
        viewModel.setTransactionModel(bundleModel?.amountEntryBundleModel?.transactionBundleModel)
        bindUiStateFlow(viewModel.uiEvents)
        bindLoaderStateFlow(viewModel.loadingState)
        bindWeltetecStateFlow(viewModel.weltetecResults)
    }

    /**
     * Returns the widget view registered under the given name.
     */
    private fun findViewByName(viewName: String): View? {
        // Null until a display order has been applied, and null for names the rule did not
        // include.
        return viewsByName?.get(viewName)
    }

    override fun setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter()
        // The shimmer is shown here and hidden by ContentLoaded or ContentError. setUpContent runs
        // on the main dispatcher in the fragment's lifecycleScope, not the view's.
        setShimmerVisible(true)
        lifecycleScope.launch(Dispatchers.Main) { viewModel.setUpContent() }
    }
}
