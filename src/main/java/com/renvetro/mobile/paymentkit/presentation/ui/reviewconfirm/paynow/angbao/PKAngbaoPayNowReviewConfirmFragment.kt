/*
 * Drives the Angbao PayNow review-and-confirm screen. It reads a PayNowReviewConfirmBundleModel
 * from the arguments and binds it, together with the rule and view text from
 * PKPayNowReviewConfirmViewModel, into the Angbao variant of the shared layout. It then walks a
 * payment through several view-model round trips. Two collectors feed it: reviewConfirmEvents
 * drives content, source-account, preprocess and navigation handling, and weltetecEvents reports
 * transmit and Weltetec outcomes. Along the pay path the fragment runs onNextClicked and
 * submitTransmit, then submitPayment on transmit success, submitPreProcessResponse on a clicked
 * PreProcess result, a Weltetec call on a CONFIRMATION state and submitConfirmation on its
 * success. These steps share mutable state (the bundle, which they update in place, the selected
 * account, fxInvolved, the current ui model and the favourites flag), and setUiModel must run
 * before the header is bound, because it assigns the lateinit views.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow.angbao

import account.AccountCallback
import analytics2.AnalyticsTracker
import analytics2.AnalyticsTrackerImpl
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.renvetro.mobile.framework.ui.views.CitiButton
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog
import com.renvetro.mobile.framework.ui.views.CitiHeaderView
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitBaseFragmentConfirmReviewBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks
import com.renvetro.mobile.paymentkit.common.extensions.ConfirmReviewViewConstants
import com.renvetro.mobile.paymentkit.common.extensions.formatAccountInfo
import com.renvetro.mobile.paymentkit.common.extensions.formatAvailableBalance
import com.renvetro.mobile.paymentkit.common.extensions.formatDualStringSpaced
import com.renvetro.mobile.paymentkit.common.extensions.formatMaskedAccountName
import com.renvetro.mobile.paymentkit.common.extensions.formatTwoStringsWithSpace
import com.renvetro.mobile.paymentkit.common.extensions.getCurrentDateText
import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import com.renvetro.mobile.paymentkit.common.extensions.joinWithPipe
import com.renvetro.mobile.paymentkit.common.extensions.showErrorSheet as showErrorDialog
import com.renvetro.mobile.paymentkit.common.extensions.showErrorSheet
import com.renvetro.mobile.paymentkit.common.extensions.showErrorForCode
import com.renvetro.mobile.paymentkit.common.extensions.showAlertSheet
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.common.utils.constants.FullScreenLoaderStatus
import com.renvetro.mobile.paymentkit.common.utils.constants.ProxyType
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.ROPSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.paynow.PKPayNowAccountSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow.PKPayNowReviewConfirmViewModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.WeltetecState
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowPreProcessState
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowReviewConfirmUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.SourceAccountState
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.TransmitState
import com.renvetro.mobile.paymentkit.presentation.ui.ropselection.PKROPSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshClickableDistributedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshEditableDistributedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshSwitchDistributedField
import app.payment.config.FieldConfig
import app.payment.config.TransmitConfig
import app.payment.model2.ConfirmationCallModel
import navigation2.DashboardView
import app.payment.event.ConfirmationEffect
import app.payment.event.ReviewConfirmEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import payment.navigation.PayNowNavigator
import payment.navigation.PayNowNavigatorImpl
import app.display.DisplayValuesHandler
import app.analytics2.AnalyticsTracker as SiteCatalyst
import views.hideWithTextIfAvailable
import javax.inject.Inject

/**
 * The layout id and view-model class go to PaymentBaseFragment. The binding and viewModel used
 * throughout are not declared in this class; they come through the base type.
 */
class PKAngbaoPayNowReviewConfirmFragment :
    PaymentBaseFragment<PKPayNowReviewConfirmViewModel, KitBaseFragmentConfirmReviewBinding>(
        R.layout.kit_base_fragment_confirm_review, PKPayNowReviewConfirmViewModel::class.java
    ) {

    /**
     * Assigned by initViews, which runs inside setUiModel. bindHeader and setClickListeners read
     * it with no isInitialized check, so they must run after that assignment.
     */
    lateinit var headerView: CitiHeaderView

    /**
     * Assigned together with headerView. Code that may run before any content is bound reaches it
     * through getPayButtonView, which returns null until it is assigned.
     */
    private lateinit var payButton: CitiButton
    /**
     * Looked up by id from binding.root in initViews. hideLoadingState and showFullScreenLoader
     * check isInitialized, so they can run before content arrives, for example when an early error
     * event comes in.
     */
    private lateinit var transparentOverlayLoading: CitiFullScreenLoader
    /**
     * Built on the first read of navigator, after injection has set navigationController. Building
     * it at construction would read the lateinit field before it has a value.
     */
    private val navigatorLazy = lazy<PayNowNavigator> { PayNowNavigatorImpl(navigationController) }
    /**
     * Lazy for the same reason: quaviTro is only available after injection.
     */
    private val analyticsLazy = lazy<AnalyticsTracker> { AnalyticsTrackerImpl(quaviTro) }
    /**
     * Parsed from the review_confirm_data argument in onViewCreated, and null when that entry is
     * absent. Later steps write preProcessBundleModel, messageBillRef and reasonOfPayment into
     * this same object before handing it to the view model.
     */
    private var reviewConfirmBundle: PayNowReviewConfirmBundleModel? = null
    /**
     * Seeded from the bundle's selected account and replaced by every SetSelectedSourceAccount
     * event. Its availableBalance feeds both funds checks, and the object itself goes to the
     * preprocess and confirmation calls.
     */
    private var accountData: AccountDataModel? = null
    /**
     * Starts from the bundle's isFxInvolved flag. applyFpsPaymentType overwrites it for the
     * mobile, VPAR and NRIC types. It decides amountDisplay and is passed to hasSufficientFunds
     * and validatePreProcessResponse.
     */
    private var fxInvolved: Boolean = false
    private var loaderDialog: CitiFullScreenLoaderDialog? = null
    /**
     * Holds an empty model until a ContentLoaded event hands a real one to setUiModel. Most labels
     * and rule switches on this screen are read from it, so they are null before then.
     */
    private var uiModel = PKPayNowReviewConfirmUiModel()
    /**
     * Name-to-view lookup behind findViewByName. While it is null, or lacks a name, each lookup
     * returns null, and the nickname, bill reference, save-to-favourites and reason-of-payment
     * bindings skip their widgets.
     */
    private var viewMap: HashMap<String, View>? = null
    /**
     * Forwarded to confirmationCall as it stands. bindSaveToFavorites sets it from the rule
     * default, and onSaveToFavoritesChanged sets it from each switch change.
     */
    private var saveToFavoritesOn: Boolean? = false
    private var emptyText: String = ""

    /**
     * Injected tracker that analyticsLazy wraps in AnalyticsTrackerImpl on first use.
     */
    @Inject
    lateinit var quaviTro: SiteCatalyst

    /**
     * Injected host view that navigatorLazy passes to PayNowNavigatorImpl.
     */
    @Inject
    lateinit var navigationController: DashboardView

    val navigator: PayNowNavigator get() = navigatorLazy.value
    private val analytics: AnalyticsTracker get() = analyticsLazy.value

    /**
     * Shows the shimmer, then asks the view model for screen content on the IO dispatcher. The
     * shimmer stays until a ShowShimmerEvent with isShow false reaches bindPayNowState.
     */
    override fun setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter()
        setShimmerVisible(true)
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.setUpContent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onResume() {
        super.onResume()

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Parses only when arguments exist. With no arguments, or an entry of another type, the
        // bundle and account stay null and fxInvolved keeps its current value.
        arguments?.let {
            // API 33 added the typed getParcelable overload. Older releases use the deprecated
            // untyped call plus a safe cast, so a parcelable of another class gives null instead
            // of throwing.
            val headerConfigParcelable: Parcelable? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("review_confirm_data", PayNowReviewConfirmBundleModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    val parcelable = it.getParcelable<Parcelable>("review_confirm_data")
                    parcelable as? PayNowReviewConfirmBundleModel
                }

            reviewConfirmBundle = headerConfigParcelable as? PayNowReviewConfirmBundleModel
            accountData = reviewConfirmBundle?.selectedAccountDataModel
            // The elvis keeps the previous fxInvolved when any link in the chain is null, so a
            // bundle without a transaction model leaves it false.
            fxInvolved = reviewConfirmBundle?.amountEntryBundleModel?.transactionBundleModel?.isFxInvolved ?: fxInvolved
        }

        // Called before the collectors are launched. Null is forwarded when the bundle or its
        // amount entry is missing.
        viewModel.setTransactionBundleModel(reviewConfirmBundle?.amountEntryBundleModel?.transactionBundleModel)
        applyAngbaoLayout()

        // This collector runs on the view lifecycle scope, so it is cancelled when the view is
        // destroyed. The transmit/weltetec collector is tied to the fragment lifecycle instead.
        bindPayNowState(viewModel.reviewConfirmEvents)
        bindTransmitWeltetecState(viewModel.weltetecEvents)
        // Records the review screen state once per view creation, with tag data from
        // getSecondaryTagManagerModel(true).
        analytics.trackState("paymentreviewandconfirmangbao", viewModel.getSecondaryTagManagerModel(true))
    }

    private fun applyAngbaoLayout() {
        // The shared layout carries a default block and an Angbao block. Only the Angbao block is
        // shown, so every binding below goes through baseConfirmReviewAngbao.
        binding.baseConfirmReview.root.visibility = View.GONE
        binding.baseConfirmReviewAngbao.root.visibility = View.VISIBLE
        binding.baseConfirmReviewAngbao.headerConfirmReview.headerTitleTextView.visibility =
            View.GONE
        // Angbao styling for the pay button: its own background selector and a 16sp text size read
        // from resources.
        binding.baseConfirmReviewAngbao.payButton.setBackgroundResource(R.drawable.citi_primary_btn_selector_redpacket)
        binding.baseConfirmReviewAngbao.payButton.setTextSize(
            resources.getDimension(R.dimen.size16sp).toInt()
        )

        // Any touch listener is removed so taps reach the click handler below. That handler
        // focuses the message field and sets adjust-resize, so the window resizes around the
        // keyboard.
        binding.baseConfirmReviewAngbao.confirmReviewDashboard.message.setOnTouchListener(null)
        binding.baseConfirmReviewAngbao.confirmReviewDashboard.message.setOnClickListener {
            binding.baseConfirmReviewAngbao.confirmReviewDashboard.message.requestFocus()
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    private fun bindMessage() {
        // Prefills the message field with angbaoMsg from the view text. Null is passed when the
        // view model has no view text.
        binding.baseConfirmReviewAngbao.confirmReviewDashboard.message.setText(uiModel.viewUiModel?.angbaoMsg)
    }

    private fun bindAmount() {
        val widgetDestinationAmount = binding.baseConfirmReviewAngbao.confirmReviewDashboard.widgetDestinationAmount
        // The centred amount row shows amountDisplay in 24sp bold. The typeface is null when the
        // fragment has no context.
        val amountModel = WidgetNonRefreshNonEditableCenteredField.UiModel(
            description = amountDisplay,
            descriptionVisibility = true,
            descriptionColor = resources.getColor(R.color.lighterBlack, null),
            descriptionSize = resources.getDimension(R.dimen.size24sp).toInt(),
            descriptionTypeface = context?.let {
                ResourcesCompat.getFont(
                    it,
                    R.font.interstatebold
                )
            }
        )
        widgetDestinationAmount.visibility = View.VISIBLE
        widgetDestinationAmount.setUiModel(amountModel)
    }

    private fun bindDestinationTo() {
        // Shows the To row: the 'to' label with the destination nickname under it.
        binding.baseConfirmReviewAngbao.confirmReviewDashboard.widgetDestinationTo.run {
            visibility = View.VISIBLE
            setUiModel(createToFieldModel())
        }
    }

    private fun bindDestinationReferenceOne() {
        // The first reference row shows the payee line that favoritePayeeDisplay builds.
        binding.baseConfirmReviewAngbao.confirmReviewDashboard.widgetDestinationReferenceOne.run {
            visibility = View.VISIBLE
            setUiModel(createReadOnlyModel(favoritePayeeDisplay))
        }
    }

    private fun bindDestinationReferenceTwo() {
        // The second reference row shows the source account line, which is null while no account
        // is known.
        binding.baseConfirmReviewAngbao.confirmReviewDashboard.widgetDestinationReferenceTwo.run {
            visibility = View.VISIBLE
            setUiModel(createReadOnlyModel(sourceAccountDisplay))
        }
    }

    private fun bindBillReferenceDisplay() {
        // Shows billReferenceDisplay, the bill label with the destination's bill reference number,
        // in the reference-two widget.
        val widgetDestinationReferenceTwo =
            binding.baseConfirmReviewAngbao.confirmReviewDashboard.widgetDestinationReferenceTwo
        val billReferenceModel = createReadOnlyModel(billReferenceDisplay)
        widgetDestinationReferenceTwo.visibility = View.VISIBLE
        widgetDestinationReferenceTwo.setUiModel(billReferenceModel)
    }

    /**
     * Shows the nickname widget only when isChecked is true; false or null hides it. Either way
     * its model is rebuilt, prefilled with the reference text that the view model truncates to the
     * nickname maxLength.
     */
    private fun updateNicknameVisibility(isChecked: Boolean?) {
        findViewByName(ConfirmReviewViewConstants.AccountDetails.NICKNAME.viewName)?.let { nicknameView ->
            (nicknameView as? WidgetNonRefreshEditableDistributedField)?.apply {
                this.visibility = if (isChecked == true) View.VISIBLE else View.GONE
                val ruleValue = viewModel.getTruncatedReferenceText(
                    reviewConfirmBundle,
                    nickNameConfig?.maxLength
                )
                this.setUiModel(createNicknameModel(ruleValue))
            }
        }
    }

    /**
     * Starts the Weltetec step under the given screen name. Its outcome is read from
     * weltetecEvents in handleMfsState.
     */
    private fun trackConfirmation(model: ConfirmationCallModel, screenName: String) {
        viewModel.makeWeltetecCall(model, screenName)
    }

    /**
     * A result from a pay-button press goes on to validation. Any other result is stored, the
     * payment-type fields are bound with the button disabled and the loaders are cleared. The
     * funds check then either re-enables the button or shows the unable-to-proceed dialog.
     */
    private fun handlePreProcessResult(preprocess: PreProcessResponse, payButtonClicked: Boolean) {
        if (payButtonClicked) {
            submitPreProcessResponse(preprocess, payButtonClicked)
        } else {
            applyPreProcessResponse(preprocess, payButtonClicked)
            updatePayButtonEnabled(preprocess)
        }
    }

    private fun handleSourceAccountState(uiState: ReviewConfirmEvent.SetSelectedSourceAccount) {
        // The new account is stored before branching, so any later preprocess or confirmation call
        // uses it, even in the SAME_ACCOUNT case.
        accountData = uiState.selectedSourceAccountModel.accountModel
        val paymentType = viewModel.getProxyPaymentType()

        when (uiState.selectedSourceAccountModel.sourceAccountState) {
            SourceAccountState.SAME_ACCOUNT -> { /* No-op */
            }

            // A local-currency account is accepted without a new preprocess: the fields are bound
            // for the payment type and the button is enabled.
            SourceAccountState.LCY -> {
                applyFpsPaymentType(paymentType, true)
                setPayButtonEnabled(true)
            }

            // The fields are bound with the button disabled, then the unable-to-proceed dialog
            // appears.
            SourceAccountState.INSUFFICIENT_FUND -> {
                applyFpsPaymentType(paymentType, false)
                showPaymentDialog()
            }

            // For a foreign-currency account the source line is rebound and a preprocess call goes
            // out with isPayButtonClicked false. The transparent loader and the button spinner
            // show in the meantime.
            SourceAccountState.FCY -> {
                bindDestinationReferenceTwo()
                submitPaymentWithLoader(false)
            }
        }
    }

    private fun handlePreProcessState(uiState: ReviewConfirmEvent.SetPreprocessValidationState) {
        // Stores the validated preprocess on the bundle before branching, so later submissions and
        // setUiModel refreshes read this result.
        reviewConfirmBundle?.preProcessBundleModel = uiState.preprocessModel.preprocess

        val controlFlowId = uiState.preprocessModel.preprocess?.controlFlowId
        val paymentPriority = uiState.preprocessModel.preprocess?.paymentPriority
        val formattedBalance = formatAvailableBalance(
            context,
            uiState.preprocessModel.preprocess?.creditDetails?.currencyCode,
            uiState.preprocessModel.preprocess?.creditDetails?.transactionDebitAmount?.toString()
        )

        val proxyPaymentType = viewModel.getProxyPaymentType()

        // Built for every state but used only in the CONFIRMATION branch. transactionAmount is the
        // debit amount formatted with its currency code by formatAvailableBalance.
        val confirmationCallModel = ConfirmationCallModel(
            controlFlowId = controlFlowId,
            paymentPriority = paymentPriority,
            transactionAmount = formattedBalance
        )

        when (uiState.preprocessModel.preprocessState) {
            // The fields are bound with the button disabled, loaders and spinner are cleared
            // according to the event's click flag, and then the dialog is shown.
            PKPayNowPreProcessState.INSUFFICIENT_FUND -> {
                applyFpsPaymentType(proxyPaymentType, false)
                hideLoadingState(uiState.preprocessModel.payButtonClicked)
                showPaymentDialog()
            }

            // Loaders are cleared and an alert with the refreshed FX text is shown. Its primary
            // action restores the loaders and reruns the preprocess with the same click flag, so
            // the flow resumes only once the user accepts.
            PKPayNowPreProcessState.FX_CHANGED -> {
                applyFpsPaymentType(proxyPaymentType, true)
                hideLoadingState(uiState.preprocessModel.payButtonClicked)
                context?.let { ctx ->
                    ctx.showAlertSheet(
                        viewModel.getFxRefreshedErrorData(uiModel.viewUiModel),
                        primaryAction = {
                            updateLoadingState(
                                payButtonClick = true,
                                fullScreenLoaderStatus = FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT
                            )
                            submitPayment(uiState.preprocessModel.payButtonClicked)
                        }
                    )
                }
            }

            // Loaders are left showing here. The Weltetec step starts under the
            // accountProxyTransfersWithTransmit screen name, and handleMfsState settles the
            // loaders.
            PKPayNowPreProcessState.CONFIRMATION -> {
                reviewConfirmBundle?.preProcessBundleModel = uiState.preprocessModel.preprocess
                trackConfirmation(confirmationCallModel, "accountProxyTransfersWithTransmit")
            }

            else -> { /* No-op */
            }
        }
    }

    /**
     * Each error first hides the keyboard, any loader dialog, the overlay and the button spinner,
     * so no loading state stays behind the error UI.
     */
    private fun handleErrorUiState(uiState: ReviewConfirmEvent.Error) {

        val rootView = binding.root
        rootView.hideKeyboard()

        loaderDialog?.hideLoading()
        hideLoadingState(true)
        when (val errorState = uiState.error) {

            is ErrorState.BottomSheetError -> {
                // The primary action of a bottom-sheet error hides the keyboard again and opens
                // home.
                context.showErrorForCode(
                    errorState.errorData,
                    param = object : ErrorCallbacks {
                        override fun onPrimaryAction() {
                            super.onPrimaryAction()
                            binding.root.hideKeyboard()
                            navigator.openHome()
                        }
                    }
                )
            }

            is ErrorState.FullScreenError -> {
                // A full-screen error gets the 'done' label on its header button and a failure
                // analytics state carrying the message. Leaving it opens home.
                viewModel.doNothing()
                val errorData = errorState.errorData
                errorData.headerButtonText = uiModel.viewUiModel?.done
                analytics.trackState(
                    "transactionfailsangbao",
                    viewModel.getTagManagerForError(true, errorData.msg)
                )
                navigator.showError(errorData) {
                    navigator.openHome()
                }
            }

            is ErrorState.InPageBottomSheetError -> {
                // In-page errors cannot be dismissed by tapping outside the sheet, and they get an
                // empty callback object.
                val errorData = errorState.errorData
                errorData.isCancelableOutside = false
                context.showErrorForCode(errorData, param = object : ErrorCallbacks {})
            }

            is ErrorState.GenericUnhandledError -> {
                context.showErrorForCode(errorState.errorData, param = object : ErrorCallbacks {})
            }

            else -> { /* No-op */
            }
        }
    }

    /**
     * Keeps the latest switch value for the confirmation call and shows or hides the nickname
     * field to match.
     */
    private fun onSaveToFavoritesChanged(checked: Boolean?) {
        saveToFavoritesOn = checked
        updateNicknameVisibility(checked)
    }

    /**
     * A null model is ignored and the previous one stays. setupViews must run before updateUI,
     * because bindHeader reads the lateinit views. It also disables the pay button, which only the
     * funds check at the end can enable again.
     */
    private fun setUiModel(payNowReviewConfirmUiModel: PKPayNowReviewConfirmUiModel?) {
        if (payNowReviewConfirmUiModel != null) {
            uiModel = payNowReviewConfirmUiModel
            // Hands the rule model to the layout's data-binding variable.
            binding.baseConfirmReviewAngbao.ruleUiModel = uiModel.ruleUiModel
            setupViews()
            updateMessageEditability()

            uiModel.ruleUiModel?.displayOrderedList?.let { orderedList ->
                applyDisplayOrder(orderedList)
            }

            // Header and field binding need the view text, so a model without viewUiModel only
            // sets up the views and the message editability.
            if (uiModel.viewUiModel != null) {
                updateUI()
            }
            // Re-runs the funds check on a stored preprocess result, so a refresh can enable the
            // button or show the unable-to-proceed dialog again.
            reviewConfirmBundle?.preProcessBundleModel?.let { model ->
                updatePayButtonEnabled(viewModel.mapToPreProcessResponse(model))
            }
        }
    }

    private fun updateUI() {
        bindHeader()
        bindAllFields()
    }

    /**
     * Runs on every setUiModel call, so repeated content loads assign the same views again.
     */
    private fun initViews() {
        headerView = binding.baseConfirmReviewAngbao.headerConfirmReview
        payButton = binding.baseConfirmReviewAngbao.payButton
        transparentOverlayLoading = binding.root.findViewById(R.id.transparent_overlay_loading)
    }

    /**
     * Each content bind leaves the pay button disabled until a later step enables it.
     */
    private fun setupViews() {
        initViews()
        setClickListeners()
        setPayButtonEnabled(false)
    }

    /**
     * setOnClickListener replaces any earlier listener, so repeated setups still leave one handler
     * per control.
     */
    private fun setClickListeners() {
        payButton.setOnClickListener { onNextClicked() }
        headerView.setRightIconOnClickListener { onCancelClicked() }
        headerView.setLeftIconOnClickListener { onBackClicked() }
    }

    private fun applyDisplayOrder(displayOrder: List<String>) {
    }

    // The message field is editable except for UEN and VPA-C payments.
    private fun updateMessageEditability() {
        // UEN and VPAC types, in either currency, pass false to hideWithTextIfAvailable. Every
        // other type, including a null type, passes true.
        val proxyPaymentType = viewModel.getProxyPaymentType()
        val messageView = binding.baseConfirmReviewAngbao.confirmReviewDashboard.message

        when (proxyPaymentType) {
            "UEN_LCY",
            "UEN_FCY",
            "VPAC_LCY",
            "VPAC_FCY" -> messageView.hideWithTextIfAvailable(false)

            else -> messageView.hideWithTextIfAvailable(true)
        }
    }

    private fun showSummary(payNowSummaryBundleModel: PayNowSummaryBundleModel) {
        // Hides the keyboard before leaving for the summary screen.
        binding.root.hideKeyboard()
        navigator.showSummary(payNowSummaryBundleModel)
    }

    private fun showAccountSelection(model: AccountSelectionBundleModel) {
        // A new selection fragment is shown, and its listener sends the chosen account to
        // onAccountSelected.
        val fragment = PKPayNowAccountSelectionFragment.newInstance()
        navigator.showAccountSelection(model, fragment)
        fragment.setSelectionListener(object : AccountCallback {
            override fun onAccount(account: AccountDataModel) {
                onAccountSelected(account)
            }
        })
    }

    private fun showTransmitMessage() {
        // A message is requested only when the rule supplies a placeholder content id; otherwise
        // nothing happens.
        uiModel.ruleUiModel?.messageConfig?.placeholderContentId?.let { msgHelper ->
            showMessage(msgHelper)
        }
    }

    private fun showRopSelection(ropBundleModel: ROPSelectionBundleModel) {
        val fragment = PKROPSelectionFragment.create()
        navigator.showRopSelection(ropBundleModel, fragment)
        // A chosen reason of payment goes to the view model, which repopulates the screen from it.
        fragment.setListener(object : DisplayValuesHandler {
            override fun handle(rop: DisplayValues) {
                viewModel.populateUiOnROPSelection(rop)
            }
        })
    }

    private fun onAccountSelected(accountDataModel: AccountDataModel) {
        // Sends the current account, the chosen one and the destination for validation.
        // handleSourceAccountState acts on the SourceAccountState values SAME_ACCOUNT, LCY,
        // INSUFFICIENT_FUND and FCY.
        viewModel.validateSourceAccountSelectedData(
            accountData,
            accountDataModel,
            reviewConfirmBundle?.amountEntryBundleModel?.destinationAccount
        )
    }

    /**
     * Sets the page title in white and labels the pay button with the sendAngbao text. It needs
     * headerView and payButton from initViews.
     */
    private fun bindHeader() {
        headerView.setHeaderTitleText(uiModel.viewUiModel?.pageTitle)
        headerView.setHeaderTextColor(resources.getColor(R.color.white, null))

        payButton.text = uiModel.viewUiModel?.sendAngbao
    }

    internal fun handleMfsState(uiState: ConfirmationEffect.WeltetecCall) {
        // On success, the confirmation model carried in the effect is submitted. ERROR and CLOSE
        // clear the overlay and the spinner, so the button can be pressed again.
        when (uiState.weltetecModel.mfsState) {
            WeltetecState.SUCCESS -> submitConfirmation(uiState.confirmationCallModel)

            WeltetecState.ERROR,
            WeltetecState.CLOSE,
                -> hideLoadingState(true)
        }
    }

    internal fun handleTransmitState(uiState: ConfirmationEffect.TransmitCall) {
        // Transmit success starts the preprocess with the pay-button flag set. A transmit error
        // only clears the loaders.
        when (uiState.transmitModel.state) {
            TransmitState.SUCCESS -> onTransmitSuccess()

            TransmitState.ERROR -> hideLoadingState(true)
        }
    }

    /**
     * Updates the reason-of-payment widget when it is found, and stores the key on the bundle
     * regardless. A null selection stores null.
     */
    private fun bindReasonOfPayment(rop: DisplayValues?) {
        findViewByName(ConfirmReviewViewConstants.AccountDetails.REASON_OF_PAYMENT.viewName)?.let { view ->
            (view as? WidgetNonRefreshClickableDistributedField)?.apply {
                visibility = View.VISIBLE
                setUiModel(createReasonOfPaymentModel(rop))
            }
        }
        reviewConfirmBundle?.reasonOfPayment = rop?.key
    }

    private fun bindSaveToFavoritesIfSupported() {
        // A null rule counts as unsupported, so the switch stays hidden.
        if (uiModel.ruleUiModel?.isPayNowFavoriteSupported == true) {
            bindSaveToFavorites()
        }
    }

    /**
     * Acts only on a switch widget. It seeds saveToFavoritesOn from the rule default and shows the
     * nickname field when that default is on. When the default is off, the nickname field is left
     * as it was.
     */
    private fun bindSaveToFavorites() {
        val view = findViewByName(ConfirmReviewViewConstants.AccountDetails.SAVE_TO_FAVOURITES.viewName)
        if (view is WidgetNonRefreshSwitchDistributedField) {
            view.visibility = View.VISIBLE
            saveToFavoritesOn = uiModel.ruleUiModel?.isSaveToFavoritesToggleOn
            view.setUiModel(createSaveToFavoritesModel(uiModel.ruleUiModel?.isSaveToFavoritesToggleOn))
            if (uiModel.ruleUiModel?.isSaveToFavoritesToggleOn == true) {
                updateNicknameVisibility(true)
            }
        }
    }

    /**
     * Returns null when the map is null or has no entry for the name.
     */
    private fun findViewByName(viewName: String): View? {
        return viewMap?.get(viewName)
    }

    // -------------------------------------------------------------------------
    // Helper & UI-related Methods
    // -------------------------------------------------------------------------

    private fun bindPayNowState(stateFlow: SharedFlow<ReviewConfirmEvent>) {
        // While no view collector is active, events emitted to the SharedFlow reach this collector
        // only if the flow replays them to new subscribers.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each event type maps to one handler, and events of any other type are ignored.
            stateFlow.collect { event ->
                when (event) {
                    is ReviewConfirmEvent.Error -> handleErrorUiState(event)
                    is ReviewConfirmEvent.SetPreprocessValidationState -> handlePreProcessState(event)
                    is ReviewConfirmEvent.SetSelectedSourceAccount -> handleSourceAccountState(event)
                    is ReviewConfirmEvent.PreProcess ->
                        handlePreProcessResult(event.preprocess, event.isPayButtonClicked)
                    is ReviewConfirmEvent.PayNowScreenReady -> refreshUiModel()
                    is ReviewConfirmEvent.CallRuleMessage -> showTransmitMessage()
                    is ReviewConfirmEvent.ContentLoaded -> setUiModel(event.content)
                    is ReviewConfirmEvent.UpdateMessageEditability -> updateMessageEditability()
                    is ReviewConfirmEvent.SetBillRefUI ->
                        bindBillReferenceField(getBillRefView(), event.billRefDefaultContent)
                    is ReviewConfirmEvent.OpenAccountSelection -> showAccountSelection(event.bundleModel)
                    is ReviewConfirmEvent.OpenROPSelection -> showRopSelection(event.bundleModel)
                    is ReviewConfirmEvent.NavigateToSummaryScreen -> showSummary(event.pkPayNowSummaryBundleModel)
                    is ReviewConfirmEvent.ShowShimmerEvent -> setShimmerVisible(event.isShow)
                    is ReviewConfirmEvent.SetSelectedROP -> bindReasonOfPayment(event.rop)
                    else -> Unit
                }
            }
        }
    }

    /**
     * launchWhenStarted suspends this block while the fragment is below STARTED and resumes it on
     * start. Transmit and Weltetec results are therefore acted on only while the fragment is
     * started.
     */
    private fun bindTransmitWeltetecState(stateFlow: SharedFlow<ConfirmationEffect>) {
        lifecycle.coroutineScope
            .launchWhenStarted {
                stateFlow
                    .collect { event ->
                        when (event) {
                            is ConfirmationEffect.TransmitCall -> handleTransmitState(event)
                            is ConfirmationEffect.WeltetecCall -> handleMfsState(event)
                            else -> Unit
                        }
                    }
            }
    }

    /**
     * Tolerates missing views: the overlay is guarded by isInitialized and the button by
     * getPayButtonView.
     */
    private fun hideLoadingState(payButtonClick: Boolean) {
        if (this::transparentOverlayLoading.isInitialized) {
            transparentOverlayLoading.hideLoading()
        }
        clearPayButtonLoading(payButtonClick)
    }

    private fun getPayButtonView(): CitiButton? = if (this::payButton.isInitialized) payButton else null

    /**
     * Does nothing before initViews has run.
     */
    private fun setPayButtonEnabled(isEnable: Boolean) {
        getPayButtonView()?.isEnabled = isEnable
    }

    /**
     * Both branches end the same way. False goes through showPayButtonLoading, which calls back
     * here with true, so either value leaves the button enabled and showing its spinner.
     */
    private fun setPayButtonLoading(isHandleForPayButton: Boolean) {
        if (isHandleForPayButton) {
            setPayButtonEnabled(true)
            getPayButtonView()?.setLoading(true)
        } else {
            showPayButtonLoading()
        }
    }

    private fun showPayButtonLoading() {
        setPayButtonLoading(true)
    }

    /**
     * Mirrors setPayButtonLoading: false goes through hidePayButtonLoading back to true, so either
     * value stops the spinner and leaves the enabled state alone.
     */
    private fun clearPayButtonLoading(isHandleForPayButton: Boolean) {
        if (isHandleForPayButton) {
            getPayButtonView()?.setLoading(false)
        } else {
            hidePayButtonLoading()
        }
    }

    private fun setShimmerVisible(shouldShow: Boolean) {
        binding.shimmerLayout.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Re-applies the current model. This disables the pay button again, and only the stored
     * preprocess funds check can re-enable it.
     */
    private fun refreshUiModel() {
        setUiModel(uiModel)
    }

    /**
     * Binds the dashboard rows in screen order. The reference-two row gets the source account line
     * here, and the payment-type handling may bind it again later.
     */
    private fun bindAllFields() {
        bindAmount()
        bindDestinationTo()
        bindDestinationReferenceOne()
        bindDestinationReferenceTwo()
        bindMessage()
    }

    private fun onTransmitSuccess() {
        // Transmit success always starts the preprocess as a pay-button press, so its result goes
        // down the validation branch.
        submitPayment(true)
    }

    /**
     * Logs the cancel event and opens home without submitting anything.
     */
    private fun onCancelClicked() {
        analytics.trackEvent(
            "Cancel Button Clicked",
            viewModel.getSecondaryTagManagerModel(true)
        )
        navigator.openHome()
    }

    private fun onBackClicked() {
        // Tells back navigation which page opened this screen. fromPage is null without a bundle.
        navigator.navigateBack(fromPage, activity)
    }

    /**
     * Analytics come first, then the transparent loader and the button spinner, and then the
     * transmit call that starts the pay chain.
     */
    private fun onNextClicked() {
        analytics.trackEvent(
            "angbaoreviewscreennextbuttonclick",
            viewModel.getDefaultTagManagerModel()
        )
        updateLoadingState(
            payButtonClick = true,
            fullScreenLoaderStatus = FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT
        )
        submitTransmit()
    }

    private fun submitPaymentWithLoader(isPayButtonClicked: Boolean) {
        // Shows the loaders, then starts the preprocess with the same click flag.
        updateLoadingState(isPayButtonClicked, FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT)
        submitPayment(isPayButtonClicked)
    }

    /**
     * Sets messageBillRef before the preprocess call. With the validation flag on, the user's bill
     * reference is used, falling back to the destination's number. Otherwise UEN and VPAC types
     * send the destination's bill reference number, and other types send the message text.
     */
    private fun submitPayment(isPayButtonClicked: Boolean) {
        if (isBillAccountNumberValidationEnabled == true) {
            reviewConfirmBundle?.messageBillRef = getBillReferenceInput()
        } else {
            reviewConfirmBundle?.let { bundle ->
                bundle.messageBillRef = when (viewModel.getProxyPaymentType()) {
                    "VPAC_FCY",
                    "VPAC_LCY",
                    "UEN_FCY",
                    "UEN_LCY",
                        -> reviewConfirmBundle
                        ?.amountEntryBundleModel
                        ?.destinationAccount
                        ?.billReferenceNumber

                    else -> messageText
                }
            }
        }
        viewModel.makePreProcessApiCall(
            isPayButtonClicked,
            reviewConfirmBundle,
            accountData
        )
    }

    private fun submitConfirmation(confirmationCallModel: ConfirmationCallModel) {
        // The nickname is read from the field at this moment. It is empty when the view is missing
        // or hidden, even when saveToFavoritesOn is true.
        viewModel.confirmationCall(
            confirmationCallModel,
            accountData,
            saveToFavoritesOn,
            getNicknameInput(),
            reviewConfirmBundle?.amountEntryBundleModel?.destinationAccount
        )
    }

    /**
     * Null when any link is missing. submitPayment compares it with true, so null counts as off.
     */
    private val isBillAccountNumberValidationEnabled: Boolean?
        get() = reviewConfirmBundle?.amountEntryBundleModel?.destinationAccount?.billAccountNumberValidationFlag

    private val fromPage: String?
        get() = reviewConfirmBundle?.fromPage

    /**
     * Reads the live field, and gives an empty string when the field is not visible so hidden text
     * is not sent.
     */
    private val messageText: String
        get() {
            val message = binding.baseConfirmReviewAngbao.confirmReviewDashboard.message
            return if (message.visibility == View.VISIBLE) message.text.toString() else ""
        }

    private fun showPaymentDialog() {
        // Shows the unable-to-proceed sheet built from the view text with no callbacks. Without a
        // context nothing is shown.
        context?.showErrorDialog(viewModel.getUnableToProceedErrorData(uiModel.viewUiModel), null)
    }

    private fun submitTransmit() {
        // The transmit call also gets the destination amount. Without a context the parameter map
        // is null, but the call is still made.
        val transmitConfig = uiModel.ruleUiModel?.transmitConfig
        viewModel.makeTransmitCall(
            transmitConfig,
            buildTransmitMap(transmitConfig),
            reviewConfirmBundle?.amountEntryBundleModel?.destinationAccount?.transactionAmount
        )
    }

    private fun buildTransmitMap(transmitConfig: TransmitConfig?): HashMap<String, Any>? {
        // Adds the current local time, formatted with the pattern yyyy-MM-dd'T'HH:mm:ss, to the
        // parameters the view model builds from the config and the bundle.
        return context?.let {
            viewModel.buildTransmitParams(
                transmitConfig,
                reviewConfirmBundle,
                it.getCurrentDateText("yyyy-MM-dd'T'HH:mm:ss")
            )
        }
    }

    private fun updateLoadingState(
        payButtonClick: Boolean,
        fullScreenLoaderStatus: FullScreenLoaderStatus
    ) {
        // The full-screen loader is shown first, then the pay button spinner.
        showFullScreenLoader(fullScreenLoaderStatus)
        setPayButtonLoading(payButtonClick)
    }

    private fun submitPreProcessResponse(
        preprocess: PreProcessResponse,
        paynowButtonClicked: Boolean
    ) {
        // Sends the new response to the view model with the stored preprocess model, fxInvolved,
        // the account balance and the transfer amount. handlePreProcessState reacts to the
        // INSUFFICIENT_FUND, FX_CHANGED and CONFIRMATION states.
        viewModel.validatePreProcessResponse(
            payButtonClicked = paynowButtonClicked,
            preProcessResponse = preprocess,
            preProcessBundleModel = reviewConfirmBundle?.preProcessBundleModel,
            isFxInvolved = fxInvolved,
            availableBalance = accountData?.availableBalance,
            transferAmount = reviewConfirmBundle?.amountEntryBundleModel?.destinationAccount?.transactionAmount
        )
    }

    private fun hidePayButtonLoading() {
        clearPayButtonLoading(true)
    }

    private fun applyPreProcessResponse(preprocess: PreProcessResponse, paynowButtonClick: Boolean) {
        // Replaces the stored preprocess model with one mapped from this response, so the next
        // validation and setUiModel refresh read the newer data.
        reviewConfirmBundle?.preProcessBundleModel = viewModel.mapToPreProcessBundleModel(
            preprocess
        )
        val proxyPaymentType = viewModel.getProxyPaymentType()
        applyFpsPaymentType(proxyPaymentType, false)
        hideLoadingState(paynowButtonClick)
    }

    private fun updatePayButtonEnabled(preprocess: PreProcessResponse) {
        // Runs after each non-click preprocess result and on each setUiModel call that finds a
        // stored result. When funds fall short, the dialog can therefore appear more than once.
        if (viewModel.hasSufficientFunds(
                preprocess,
                fxInvolved,
                accountData?.availableBalance,
                reviewConfirmBundle?.amountEntryBundleModel?.destinationAccount?.transactionAmount
            )
        ) {
            setPayButtonEnabled(true)
        } else {
            showPaymentDialog()
            setPayButtonEnabled(false)
        }
    }

    private fun showMessage(message: String) {
        // Passes the key to the view model; the fragment does not use a return value here.
        viewModel.getMsgContentFromKey(message)
    }

    private fun loadRemarks() {
        // Asks the view model for the reason-of-payment list when the rule makes remarks
        // selectable.
        viewModel.getReasonOfPaymentList()
    }

    // -------------------------------------------------------------------------
    // ReasonOfPayment Methods
    // -------------------------------------------------------------------------

    private fun createReasonOfPaymentModel(rop: DisplayValues?): WidgetNonRefreshClickableDistributedField.ClickableDistributedFieldUiModel {
        // The row carries the default message label as its title and shows the chosen value in
        // blue. A tap reopens the selection starting from that value.
        return WidgetNonRefreshClickableDistributedField.ClickableDistributedFieldUiModel(
            title = uiModel.viewUiModel?.messageDefault,
            titleVisibility = true,
            description = rop?.value,
            descriptionVisibility = true,
            clickable = true,
            descriptionColor = resources.getColor(R.color.citiBlue, null),
            onClick = { selectRop(rop) }
        )
    }

    private fun selectRop(selectedRop: DisplayValues?) {
        // Nothing opens without a selected key. Null entries are dropped from the rule's list
        // before it is passed on.
        selectedRop?.key?.let {
            viewModel.setROPSelectionBundle(
                it,
                uiModel.ruleUiModel?.ropList?.filterNotNull()
            )
        }
    }

    // -------------------------------------------------------------------------
    // Nickname Methods
    // -------------------------------------------------------------------------

    private val nickNameConfig: FieldConfig?
        get() = uiModel.ruleUiModel?.nickNameConfig

    private fun getNicknameView(): View? {
        // Looked up by name, so it is null while viewMap has no nickname entry.
        return findViewByName(ConfirmReviewViewConstants.AccountDetails.NICKNAME.viewName)
    }

    /**
     * Returns the trimmed nickname only while its edit text is visible. A missing view or a hidden
     * field gives an empty string.
     */
    private fun getNicknameInput(): String {
        val nicknameView = getNicknameView()
        return if (nicknameView != null) {
            val nicknameText = nicknameView.findViewById<EditText>(R.id.edt_description)
            if (nicknameText != null && nicknameText.visibility == View.VISIBLE) {
                val updatedView = getNicknameView()
                updatedView?.findViewById<EditText>(R.id.edt_description)?.text.toString().trim()
            } else ""
        } else ""
    }

    private fun createNicknameModel(defaultContent: String?): WidgetNonRefreshEditableDistributedField.EditableDistributedFieldUiModel {
        // Length and character limits come from the rule's nickname config, and each is null when
        // the rule has none.
        return WidgetNonRefreshEditableDistributedField.EditableDistributedFieldUiModel(
            title = uiModel.viewUiModel?.nickName,
            titleVisibility = true,
            edtDescription = defaultContent,
            edtDescriptionHintColor = resources.getColor(R.color.citiBlue, null),
            edtDescriptionVisibility = true,
            edtDescriptionColor = resources.getColor(R.color.citiBlue, null),
            maxLength = nickNameConfig?.maxLength,
            minLength = nickNameConfig?.minLength,
            validCharSet = nickNameConfig?.validCharSet,
            charSetType = nickNameConfig?.charSetType
        )
    }

    private fun createSaveToFavoritesModel(isSaveToFavoritesChecked: Boolean?): WidgetNonRefreshSwitchDistributedField.SwitchUiModel {
        // The switch starts in the given state, is not disabled, and routes every change to
        // onSaveToFavoritesChanged.
        return WidgetNonRefreshSwitchDistributedField.SwitchUiModel(
            title = uiModel.viewUiModel?.saveToFavorites,
            titleVisibility = true,
            switchViewVisibility = true,
            isSwitchOn = isSaveToFavoritesChecked,
            isSwitchDisabled = false,
            switchChangeAction = { checked: Boolean -> onSaveToFavoritesChanged(checked) },
            visibility = true,
        )
    }

    // -------------------------------------------------------------------------
    // BillReference and Bill View Methods
    // -------------------------------------------------------------------------

    private val billRefNumberConfig: FieldConfig?
        get() = uiModel.ruleUiModel?.billRefNumberConfig

    private fun getBillRefView(): View? {
        return findViewByName(ConfirmReviewViewConstants.AccountDetails.BILL_REF_NUMBER.viewName)
    }

    /**
     * Prefers visible, non-blank user input and otherwise falls back to the destination's stored
     * number. For example, an input of three spaces trims to empty, becomes null, and the
     * destination's billReferenceNumber is returned.
     */
    private fun getBillReferenceInput(): String? {
        val billReferenceView = getBillRefView()
        val billReferenceText = billReferenceView?.findViewById<EditText>(R.id.edt_description)
        val billRefInput = if (billReferenceText != null && billReferenceText.visibility == View.VISIBLE) {
            val updatedView = getBillRefView()
            val inputText = updatedView?.findViewById<EditText>(R.id.edt_description)?.text.toString().trim()
            if (inputText.isNotEmpty()) inputText else null
        } else null

        return billRefInput ?: reviewConfirmBundle?.amountEntryBundleModel?.destinationAccount?.billReferenceNumber
    }

    private val billReferenceDisplay: String?
        get() {
            // Null without a destination account or a context. Otherwise formatDualStringSpaced
            // joins the billRef label and the stored number.
            val destinationAccount =
                reviewConfirmBundle?.amountEntryBundleModel?.destinationAccount ?: return null
            return context?.let {
                it.formatDualStringSpaced(uiModel.viewUiModel?.billRef, destinationAccount.billReferenceNumber)
            }
        }

    private fun bindBillReferenceField(billRefView: View?, defaultContent: String?) {
        // Only an editable widget is shown and bound. The watcher then ties the pay button to what
        // the user types.
        if (billRefView is WidgetNonRefreshEditableDistributedField) {
            billRefView.visibility = View.VISIBLE
            billRefView.setUiModel(createBillRefModel(defaultContent))
            addBillRefTextWatcher(getBillRefView()?.findViewById(R.id.edt_description))
        }
    }

    private fun createBillRefModel(defaultContent: String?): WidgetNonRefreshEditableDistributedField.EditableDistributedFieldUiModel {
        return WidgetNonRefreshEditableDistributedField.EditableDistributedFieldUiModel(
            title = uiModel.viewUiModel?.billRefNumber,
            titleVisibility = true,
            edtDescription = defaultContent,
            edtDescriptionHintColor = resources.getColor(R.color.citiBlue, null),
            edtDescriptionVisibility = true,
            edtDescriptionColor = resources.getColor(R.color.citiBlue, null),
            maxLength = billRefNumberConfig?.maxLength,
            minLength = billRefNumberConfig?.minLength,
            validCharSet = billRefNumberConfig?.validCharSet,
            charSetType = billRefNumberConfig?.charSetType
        )
    }

    private fun addBillRefTextWatcher(billRefEditText: EditText?) {
        billRefEditText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                // After each edit the button is enabled only when the config marks the field
                // mandatory and the text is at least minLength long. For example, with minLength
                // 5, four characters disable it and a fifth enables it.
                override fun afterTextChanged(editable: Editable) {
                    if (billRefNumberConfig?.isMandatory == true &&
                        editable.length >= billRefNumberConfig?.minLength!!
                    ) {
                        setPayButtonEnabled(true)
                    } else {
                        setPayButtonEnabled(false)
                    }
                }
            }
        )
    }

    // -------------------------------------------------------------------------
    // Account and Favorite Payee Methods
    // -------------------------------------------------------------------------

    private val amountDisplay: String?
        get() = reviewConfirmBundle?.let { bundle ->
            context?.let {
                // formatTwoStringsWithSpace joins the formatted amount and the destination amount,
                // both chosen according to fxInvolved. The result is null without a bundle or a
                // context.
                formatTwoStringsWithSpace(
                    it,
                    viewModel.getFormattedAmount(bundle, fxInvolved),
                    viewModel.getDestinationAmount(bundle, fxInvolved)
                )
            }
        }

    private val sourceAccountDisplay: String?
        get() {
            // Null until an account is known. Otherwise formatAccountInfo formats the account
            // name, the masked symbol and the display number together.
            return accountData?.let {
                formatAccountInfo(
                    context,
                    it.accountName,
                    uiModel.viewUiModel?.maskedSymbol,
                    it.displaySourceAccountNumber
                )
            }
        }

    // Payee line shown under the amount; its format depends on the proxy type, the
    // transfer flow and whether the payee is a saved favourite.
    private val favoritePayeeDisplay: String?
        get() {
            // Three branches: favourites enabled and the payee is a favourite, favourites enabled
            // but not a favourite, and favourites disabled. Paths that do not return inside them
            // fall through to the identifier-and-id line at the end.
            val isSaveFavoritePayeeEnabled = uiModel.ruleUiModel?.isSaveFavoritePayeeEnabled == true
            if (isSaveFavoritePayeeEnabled &&
                reviewConfirmBundle?.amountEntryBundleModel?.transactionBundleModel?.isFavoritePayee == true
            ) {
                val destinationAccount = reviewConfirmBundle?.amountEntryBundleModel?.destinationAccount
                if (destinationAccount != null) {
                    // A favourite without a proxy type shows its raw proxy id.
                    if (destinationAccount.proxyAccountTypeId.isNullOrEmpty()) {
                        return destinationAccount.proxyAccountId
                    }
                    // A UEN favourite shows its id joined with the contact name. Other types first
                    // pass the id to formatMaskedAccountName with 4, and a null id becomes an
                    // empty string.
                    if (destinationAccount.proxyAccountTypeId == ProxyType.PROXY_TYPE_UEN.code) {
                        val ctx = context
                        if (ctx != null) {
                            return joinWithPipe(
                                ctx,
                                destinationAccount.proxyAccountId,
                                destinationAccount.localContactName
                            )
                        }
                    } else {
                        val ctx = context
                        if (ctx != null) {
                            val maskedProxyId = ctx.formatMaskedAccountName(
                                                                destinationAccount.proxyAccountId ?: "",
                                4,
                                uiModel.viewUiModel?.maskedSymbol
                            )
                            return joinWithPipe(ctx, maskedProxyId, destinationAccount.localContactName)
                        }
                    }
                }
            } else if (isSaveFavoritePayeeEnabled) {
                val destinationAccount = reviewConfirmBundle?.amountEntryBundleModel?.destinationAccount
                if (destinationAccount != null) {
                    // Non-favourite lines depend on the proxy type. UEN gets the uen label before
                    // its id, VPA_C shows the raw id, and unlisted types are masked with 4.
                    when (destinationAccount.proxyAccountTypeId) {
                        ProxyType.PROXY_TYPE_UEN.code -> return context?.let {
                            it.formatDualStringSpaced(uiModel.viewUiModel?.uen, destinationAccount.proxyAccountId)
                        }

                        ProxyType.PROXY_TYPE_MOBILE.code -> {
                            // For scan-and-pay, a mobile payee shows the proxy identifier label
                            // with the id instead of the contact name.
                            if (reviewConfirmBundle?.amountEntryBundleModel?.transactionBundleModel?.transferFlow == "SCAN_AND_PAY") {
                                return context?.let {
                                    joinWithPipe(
                                        it,
                                        viewModel.getProxyIdentifier(
                                            uiModel.viewUiModel,
                                            reviewConfirmBundle?.amountEntryBundleModel?.destinationAccount?.proxyAccountTypeId
                                        ),
                                        reviewConfirmBundle?.amountEntryBundleModel?.destinationAccount?.proxyAccountId
                                    )
                                }
                            }
                            return context?.let {
                                joinWithPipe(it, destinationAccount.proxyAccountId, destinationAccount.localContactName)
                            }
                        }

                        // VPA_R shows the raw id for scan-and-pay. Otherwise it is passed to
                        // formatMaskedAccountName with 9.
                        ProxyType.PROXY_TYPE_VPA_R.code -> {
                            if (reviewConfirmBundle?.amountEntryBundleModel?.transactionBundleModel?.transferFlow == "SCAN_AND_PAY") {
                                return destinationAccount.proxyAccountId
                            }
                            return context?.let {
                                it.formatMaskedAccountName(
                                                                        destinationAccount.proxyAccountId ?: "",
                                    9,
                                    uiModel.viewUiModel?.maskedSymbol
                                )
                            }
                        }

                        ProxyType.PROXY_TYPE_VPA_C.code -> return destinationAccount.proxyAccountId

                        ProxyType.PROXY_TYPE_NRIC.code -> {
                            if (reviewConfirmBundle?.amountEntryBundleModel?.transactionBundleModel?.transferFlow == "SCAN_AND_PAY") {
                                destinationAccount.proxyAccountId
                            } else {
                                context?.let {
                                    return it.formatMaskedAccountName(
                                                                                destinationAccount.proxyAccountId ?: "",
                                        4,
                                        uiModel.viewUiModel?.maskedSymbol
                                    )
                                }
                            }
                        }

                        else -> {
                            context?.let {
                                return it.formatMaskedAccountName(
                                                                        destinationAccount.proxyAccountId ?: "",
                                    4,
                                    uiModel.viewUiModel?.maskedSymbol
                                )
                            }
                        }
                    }
                }
            } else {
                // With favourites disabled, only UEN and mobile get formatted lines. Other types
                // show the raw id when a context exists, and null otherwise.
                val destinationAccount = reviewConfirmBundle?.amountEntryBundleModel?.destinationAccount
                if (destinationAccount != null) {
                    return when (destinationAccount.proxyAccountTypeId) {
                        ProxyType.PROXY_TYPE_UEN.code -> context?.let {
                            it.formatDualStringSpaced(uiModel.viewUiModel?.uen, destinationAccount.proxyAccountId)
                        }

                        ProxyType.PROXY_TYPE_MOBILE.code -> context?.let {
                            joinWithPipe(it, destinationAccount.proxyAccountId, destinationAccount.localContactName)
                        }

                        else -> if (context != null) destinationAccount.proxyAccountId else null
                    }
                }
            }
            // Fallback for paths that did not return: the proxy identifier for the type joined
            // with the proxy id, or null without a context.
            return context?.let {
                joinWithPipe(
                    it,
                    viewModel.getProxyIdentifier(
                        uiModel.viewUiModel,
                        reviewConfirmBundle?.amountEntryBundleModel?.destinationAccount?.proxyAccountTypeId
                    ),
                    reviewConfirmBundle?.amountEntryBundleModel?.destinationAccount?.proxyAccountId
                )
            }
        }

    /**
     * Read-only centred row with only a title, drawn in the lighter black colour.
     */
    private fun createReadOnlyModel(value: String?): WidgetNonRefreshNonEditableCenteredField.UiModel {
        return WidgetNonRefreshNonEditableCenteredField.UiModel(
            title = value,
            titleVisibility = true,
            titleColor = resources.getColor(R.color.lighterBlack, null)
        )
    }

    /**
     * The nickname description is limited to one line when isCasNickNameMappingEnabled is true,
     * and is otherwise unlimited.
     */
    private fun createToFieldModel(): WidgetNonRefreshNonEditableCenteredField.UiModel {
        return WidgetNonRefreshNonEditableCenteredField.UiModel(
            title = uiModel.viewUiModel?.to,
            titleVisibility = true,
            titleColor = resources.getColor(R.color.lighterBlack, null),
            description = reviewConfirmBundle?.amountEntryBundleModel?.destinationAccount?.nickName,
            descriptionVisibility = true,
            descriptionColor = resources.getColor(R.color.lighterBlack, null),
            descriptionSize = resources.getDimension(R.dimen.size18sp).toInt(),
            descriptionTypeface = context?.let { ResourcesCompat.getFont(it, R.font.interstateregular) },
            descriptionMaxLine = if (uiModel.ruleUiModel?.isCasNickNameMappingEnabled == true) 1 else Int.MAX_VALUE
        )
    }

    /**
     * Mobile, VPAR and NRIC types set fxInvolved from their FCY or LCY suffix, bind the source
     * line and optional favourites, then load remarks or the transmit message. VPAC and UEN bind
     * the bill reference and the source line. For every type, including unknown and null, the pay
     * button ends in the requested state.
     */
    private fun applyFpsPaymentType(fpsPaymentType: String?, isPayButtonEnabled: Boolean) {
        when (fpsPaymentType) {
            "MOBILE_FCY", "VPAR_FCY", "NRIC_FCY" -> {
                fxInvolved = true
                bindDestinationReferenceTwo()
                bindSaveToFavoritesIfSupported()
                if (uiModel.ruleUiModel?.isEnhancePayNowRemarksAsSelectable == true) {
                    loadRemarks()
                } else {
                    showTransmitMessage()
                }
            }

            "MOBILE_LCY", "VPAR_LCY", "NRIC_LCY" -> {
                fxInvolved = false
                bindDestinationReferenceTwo()
                bindSaveToFavoritesIfSupported()
                if (uiModel.ruleUiModel?.isEnhancePayNowRemarksAsSelectable == true) {
                    loadRemarks()
                } else {
                    showTransmitMessage()
                }
            }

            "VPAC_FCY", "VPAC_LCY", "UEN_FCY", "UEN_LCY" -> {
                bindBillReferenceDisplay()
                bindDestinationReferenceTwo()
                bindSaveToFavoritesIfSupported()
            }

            else -> { /* No-op */
            }
        }
        setPayButtonEnabled(isPayButtonEnabled)
    }

    /**
     * The semi-transparent status shows the overlay in blue over a transparent colour, and the
     * transparent status uses the overlay's own style. Neither does anything before initViews.
     */
    private fun showFullScreenLoader(status: FullScreenLoaderStatus) {
        when (status) {
            FullScreenLoaderStatus.FULLSCREEN_SEMI_TRANSPARENT_LOADER -> {
                if (this::transparentOverlayLoading.isInitialized) {
                    transparentOverlayLoading.showLoading(
                        resources.getColor(R.color.blue, null),
                        resources.getColor(R.color.transparent, null)
                    )
                }
            }

            FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT -> {
                if (this::transparentOverlayLoading.isInitialized) {
                    transparentOverlayLoading.showTransparentLoading()
                }
            }
            // The other cases are no-ops.
            else -> Unit
        }
    }

}
