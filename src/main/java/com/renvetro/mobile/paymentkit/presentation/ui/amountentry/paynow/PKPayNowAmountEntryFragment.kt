/*
 * Runs the amount-entry screen of a pay-now transfer. It reads the entry bundle from the fragment
 * arguments, observes the view model's UI model and events, and sets up one of two inputs. One is
 * a single local-currency input. The other is a sender/receiver pair, used when the source and
 * destination currencies differ. The fragment-level fields `sourceAccount`, `amountEntryBundle`
 * and `amountSelectionType` are shared by all the helpers, so `updateSourceAccount` must run
 * before the amount input, separators or decimal counts are used. Typed amounts go to the view
 * model for validation. Pressing Next writes the amount back into the bundle and hands it on for
 * review and confirmation, while error events are routed to inline, sheet or full-screen displays.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow

import analytics2.AnalyticsTracker
import analytics2.AnalyticsTrackerImpl
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import account.AccountCallback
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitFragmentPaynowAmountEntryBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.extensions.formatAvailableBalance
import com.renvetro.mobile.paymentkit.common.extensions.applyLoaderStatus
import com.renvetro.mobile.paymentkit.common.extensions.formatAccountInfo
import com.renvetro.mobile.paymentkit.common.extensions.formatAmountWithConfig
import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import com.renvetro.mobile.paymentkit.common.extensions.isNumeric
import com.renvetro.mobile.paymentkit.common.extensions.showAlertSheet
import com.renvetro.mobile.paymentkit.common.extensions.showErrorForCode
import com.renvetro.mobile.paymentkit.common.extensions.toggleKeyboardVisibility
import com.renvetro.mobile.paymentkit.common.extensions.parseAmount
import com.renvetro.mobile.paymentkit.common.extensions.parseAmountOrNull
import com.renvetro.mobile.paymentkit.common.extensions.buildManageLimit
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import com.renvetro.mobile.paymentkit.common.utils.constants.FullScreenLoaderStatus
import com.renvetro.mobile.paymentkit.common.utils.constants.InlineErrorIdentifier
import com.renvetro.mobile.paymentkit.domain.model.data.ThousandDecimalSeparator
import com.renvetro.mobile.paymentkit.domain.model.response.DailyTransferLimitResponse
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.paynow.PKPayNowAccountSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.PayNowAmountEntryUiModel
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshAmountEntryHeader
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navigation2.DashboardView
import app.payment.navigation.PayNowFlowCoordinator
import app.payment.navigation.PayNowFlowNavigator
import app.analytics2.AnalyticsTracker as QuaviTro
import app.sip.state.PayNowEvent

/**
 * PayNow amount entry fragment using the reusable non-refresh UI widget.
 */
class PKPayNowAmountEntryFragment : PaymentBaseFragment<PKPayNowAmountEntryViewModel, KitFragmentPaynowAmountEntryBinding>(
    R.layout.kit_fragment_paynow_amount_entry,
    PKPayNowAmountEntryViewModel::class.java
) {

    /**
     * Field-injected, so it is only usable after injection; the lazy `analytics` tracker wraps it.
     */
    @Inject
    lateinit var quaviTro: QuaviTro

    /**
     * Field-injected navigation host that the lazy `router` wraps.
     */
    @Inject
    lateinit var navigationController: DashboardView

    /**
     * Set from the "amount_entry_data" argument in onViewCreated. It stays null when that argument
     * is missing or not of the expected type, and every reader guards against that.
     */
    internal var amountEntryBundle: PayNowAmountEntryBundleModel? = null
    /**
     * Held for account-selection state; none of this fragment's methods read it.
     */
    internal var accountSelectionUiModel: AccountSelectionUiModel? = null
    /**
     * Passed as-is to setReviewConfirmBundle when the user continues.
     */
    internal var preProcessResponse: PreProcessResponse? = null
    /**
     * Balance of the chosen source account, falling back to 0.0 when the account reports none. It
     * is handed to validation for sender-side amounts.
     */
    internal var availableBalance: Double = 0.0
    /**
     * Found by id in onViewCreated. It is null until then, so calls on it use safe access.
     */
    internal var loader: CitiFullScreenLoader? = null
    /**
     * Currently chosen account. `getSourceCurrency`, `isFxInvolved`, `getSeparator` and
     * `getDecimalCount` all derive from it, so it must be set before the input is configured.
     */
    internal var sourceAccount: AccountDataModel? = null
    /**
     * Guards the error sheets: they are shown only while this is null or not showing.
     */
    private var bottomSheet: CitiBottomSheet? = null
    /**
     * Which input is active. It is null until setupAmountInput runs. It ends as
     * RECEIVER_INPUT_TYPE_FX for cross-currency transfers and as SINGLE_INPUT_TYPE otherwise.
     */
    internal var amountSelectionType: AmountSelectionType? = null
    /**
     * Lazy because `navigationController` is a lateinit injected field. Building the coordinator
     * during construction would read it before injection.
     */
    val router: PayNowFlowNavigator by lazy { PayNowFlowCoordinator(navigationController) }
    /**
     * Starts as an empty model and is replaced by each emission of the view model's `uiModel`
     * flow.
     */
    internal var uiModel: PayNowAmountEntryUiModel? = PayNowAmountEntryUiModel()
    /**
     * Replaced by the bundle's list in onViewCreated. An absent list is treated as empty by its
     * readers.
     */
    private var sourceAccountList: List<AccountDataModel>? = mutableListOf()
    /**
     * Kept across continues; onContinue only sets its `amountEntryBundleModel`.
     */
    private var reviewConfirmBundle: PayNowReviewConfirmBundleModel = PayNowReviewConfirmBundleModel()
    /**
     * One mutable header model shared by bindHeaderData and updateSourceAccount. Each pushes the
     * whole object to the header, so fields set by one path survive the other's update.
     */
    private val headerUiModel: WidgetNonRefreshAmountEntryHeader.UiModel = WidgetNonRefreshAmountEntryHeader.UiModel()

    /**
     * This is lazy for the same reason: quaviTro is injected after construction.
     */
    private val analytics: AnalyticsTracker by lazy {
        AnalyticsTrackerImpl(this@PKPayNowAmountEntryFragment.quaviTro)
    }

    /**
     * Extends the base entry hook by loading the screen content on the IO dispatcher, off the main
     * thread.
     */
    override fun setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter()
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.setUpContent()
        }
    }

    /**
     * Sets the window to resize for the soft keyboard, so the layout shrinks instead of being
     * covered while the user types an amount.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onFragmentResumed() {
        super.onFragmentResumed()
    }

    /**
     * Order matters here. The bundle must be read before the transaction bundle is handed to the
     * view model and before the observers start, since later steps read `amountEntryBundle` and
     * `sourceAccountList`.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // On API 33 and above, the typed getParcelable overload is used. Older versions fall
            // back to the untyped call with a safe cast, which yields null for a wrong type.
            amountEntryBundle = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "amount_entry_data",
                    PayNowAmountEntryBundleModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("amount_entry_data") as? PayNowAmountEntryBundleModel
            }
        }
        sourceAccountList = amountEntryBundle?.sourceAccountList
        loader = binding.root.findViewById(R.id.transparent_overlay_loading)
        viewModel.setTransactionBundle(amountEntryBundle?.transactionBundleModel)
        // Event collection is tied to the view lifecycle's scope, so it stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { BindStateCollection(viewModel.events, this@PKPayNowAmountEntryFragment)(this) }
        observeViewModel()
        // Input observers are launched in the same view-lifecycle scope.
        viewLifecycleOwner.lifecycleScope.InputObserversLauncher(this)
        bindClickListeners()
        // Records the screen state once per view creation.
        analytics.trackState("pay_now_enter_amount", viewModel.createExistingPayeeTagModel())
    }


    /**
     * Prefilled amount from the bundle. The 0.0 fallback makes applyInitialAmount skip prefilling.
     */
    private fun getTransactionAmount(): Double = amountEntryBundle?.destinationAccount?.transactionAmount ?: 0.0


    /**
     * Parses the text of whichever input the type names, using that input's currency separators.
     * Sender and single inputs use the source currency and the receiver input uses the destination
     * currency. It returns null when the text doesn't parse, or when the single input has no text.
     */
    private fun readAmountInput(identifier: AmountSelectionType): Double? {
       return when (identifier) {
            AmountSelectionType.SENDER_INPUT_TYPE_FX -> binding.kitWidgetNonRefreshAmountInput.getSenderAmount().parseAmountOrNull(
                getSeparator(identifier).decimalSeparator,
                getSeparator(identifier).thousandSeparator
            )

            AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> binding.kitWidgetNonRefreshAmountInput.getReceiverAmount().parseAmountOrNull(
                getSeparator(identifier).decimalSeparator,
                getSeparator(identifier).thousandSeparator
            )

            AmountSelectionType.SINGLE_INPUT_TYPE -> binding.kitWidgetNonRefreshLcyAmountInput.amount?.parseAmountOrNull(
                getSeparator(identifier).decimalSeparator,
                getSeparator(identifier).thousandSeparator
            )
        }
    }

    /**
     * Always reads the sending side, unlike readAmountInput. For the receiver type it returns the
     * sender field's amount, which validateAndSubmitAmount passes to the view model alongside the
     * value being checked.
     */
    private fun getSourceAmount(identifier: AmountSelectionType): Double? {
        return when (identifier) {
            AmountSelectionType.SINGLE_INPUT_TYPE -> binding.kitWidgetNonRefreshLcyAmountInput.amount?.parseAmountOrNull(
                getSeparator(identifier).decimalSeparator,
                getSeparator(identifier).thousandSeparator
            )

            else -> binding.kitWidgetNonRefreshAmountInput.getSenderAmount().parseAmountOrNull(
                getSeparator(identifier).decimalSeparator,
                getSeparator(identifier).thousandSeparator
            )
        }
    }


    /**
     * Wires the header back arrow, the close icon (which tracks a cancel event and returns to
     * landing), the Next button and the account drop-down.
     */
    private fun bindClickListeners() {
        binding.kitWidgetNonRefreshHeaderAccount.getHeaderLeftActionIcon().setOnClickListener {
            router.navigateBack(activity)
        }
        binding.kitWidgetNonRefreshHeaderAccount.getHeaderRightActionIcon().setOnClickListener {
            analytics.trackEvent("Cancel Button Clicked", viewModel.createCancelTagModel())
            router.showLanding()
        }
        binding.kitWidgetNonRefreshNextArrowButton.setNextButtonClicklistener {
            // The fraud alert has to be acknowledged before the transfer continues
            if (viewModel.isAmountValid(amountSelectionType?.let { readAmountInput(it) })) {
                // Alert texts come from the current UI model. Each may be null if the model has
                // not been emitted yet.
                val errorData = ErrorData(
                    uiModel?.amountEntryViewUiModel?.fraudAlertTitle,
                    uiModel?.amountEntryViewUiModel?.fraudAlertMsg,
                    positiveButton = uiModel?.amountEntryViewUiModel?.fraudAlertAcknowledge,
                    negativeButton = uiModel?.amountEntryViewUiModel?.fraudAlertCancel
                )
                // With no context the sheet isn't shown, and onContinue is not called from this
                // branch.
                context?.let {
                    it.showAlertSheet(errorData, primaryAction = {
                        onContinue()
                    })
                }
            } else {
                // Continues straight away when the view model does not flag the amount.
                onContinue()
            }
        }

        // Asks the view model to build the account-selection bundle. Navigation happens when
        // showAccountSelection is called back.
        binding.kitWidgetNonRefreshHeaderAccount.getHeaderView().setDropDownActionIconOnClickListener {
            showSourceAccounts()
        }
    }

    /**
     * Re-run on every UI model emission. It writes the labels into the header and FX input but
     * leaves account number and balance label to updateSourceAccount.
     */
    internal fun bindHeaderData() {
        uiModel?.let { currentState ->
            with(binding.kitWidgetNonRefreshHeaderAccount) {
                this.setHeaderTitleText(currentState.amountEntryViewUiModel?.fromAccount)
                headerUiModel.availableBalanceText = currentState.amountEntryViewUiModel?.fromAccountAvblBalance
                // Pushes the shared header model so the new balance text appears together with the
                // fields set elsewhere.
                this@PKPayNowAmountEntryFragment.binding.kitWidgetNonRefreshHeaderAccount.setUiModel(headerUiModel)
                this.setHeaderRightActionIcon(R.drawable.pk_ic_close)
            }
            with(binding.kitWidgetNonRefreshAmountInput) {
                this.setSenderTitle(currentState.amountEntryViewUiModel?.amtSend)
                this.setReceiverTitle(currentState.amountEntryViewUiModel?.amtReceive)
            }
        }

    }

    /**
     * Binds labels, lets the view model choose the default source account, sets the receiver's
     * country from the destination currency code, and turns on the drop-down only when there is
     * more than one account.
     */
    internal fun setupViews() {
        bindHeaderData()
        loadSourceAccounts()
        amountEntryBundle?.let { bundle ->
            binding.kitWidgetNonRefreshAmountInput.setReceiverCountry(bundle.destinationAccount?.currencyCode)
        }
        binding.kitWidgetNonRefreshHeaderAccount.setHeaderDropDownMode(
            hasMultipleAccounts()
        )
    }

    /**
     * Rebuilds the input for the current source account. Each field gets the separators, decimal
     * count, currency and max length of its own currency and is then cleared. The bundle amount is
     * prefilled last, so a switch of account resets whatever was typed.
     */
    private fun setupAmountInput() {
        binding.root.hideKeyboard()

        val isFX = isFxInvolved()

        with(binding) {
            // Cross-currency transfer: both sender and receiver fields are configured.
            if (isFX) {
                val senderInputIdentifier = AmountSelectionType.SENDER_INPUT_TYPE_FX
                kitWidgetNonRefreshAmountInput.setSenderThousandSeparator(getSeparator(senderInputIdentifier).thousandSeparator)
                kitWidgetNonRefreshAmountInput.setSenderDecimalMarker(getSeparator(senderInputIdentifier).decimalSeparator)
                kitWidgetNonRefreshAmountInput.setSenderDecimalCount(getDecimalCount(senderInputIdentifier))
                kitWidgetNonRefreshAmountInput.setSenderCurrencyCode(getSourceCurrency())
                kitWidgetNonRefreshAmountInput.setSenderAmountMaxLength(viewModel.getAmountMaxLength())
                kitWidgetNonRefreshAmountInput.clearSenderAmount()


               val receiverInputIdentifier =
                     AmountSelectionType.RECEIVER_INPUT_TYPE_FX
                // The receiver field is the active input in FX mode. This type is then used for
                // reading on Next, prefill and limit separators.
                this@PKPayNowAmountEntryFragment.amountSelectionType = receiverInputIdentifier

                kitWidgetNonRefreshAmountInput.setRecieverThousandSeparator(getSeparator(receiverInputIdentifier).thousandSeparator)
                kitWidgetNonRefreshAmountInput.setRecieverDecimalMarker(getSeparator(receiverInputIdentifier).decimalSeparator)
                kitWidgetNonRefreshAmountInput.setRecieverDecimalCount(getDecimalCount(receiverInputIdentifier))
                kitWidgetNonRefreshAmountInput.setReceiverCurrencyCode(getTransferCurrency())
                kitWidgetNonRefreshAmountInput.setReceiverAmountMaxLength(viewModel.getAmountMaxLength())
                kitWidgetNonRefreshAmountInput.clearReceiverAmount()

                // Called with no arguments, so the final branch of updateFxRate runs and passes
                // nulls to setFXRate.
                updateFxRate()
            } else {
                val singleInputIdentifier = AmountSelectionType.SINGLE_INPUT_TYPE

                this@PKPayNowAmountEntryFragment.amountSelectionType = singleInputIdentifier
                kitWidgetNonRefreshLcyAmountInput.thousandSeparator = getSeparator(singleInputIdentifier).thousandSeparator
                kitWidgetNonRefreshLcyAmountInput.decimalMarker = getSeparator(singleInputIdentifier).decimalSeparator
                kitWidgetNonRefreshLcyAmountInput.decimalCount = getDecimalCount(singleInputIdentifier)
                // In single mode the currency is the view model's default, while separators and
                // decimals still follow the source account's currency.
                kitWidgetNonRefreshLcyAmountInput.currency = viewModel.getDefaultCurrencyCode()
                kitWidgetNonRefreshLcyAmountInput.setAmountMaxLength(viewModel.getAmountMaxLength())
                kitWidgetNonRefreshLcyAmountInput.clearAmount()


            }
            // Prefill runs after the clear calls above so the bundle amount isn't wiped.
            amountSelectionType?.let { applyInitialAmount(it) }
            hideErrors()
            loader?.setLoaderVisible(false)
            // Next stays disabled until later validation enables it.
            setNextEnabled(false)
        }
    }

    /**
     * A null account is ignored. Otherwise the account is stored first, because every currency
     * lookup below and in setupAmountInput reads `sourceAccount`.
     */
    internal fun updateSourceAccount(account: AccountDataModel?) {
        account ?: return

        sourceAccount = account

        val displayAcctNumber = formatAccountInfo(
            context,
            account.productName,
            uiModel?.amountEntryViewUiModel?.maskedSymbol,
            account.displaySourceAccountNumber
        )

        // The balance is formatted with the UI model's rule settings and the account's currency.
        // The result is used as the header's balance label.
        val currencySymbol = formatAvailableBalance(
            context,
            viewModel.resolveCurrencyCode(account.sourceAccountCurrencyCode),
            account.availableBalance.formatAmountWithConfig(
                uiModel?.amountEntryRuleUiModel?.decimalMarker,
                uiModel?.amountEntryRuleUiModel?.thousandSeparator,
                account.sourceAccountCurrencyCode,
                uiModel?.amountEntryRuleUiModel?.currencyConfig
            )
        )

        availableBalance = account.availableBalance ?: 0.0

        headerUiModel.accountNumberText = displayAcctNumber
        headerUiModel.availableBalanceLabelText = currencySymbol
        binding.kitWidgetNonRefreshHeaderAccount.setUiModel(headerUiModel)
        // Shows the FX pair or the single input depending on the new account's currency against
        // the destination.
        updateFxVisibility(isFxInvolved())

        setupAmountInput()
    }

    /**
     * Builds the limit widget's model with the single-input separators and decimal count, which
     * come from the source currency, plus the three remaining-limit labels. With no context
     * nothing is shown.
     */
    internal fun showTransferLimit(response: DailyTransferLimitResponse) {
        val limitUiModel = context?.buildManageLimit(
            response,
            "PAY_NOW",
            getSeparator(AmountSelectionType.SINGLE_INPUT_TYPE).decimalSeparator,
            getSeparator(AmountSelectionType.SINGLE_INPUT_TYPE).thousandSeparator,
            getDecimalCount(AmountSelectionType.SINGLE_INPUT_TYPE),
            uiModel?.amountEntryViewUiModel?.remainingTransferLimit,
            uiModel?.amountEntryViewUiModel?.remainingFASTTransferLimit,
            uiModel?.amountEntryViewUiModel?.remainingPayNowTransferLimit,
            localCurrency = viewModel.getDefaultCurrencyCode()
        )

        if (limitUiModel != null) {
            // The "manage limit" text is underlined across its whole length, from 0 to length.
            val spannedText = SpannableString(uiModel?.amountEntryViewUiModel?.manageLimit).apply {
                setSpan(
                    UnderlineSpan(),
                    0,
                    this.length,
                    0
                )
            }
            limitUiModel.firstLineText = spannedText
            limitUiModel.viewOrEditVisibility = true
            // Tapping view/edit goes through openManageLimit, which returns to the landing screen.
            limitUiModel.viewOrEditAction = {
                openManageLimit()
            }
            binding.kitWidgetManageLimit.let {
                it.visibility = View.VISIBLE
                it.setUiModel(limitUiModel)
            }
        }

    }

    /**
     * Exactly one amount widget is visible: the FX pair when the flag is true, otherwise the
     * single input, including when the flag is null.
     */
    private fun updateFxVisibility(isFxInvolved: Boolean?) {
        if (isFxInvolved == true) {
            binding.kitWidgetNonRefreshLcyAmountInput.visibility = View.GONE
            binding.kitWidgetNonRefreshAmountInput.visibility = View.VISIBLE
        } else {
            binding.kitWidgetNonRefreshAmountInput.visibility = View.GONE
            binding.kitWidgetNonRefreshLcyAmountInput.visibility = View.VISIBLE
        }
        binding.kitWidgetNonRefreshHeaderAccount.setLeftActionIconVisible(true)
        binding.kitWidgetNonRefreshHeaderAccount.setRightActionIconVisible(true)
    }

    internal fun setNextEnabled(isEnable: Boolean) {
        binding.kitWidgetNonRefreshNextArrowButton.isEnabled = isEnable
    }


    /**
     * Shows the full-screen loader and the button's in-progress state, then writes the typed
     * amount into the bundle before building the review bundle. The view model is only called when
     * both the bundle and the account are present.
     */
    private fun onContinue() {
        loader?.setLoaderVisible(true)
        setLoading(true)
        amountSelectionType?.let { updateTransactionAmount(it) }
        val bundle = amountEntryBundle
        val account = sourceAccount
        if (bundle != null && account != null) {
            reviewConfirmBundle.amountEntryBundleModel = bundle
            viewModel.setReviewConfirmBundle(bundle, preProcessResponse, account, isFxInvolved())
        }
    }

    private fun showSourceAccounts() {
        viewModel.setAccountSelectionBundle(sourceAccount, sourceAccountList.orEmpty())
    }

    /**
     * Called with the finished review bundle to move on to the review screen.
     */
    fun submitReviewConfirm(reviewConfirmBundleModel: PayNowReviewConfirmBundleModel) {
        router.showReviewConfirm(reviewConfirmBundleModel)
    }

    /**
     * Navigates to a new account-selection screen. A picked account goes back through the view
     * model, which drives updateSourceAccount.
     */
    internal fun showAccountSelection(accountSelectionBundleModel: AccountSelectionBundleModel) {
        val fragment = PKPayNowAccountSelectionFragment.newInstance()
        router.showAccountSelection(accountSelectionBundleModel, fragment)
        fragment.setSelectionListener(object : AccountCallback {
            override fun onAccount(account: AccountDataModel) {
                viewModel.setSelectedAccount(account)
            }
        })
    }

    /**
     * Copies the parsed input into the destination account, which becomes null if the text doesn't
     * parse. It also stores the proxy payment type and the currency label for the input type. The
     * transaction's proxy code is refreshed only when a proxy type is set.
     */
    internal fun updateTransactionAmount(identifier: AmountSelectionType) {
        amountEntryBundle?.destinationAccount?.transactionAmount =
            readAmountInput(identifier)
        amountEntryBundle?.destinationAccount?.proxyPaymentType =
            viewModel.getProxyPaymentType()
        amountEntryBundle?.destinationAccount?.transferCurrencyIndicator =
            viewModel.getCurrencyLabelKey(identifier)
        amountEntryBundle?.transactionBundleModel?.proxyType?.let {
            amountEntryBundle?.transactionBundleModel?.proxyPaymentType =
                viewModel.getProxyCode(it, isFxInvolved())
        }
    }

    /**
     * Entry point for amount-change events, which are forwarded unchanged to validation.
     */
    internal fun onAmountEvent(
        amount: String?,
        currencyCode: String,
        balance: Double,
        amountSelectionType: AmountSelectionType,
        isPreProcessCall: Boolean
    ) {
        validateAndSubmitAmount(amount, currencyCode, balance, amountSelectionType, isPreProcessCall)
    }


    /**
     * Chooses the direction of the displayed rate. "SOURCE_TO_DESTINATION" or "M" shows source
     * before destination, and "DESTINATION_TO_SOURCE" or "D" swaps them. Either case needs a rate
     * above 0.
     */
    internal fun updateFxRate(
        fxIndicator: String? = null,
        fxRate: Double? = null,
        fxTermForTimer: String? = null,
        sourceCurrency: String? = null,
        destinationCurrency: String? = null
    ) {

        // When the indicator and the timer term are both present but the rate is null, zero or
        // negative, or the indicator matches neither pair, nothing is set.
        if (!fxIndicator.isNullOrEmpty() && !fxTermForTimer.isNullOrEmpty()) {

            if (fxRate != null && fxRate > 0.toDouble() && (fxIndicator == "SOURCE_TO_DESTINATION" || fxIndicator == "M")
            ) {
                binding.kitWidgetNonRefreshAmountInput.setFXRate(
                    fxRate,
                    sourceCurrency,
                    destinationCurrency,
                    mAccessibilityManager
                )
            } else if (fxRate != null && fxRate > 0.toDouble() && (fxIndicator == "DESTINATION_TO_SOURCE" || fxIndicator == "D")
            ) {
                binding.kitWidgetNonRefreshAmountInput.setFXRate(
                    fxRate,
                    destinationCurrency,
                    sourceCurrency,
                    mAccessibilityManager
                )
            }
        } else {
            // Reached when the indicator or term is null or empty. The values are passed through
            // unchecked, in source-to-destination order.
            binding.kitWidgetNonRefreshAmountInput.setFXRate(
                fxRate,
                sourceCurrency,
                destinationCurrency,
                mAccessibilityManager
            )
        }
    }


    /**
     * Needs both the account list and a destination currency. Without either, no default account
     * is chosen and the header stays unset.
     */
    private fun loadSourceAccounts() {
        val accounts = amountEntryBundle?.sourceAccountList ?: return
        val targetCurrency = getTransferCurrency() ?: return
        val sender = amountEntryBundle
        viewModel.setDefaultAccount(accounts, targetCurrency, sender?.defaultAccountDataModel)

    }

    /**
     * Delegates to the view model, which decides from the flag whether to fetch.
     */
    internal fun fetchDailyTransferLimit(
        destinationAccount: com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel?,
        isDailyTransferLimitSupported: Boolean?
    ) {
        viewModel.fetchDailyTransferLimitIfSupported(destinationAccount, isDailyTransferLimitSupported)
    }

    /**
     * Collects only while the view is at least STARTED, restarting when it returns. Each model
     * replaces `uiModel` and rebinds the header.
     */
    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiModel.collect { model ->
                    uiModel = model
                    bindHeaderData()
                }
            }
        }
    }


    /**
     * Only error events are handled here. All other event types are ignored.
     */
    private fun observeUiState(uiState: SharedFlow<PayNowEvent>) {
        viewLifecycleOwner.lifecycleScope.launch {
            uiState.collect { event ->
                if (event is PayNowEvent.Error) {
                    handleUiState(event)
                }
            }
        }
    }

    /**
     * Every error first disables Next and hides the keyboard. Loader resets use (false, true): the
     * field label is shown, the loading symbol is hidden and the FX row is shown.
     */
    internal fun handleUiState(event: PayNowEvent.Error) {
        setNextEnabled(false)
        binding.root.hideKeyboard()
        when (val error = event.error) {
            is ErrorState.InlineError -> {
                // The inline error carries its own identifier, which is converted to the matching
                // input type for the loader reset.
                setLoaderState(error.identifier.toAmountSelectionType(), false, true)
                showInlineError(error.error, error.identifier)
            }
            is ErrorState.ErrorWithMessage -> {
                // Shows the message in the shared error view without touching the loaders.
                showErrorMessage(error.msg)
            }
            is ErrorState.BottomSheetError -> {
                setLoaderState(event.identifier, false, true)
                if (bottomSheet == null || bottomSheet?.isShowing == false) {
                    analytics.trackState(
                        "scan_pay_error",
                        viewModel.createFlowErrorTagModel(error.errorData)
                    )
                    this@PKPayNowAmountEntryFragment.context.showErrorForCode(
                        error.errorData,
                        param = object : ErrorCallbacks {
                            // Retry only toggles the keyboard so the user can edit the amount.
                            override fun onRetry() {
                                super.onRetry()
                                binding.root.context.toggleKeyboardVisibility()
                            }

                            override fun onSecondaryAction() {
                                super.onSecondaryAction()
                                // The secondary action reruns pre-processing for the input that
                                // failed, with the call flag set to true.
                                retryPreProcess(event.identifier, true)
                            }
                        }
                    )
                }

            }
            is ErrorState.FullScreenError -> {
                setLoaderState(event.identifier, false, true)
                val errorData = error.errorData
                // The error screen's header button uses the UI model's "done" text, and dismissing
                // it returns to landing.
                errorData.headerButtonText = uiModel?.amountEntryViewUiModel?.done
                router.showError(errorData) {
                    router.showLanding()
                }

            }
            is ErrorState.GenericUnhandledError -> {
                if (bottomSheet == null || bottomSheet?.isShowing == false) {
                    setLoaderState(event.identifier, false, true)
                    val errorData = error.errorData
                    // Marked as not cancelable from outside before it is shown.
                    errorData.isCancelableOutside = false
                    this@PKPayNowAmountEntryFragment.context.showErrorForCode(
                        errorData,
                        param = object : ErrorCallbacks {}
                    )
                }
            }
            is ErrorState.InPageBottomSheetError -> {
                if (bottomSheet == null || bottomSheet?.isShowing == false) {
                    setLoaderState(event.identifier, false, true)
                    this@PKPayNowAmountEntryFragment.context.showErrorForCode(
                        error.errorData,
                        param = object : ErrorCallbacks {}
                    )
                }
            }
            else -> {

            }
        }
    }


    private fun showInlineError(errorMsg: String?, identifier: InlineErrorIdentifier) {
        showInlineErrorMessage(errorMsg, identifier)
    }

    /**
     * A null message changes nothing. Otherwise the matching error slot is made visible and
     * filled, with the single input using the shared error view.
     */
    private fun showInlineErrorMessage(errorMsg: String?, identifier: InlineErrorIdentifier) {
        errorMsg?.let {
            setInputError(true, identifier)
            when (identifier) {
                InlineErrorIdentifier.SINGLE_INPUT_TYPE -> binding.utilErrorView.setErrorMsgText(errorMsg)

                InlineErrorIdentifier.SENDER_INPUT_TYPE_FX -> binding.kitWidgetNonRefreshAmountInput.setSenderErrorMessage(
                    errorMsg
                )

                InlineErrorIdentifier.RECEIVER_INPUT_TYPE_FX -> binding.kitWidgetNonRefreshAmountInput.setReceiverErrorMessage(
                    errorMsg
                )
            }
        }
    }


    private fun openManageLimit() {
        binding.kitWidgetManageLimit.hideKeyboard()
        router.showLanding()
    }


    /**
     * Does nothing unless the flag is true. It starts the view model's pre-process call for a
     * non-null identifier, then shows that field's loading symbol and hides the FX row, using
     * (true, false).
     */
    internal fun retryPreProcess(identifier: AmountSelectionType?, isPreProcessCall: Boolean) {
        if (isPreProcessCall) {
            binding.root.hideKeyboard()
            setNextEnabled(false)
            identifier?.let { viewModel.makePreProcessApiCall(it, sourceAccount, amountEntryBundle?.destinationAccount) }
            setLoaderState(identifier, true, false)
        }
    }

    /**
     * Shows the shared error view only for a non-null message.
     */
    private fun showErrorMessage(errorMsg: String?) {
        errorMsg?.let {
            binding.utilErrorView.visibility =
                View.VISIBLE
            binding.utilErrorView.setErrorMsgText(errorMsg)
        }
    }

    /**
     * Writes a sender amount computed elsewhere into the sender field. It validates the amount
     * against the account balance only when it is above 0 and a source currency is known.
     * Validation runs without pre-processing.
     */
    internal fun displaySenderAmount(senderAmount: Double) {
        binding.kitWidgetNonRefreshAmountInput.setSenderAmount(senderAmount.toString())
        getSourceCurrency()?.let { currency ->
            if (senderAmount > 0.0) {
                binding.kitWidgetNonRefreshAmountInput.setSenderCurrencyCode(currency)
                validateAndSubmitAmount(
                    amount = senderAmount.toString(),
                    currencyCode = currency,
                    balance = availableBalance,
                    amountSelectionType = AmountSelectionType.SENDER_INPUT_TYPE_FX,
                    isPreProcessCall = false
                )
            }
        }
    }

    /**
     * Same as for the sender, but the balance passed is Double.MAX_VALUE in place of the account
     * balance.
     */
    internal fun displayReceiverAmount(receiverAmount: Double) {
        binding.kitWidgetNonRefreshAmountInput.setReceiverAmount(receiverAmount.toString())
        getTransferCurrency()?.let { currency ->
            if (receiverAmount > 0.0) {
                binding.kitWidgetNonRefreshAmountInput.setReceiverCurrencyCode(currency)
                validateAndSubmitAmount(
                    amount = receiverAmount.toString(),
                    currencyCode = currency,
                    balance = Double.MAX_VALUE,
                    amountSelectionType = AmountSelectionType.RECEIVER_INPUT_TYPE_FX,
                    isPreProcessCall = false
                )
            }
        }
    }

    /**
     * Disables Next, then parses the text with the input's separators. The view model only sees
     * values that parse, pass isValidAmount on their decimal string and are above zero. For
     * example, text parsing to 0 stops at the zero check and Next stays disabled.
     */
    private fun validateAndSubmitAmount(
        amount: String?,
        currencyCode: String,
        balance: Double,
        amountSelectionType: AmountSelectionType,
        isPreProcessCall: Boolean
    ) {
        setNextEnabled(false)
        val decimal = amount?.parseAmount(
            getSeparator(amountSelectionType).decimalSeparator,
            getSeparator(amountSelectionType).thousandSeparator
        )
        if (decimal != null && isValidAmount(decimal.toString()) && decimal > BigDecimal.ZERO) {
            // Parsed again to a Double for the view model, with the sending-side amount included.
            amount.parseAmountOrNull(
                getSeparator(amountSelectionType).decimalSeparator,
                getSeparator(amountSelectionType).thousandSeparator
            )?.let { value ->
                viewModel.validateAmount(
                    value,
                    currencyCode,
                    balance,
                    amountSelectionType,
                    isPreProcessCall,
                    getSourceAmount(amountSelectionType)
                )
            }
        }
    }

    /**
     * The single-input type falls through to the shared error view.
     */
    private fun setInputError(show: Boolean, type: InlineErrorIdentifier) {
        when (type) {
            InlineErrorIdentifier.SENDER_INPUT_TYPE_FX -> binding.kitWidgetNonRefreshAmountInput.setSenderErrorVisible(
                show
            )

            InlineErrorIdentifier.RECEIVER_INPUT_TYPE_FX -> binding.kitWidgetNonRefreshAmountInput.setReceiverErrorVisible(
                show
            )

            else -> binding.utilErrorView.visibility =
                if (show) View.VISIBLE else View.GONE
        }
    }

    internal fun setShimmerVisible(isShow: Boolean) {
        binding.shimmerLayout.visibility =
            if (isShow) View.VISIBLE else View.GONE
    }


    /**
     * Hides all three error slots: the shared view and both FX fields.
     */
    internal fun hideErrors() {
        binding.utilErrorView.visibility = View.GONE
        binding.kitWidgetNonRefreshAmountInput.setSenderErrorVisible(false)
        binding.kitWidgetNonRefreshAmountInput.setReceiverErrorVisible(false)
    }


    /**
     * Member extension, so it can only be called inside this fragment. Showing applies the
     * transparent full-screen status, and hiding calls hideLoading.
     */
    fun CitiFullScreenLoader.setLoaderVisible(isShow: Boolean) {
        if (isShow) applyLoaderStatus(FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT) else hideLoading()
    }

    /**
     * `isShowLoader` swaps a field's label for its loading symbol, for the sender or receiver
     * only. `amountEntryLoader` sets the FX row's visibility for every identifier. For example,
     * (SINGLE_INPUT_TYPE, true, false) only hides the FX row.
     */
    internal fun setLoaderState(
        identifier: AmountSelectionType?,
        isShowLoader: Boolean,
        amountEntryLoader: Boolean
    ) {
        when (identifier) {
            AmountSelectionType.SENDER_INPUT_TYPE_FX -> {
                if (isShowLoader) binding.kitWidgetNonRefreshAmountInput.setSenderLabelVisible(
                    false
                ) else binding.kitWidgetNonRefreshAmountInput.setSenderLabelVisible(
                    true
                )
                binding.kitWidgetNonRefreshAmountInput.setSenderSymbolVisible(isShowLoader)
            }

            AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> {
                if (isShowLoader) binding.kitWidgetNonRefreshAmountInput.setReceiverLabelVisible(
                    false
                ) else binding.kitWidgetNonRefreshAmountInput.setReceiverLabelVisible(
                    true
                )
                binding.kitWidgetNonRefreshAmountInput.setReceiverSymbolVisible(isShowLoader)
            }

            else -> {}
        }
        binding.kitWidgetNonRefreshAmountInput.setFxVisible(amountEntryLoader)
    }

    /**
     * Prefills only when the bundle amount is above 0. Both FX fields use setters that trigger
     * pre-processing, while the single input just gets its text.
     */
    private fun applyInitialAmount(identifier: AmountSelectionType) {

        val amount = getTransactionAmount()
        if (amount > 0.0) {
            when (identifier) {
                AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> binding.kitWidgetNonRefreshAmountInput.setReceiverAmountWithPreProcessCall(
                    amount.toString()
                )

                AmountSelectionType.SINGLE_INPUT_TYPE -> binding.kitWidgetNonRefreshLcyAmountInput.amount =
                    amount.toString()

                else -> binding.kitWidgetNonRefreshAmountInput.setSenderAmountWithPreProcessCall(
                    amount.toString()
                )
            }
        }
    }


    /**
     * Toggles the Next button's in-progress state.
     */
    fun setLoading(isLoading: Boolean) {
        binding.kitWidgetNonRefreshNextArrowButton.setInProgress(isLoading)
    }

    /**
     * Null until a source account is chosen.
     */
    fun getSourceCurrency(): String? = sourceAccount?.sourceAccountCurrencyCode

    /**
     * Destination currency from the bundle, or null without one.
     */
    fun getTransferCurrency(): String? = amountEntryBundle?.destinationAccount?.currencyCode

    /**
     * The receiver field uses the destination currency, and the sender and single inputs use the
     * source currency.
     */
    fun getDecimalCount(identifier: AmountSelectionType): Int {
        // The count is loaded on the background dispatcher and waited for before it is returned
        val decimalCount = runBlocking(Dispatchers.IO) {
            when (identifier) {
                AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> viewModel.getCurrencyDecimalCount(getTransferCurrency())
                else -> viewModel.getCurrencyDecimalCount(getSourceCurrency())
            }
        }
        return decimalCount
    }

    /**
     * Mirrors getDecimalCount: only the receiver type uses the destination currency, and a missing
     * currency is passed as an empty string.
     */
    fun getSeparator(identifier: AmountSelectionType): ThousandDecimalSeparator {
        return when (identifier) {
            AmountSelectionType.SENDER_INPUT_TYPE_FX -> {
                return viewModel.getThousandDecimalSeparator(getSourceCurrency().orEmpty())
            }

            AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> {
                return viewModel.getThousandDecimalSeparator(getTransferCurrency().orEmpty())
            }

            else -> {
                return viewModel.getThousandDecimalSeparator(getSourceCurrency().orEmpty())
            }
        }
    }

    /**
     * False for null or empty text; otherwise the result depends on isNumeric.
     */
    fun isValidAmount(amount: String?): Boolean = !amount.isNullOrEmpty() && amount.isNumeric()

    /**
     * Recomputed on each call from the current source account and destination, so it changes when
     * the account changes.
     */
    fun isFxInvolved(): Boolean =
        viewModel.isCrossCurrencyTransfer(getSourceCurrency(), getTransferCurrency())

    /**
     * Drives whether the header shows the account drop-down.
     */
    fun hasMultipleAccounts(): Boolean =
        viewModel.hasMultipleAccounts(sourceAccountList.orEmpty())

    companion object
}
