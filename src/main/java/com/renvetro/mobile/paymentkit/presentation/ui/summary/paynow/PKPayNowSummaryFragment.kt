/*
 * Shows the success summary after a PayNow transfer, filled from a parcelable argument bundle and
 * from two view-model flows. onViewCreated reads the bundle, gives its transaction model to the
 * view model, starts observation and subscribes to content states and share states. Content states
 * render the summary: the layout containers are looked up, the body field views and footer button
 * views are built from ordered name lists in the rule model, and each known view is then filled by
 * name from the bundle and the ui model's strings. Share states only store content that a later
 * share tap uses for navigation.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.paynow

import sharing.ContextHolder
import summary.PayNowSummaryState
import summary.ShareTransactionState
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import analytics2.AnalyticsTracker
import analytics2.AnalyticsTrackerImpl
import app.mivedex.nav.PayNowNavigator
import app.mivedex.nav.PayNowRouter
import app.analytics2.AnalyticsTracker as AppTracker
import binding2.setShowOrHide
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView
import com.renvetro.mobile.framework.ui.views.CitiHeaderView
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitBaseFragmentSummaryBinding
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.extensions.*
import com.renvetro.mobile.paymentkit.common.utils.constants.ErrorCodes
import com.renvetro.mobile.paymentkit.presentation.model.PayNowSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.PayNowSummaryUiModel
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAligned
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAlignedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTwoActionButtons
import com.ralvirio.mobile.domain_common.common.utils.CMUtils
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import navigation2.DashboardView
import javax.inject.Inject

/**
 * The base fragment gets the summary layout and the view model class, and supplies binding and
 * viewModel to every method below.
 */
class PKPayNowSummaryFragment : PaymentBaseFragment<PKPayNowSummaryViewModel, KitBaseFragmentSummaryBinding>(
    layoutId = R.layout.kit_base_fragment_summary,
    viewModelClass = PKPayNowSummaryViewModel::class.java
) {

    companion object {
        /**
         * Argument key under which the caller must put a PayNowSummaryBundleModel.
         */
        private const val SUMMARY_BUNDLE_KEY = "summary_data"
    }

    @Inject
    lateinit var shareManager: ContextHolder

    @Inject
    lateinit var mNavigationController: DashboardView

    /**
     * Null when there are no arguments or the key holds another type. Every create*UiModel method
     * reads it through safe calls, so missing data becomes null widget text instead of an
     * exception.
     */
    private var summaryBundle: PayNowSummaryBundleModel? = null
    private var shareTransactionContent: ShareTransactionContentData? = null
    /**
     * Copied once from the bundle. It decides whether the debit amount and FX rate rows of the
     * from-account field are visible.
     */
    private var fxInvolved: Boolean = false

    // Dynamic views
    private lateinit var mOrderBasedBodyLayout: LinearLayout
    private lateinit var mOrderBasedFooterLayout: LinearLayout
    /**
     * Maps each name from the rule model's ordered list to its created view. It stays null until
     * the first render, so findDetailView returns null and every bind call does nothing before
     * then.
     */
    private var bodyViews: HashMap<String, View>? = null
    private var footerViews: HashMap<String, View>? = null
    private lateinit var citiHeaderView: CitiHeaderView

    @Inject
    lateinit var quaviTro: AppTracker

    /**
     * Lazy so the navigator is built on first use, after injection has set mNavigationController;
     * touching the lateinit any earlier would throw.
     */
    private val controllerLazy: PayNowRouter by lazy {
        PayNowNavigator(mNavigationController)
    }

    /**
     * Last rendered model. An error state re-renders whatever is stored here, which before any
     * content is the default-constructed model.
     */
    private var uiModel: PayNowSummaryUiModel = PayNowSummaryUiModel()

    /**
     * Lazy for the same reason as the router: quaviTro is injected after construction.
     */
    private val analyticsLazy: AnalyticsTracker by lazy {
        AnalyticsTrackerImpl(quaviTro)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // From API 33 the typed getter is used. Older versions use the deprecated untyped
            // getter plus a safe cast, so an entry of the wrong type yields null rather than a
            // ClassCastException.
            summaryBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(SUMMARY_BUNDLE_KEY, PayNowSummaryBundleModel::class.java)
            } else {
                @Suppress("DEPRECATION") (it.getParcelable<Parcelable>(SUMMARY_BUNDLE_KEY) as? PayNowSummaryBundleModel)
            }
            summaryBundle?.let { bundle ->
                fxInvolved = bundle.isFxInvolved
            }
        }

        // Set up the layouts
        binding.nonRefreshBaseSummary.root.setShowOrHide(false)
        // Only the dynamic container is shown, and every binding below reads views from
        // nonRefreshBaseSummaryDynamic.
        binding.nonRefreshBaseSummaryDynamic.root.setShowOrHide(true)

        // Set up observers
        viewModel.setTransactionBundleModel(summaryBundle?.transactionBundleModel)
        // Runs after setTransactionBundleModel, so the possibly null transaction model is already
        // set when observation starts.
        viewModel.observeSummaryContent()

        bindState(viewModel.getContentEvents())
        bindShareTransactionState(viewModel.getShareEvents())

        // Track analytics
        val proxyType = summaryBundle?.transactionBundleModel?.proxyType
        getAnalyticsTracker().trackState(
            "pay_now_transaction_successful",
            viewModel.getTagManagerModelForProxy(proxyType)
        )
    }

    /**
     * Collects only while the view lifecycle is at least STARTED. flowWithLifecycle stops
     * collection below STARTED and restarts it on return, and the view-lifecycle scope cancels the
     * job when the view is destroyed. An Error state re-renders the last stored model rather than
     * showing an error.
     */
    private fun bindState(uiState: SharedFlow<PayNowSummaryState>) {
        viewLifecycleOwner.lifecycleScope.launch {
            uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        is PayNowSummaryState.Content -> renderSummary(state.summaryUiModel)
                        is PayNowSummaryState.Error -> refreshSummary()
                    }
                }
        }
    }

    /**
     * Keeps only the latest share content. An error state leaves any earlier value, possibly null,
     * in place, and performShare then silently does nothing in its canShareTransaction branch.
     */
    private fun bindShareTransactionState(uiState: SharedFlow<ShareTransactionState>) {
        viewLifecycleOwner.lifecycleScope.launch {
            uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        is ShareTransactionState.ShareTransactionContent ->
                            shareTransactionContent = state.content.shareTransactionContentData
                        is ShareTransactionState.ShareTransactionError -> {
                        }
                    }
                }
        }
    }

    /**
     * A null model is ignored. initializeViews must come first so the lateinit containers and
     * header exist before renderBodyOrder and renderFooterOrder check them. The body and footer
     * maps are rebuilt before the viewUiModel binds, because those binds look views up in the new
     * maps; when viewUiModel is null, views are created but left unfilled.
     */
    private fun renderSummary(summaryUiModel: PayNowSummaryUiModel?) {
        summaryUiModel?.let { uiModel ->
            this.uiModel = uiModel
            initializeViews()

            citiHeaderView.setHeaderRightActionText(uiModel.viewUiModel?.headerDone)
            uiModel.ruleUiModel?.displayOrderedList?.let { orderedList -> renderBodyOrder(orderedList) }
            uiModel.ruleUiModel?.footerViewOrderList?.let { orderedList -> renderFooterOrder(orderedList) }
            uiModel.viewUiModel?.let {
                refreshConfirmation()
                bindDetailViews()
                refreshShareButton()
            }
        }
    }

    /**
     * Re-runs the whole render with the stored model, rebuilding the body and footer views.
     */
    private fun refreshSummary() {
        renderSummary(uiModel)
    }

    /**
     * Initialize views and header actions
     */
    fun initializeViews() {
        initViews()
        // Must follow initViews, because the listener is attached to the citiHeaderView that
        // initViews assigns.
        bindHeaderActions()
    }

    /**
     * Initialize views
     */
    private fun initViews() {
        mOrderBasedBodyLayout = binding.nonRefreshBaseSummaryDynamic.bodyOrderLayout
        mOrderBasedFooterLayout = binding.nonRefreshBaseSummaryDynamic.bottomOrderLayout
        citiHeaderView = binding.nonRefreshBaseSummaryDynamic.headerSummary
    }

    /**
     * Bind header view
     */
    private fun bindHeaderActions() {
        citiHeaderView.setRightTextOnClickListener {
            onHeaderDone()
        }
    }

    /**
     * Header done action
     */
    private fun onHeaderDone() {
        // The header's right-side action, labelled with headerDone, hands control to the router's
        // payNow.
        getActionsController().payNow()
    }

    /**
     * Share transaction
     */
    private fun shareTransaction() {
        // Track event Share button is selected
        getAnalyticsTracker().trackEvent(
            "Share This Transaction",
            viewModel.getTagManagerModelForAngbao()
        )
        // Prepares the share container before performShare so that the non-navigating shareManager
        // branch has the styled layout.
        configureShareLayout()
        performShare()
    }

    /**
     * Configures the share button layout and appearance
     */
    fun configureShareLayout() {
        // Passes the share container, a white background, the logo drawable, the literal 3, the
        // 15dp dimension truncated to whole pixels by toInt, wrap-content sizing, and the
        // container's id.
        shareManager.shareViewWithGradient(
            binding.nonRefreshBaseSummaryDynamic.summaryShareLinearLayout,
            Color.WHITE,
            R.drawable.citi_logo_darkblue,
            3,
            resources.getDimension(R.dimen.size15dp).toInt(),
            LinearLayout.LayoutParams.WRAP_CONTENT,
            R.id.summary_share_linearLayout
        )
    }

    fun getActionsController(): PayNowRouter = controllerLazy

    private fun getAnalyticsTracker(): AnalyticsTracker = analyticsLazy

    fun bindBillRefView(billRefNumberView: View?) {
        // Shown only when the bill reference is non-empty and the view is the expected widget. A
        // null bundle makes isNullOrEmpty true, so the row stays in whatever state
        // createFieldViews left it.
        if (!summaryBundle?.billRefNumber.isNullOrEmpty() && billRefNumberView is WidgetNonRefreshNonEditableLeftAlignedField) {
            billRefNumberView.visibility = View.VISIBLE
            billRefNumberView.setUiModel(createBillRefUiModel())
        }
    }

    fun bindConfirmationView() {
        // Unlike the detail rows, this view is a fixed part of the layout and is not looked up by
        // name.
        val confirmationView: CitiConfirmationView = binding.nonRefreshBaseSummaryDynamic.confirmationView
        confirmationView.setTitleText(getConfirmationTitle())
        confirmationView.setDescText(getConfirmationDescription())
        confirmationView.setTitleColor(confirmationView.resources.getColor(R.color.header_item_color))
        confirmationView.setDescColor(confirmationView.resources.getColor(R.color.citiGreyDark))
    }

    fun bindTransferDateView(transferDateView: View?) {
        if (transferDateView is WidgetNonRefreshNonEditableLeftAlignedField) {
            transferDateView.visibility = View.VISIBLE
            transferDateView.setUiModel(createTransferDateUiModel())
        }
    }

    fun bindFromView(fromView: View?) {
        if (fromView is WidgetNonRefreshNonEditableLeftAligned) {
            fromView.visibility = View.VISIBLE
            fromView.setUiModel(createFromAccountUiModel())
        }
    }

    fun bindPotView(potView: View?) {
        if (potView is WidgetNonRefreshNonEditableLeftAlignedField) {
            potView.visibility = View.VISIBLE
            potView.setUiModel(createPotUiModel())
        }
    }

    fun bindMessageView(messageView: View?) {
        if (!summaryBundle?.message.isNullOrEmpty() && messageView is WidgetNonRefreshNonEditableLeftAlignedField) {
            messageView.visibility = View.VISIBLE
            messageView.setUiModel(createMessageUiModel())
        }
    }

    fun bindFavoriteView(savedFavoriteUI: View?) {
        if (!summaryBundle?.saveToFavoriteName.isNullOrEmpty() && savedFavoriteUI is WidgetNonRefreshNonEditableLeftAlignedField) {
            savedFavoriteUI.visibility = View.VISIBLE
            savedFavoriteUI.setUiModel(createFavoriteUiModel())
        }
    }

    fun bindRecipientView(recipientDetailsView: View?) {
        if (recipientDetailsView is WidgetNonRefreshNonEditableLeftAlignedField) {
            recipientDetailsView.visibility = View.VISIBLE
            recipientDetailsView.setUiModel(createRecipientUiModel())
        }
    }

    /**
     * Each key must match a name in the rule model's displayOrderedList. A name that is absent
     * yields null, and that binder skips it. Note that the "transferPurpose" view is filled by
     * bindPotView.
     */
    private fun bindDetailViews() {
        // Bind details
        bindRecipientView(findDetailView("recipientDetails"))
        bindTransferDateView(findDetailView("transferDate"))
        bindFromView(findDetailView("fromAccount"))
        bindPotView(findDetailView("transferPurpose"))
        bindMessageView(findDetailView("message"))
        bindFavoriteView(findDetailView("saveToFavorites"))
        bindBillRefView(findDetailView("billReferenceNumber"))
    }

    /**
     * The button is looked up in the footer map under "shareView". The local viewModel here is the
     * widget's UiModel, which shadows the fragment's view model inside this block.
     */
    private fun bindShareButton() {
        val shareView = findOrderView("shareView")
        if (shareView is WidgetNonRefreshTwoActionButtons) {
            shareView.visibility = View.VISIBLE
            val viewModel = WidgetNonRefreshTwoActionButtons.UiModel(
                primaryText = uiModel.viewUiModel?.shareTransfer,
                primaryTextVisibility = true,
                primaryTextAction = { shareTransaction() })
            shareView.setUiModel(viewModel)
        }
    }

    private fun refreshShareButton() {
        bindShareButton()
    }

    private fun refreshConfirmation() {
        bindConfirmationView()
    }

    fun getConfirmationTitle(): SpannableStringBuilder {
        // The title combines the view strings, the currency-plus-amount text, which is null when
        // the fragment is detached, and the merchant name.
        return viewModel.buildTransferSummary(
            uiModel.viewUiModel,
            getDestinationAmountText(),
            summaryBundle?.merchantName
        )
    }

    fun getDestinationAmountText(): String? {
        // Returns null when the fragment has no context, for example after detaching.
        return context?.let {
            formatTwoStringsWithSpace(it, summaryBundle?.destinationCurrency, summaryBundle?.transactionAmount)
        }
    }

    fun getConfirmationDescription(): SpannableStringBuilder {
        return viewModel.buildTransactionIdSummary(
            uiModel.viewUiModel,
            summaryBundle?.transactionId
        )
    }

    fun getMiveDexTemplate(): MiveDexTemplate {
        return viewModel.buildShareTemplate(summaryBundle)
    }

    fun performShare() {
        // When the view model allows sharing, navigation needs stored share content, and nothing
        // happens if none has arrived. Otherwise shareManager shares an image directly.
        if (viewModel.canShareTransaction) {
            shareTransactionContent?.let {
                getActionsController().openTransaction(it, getMiveDexTemplate())
            }
        } else {
            shareManager.shareImage()
        }
    }

    /**
     * Null before the body has been rendered or when the name was not in the ordered list.
     */
    fun findDetailView(viewName: String): View? = bodyViews?.get(viewName)

    fun findOrderView(viewName: String): View? = footerViews?.get(viewName)

    private fun createBillRefUiModel(): WidgetNonRefreshNonEditableLeftAlignedField.UiModel =
        WidgetNonRefreshNonEditableLeftAlignedField.UiModel(
            title = uiModel.viewUiModel?.billRefNumber,
            titleVisibility = true,
            description = summaryBundle?.billRefNumber,
            descriptionVisibility = true,
            bottomDividerVisibility = true
        )

    private fun createTransferDateUiModel(): WidgetNonRefreshNonEditableLeftAlignedField.UiModel {
        // Formats the bundle's transfer date, using the displayDate label for the today case and
        // the app's selected-language locale.
        val transferDateStr = formatDisplayDate(
            context = context,
            todaysTime = summaryBundle?.transferDate,
            today = uiModel.viewUiModel?.displayDate,
            locale = CMUtils.getAppSelectedLangLocale(context)
        )

        return WidgetNonRefreshNonEditableLeftAlignedField.UiModel(
            title = uiModel.viewUiModel?.transferDateAndType,
            titleVisibility = true,
            description = transferDateStr,
            descriptionVisibility = true,
            subDescription = uiModel.viewUiModel?.paynowTransfer,
            subDescriptionVisibility = true,
            bottomDividerVisibility = true
        )
    }

    private fun createFromAccountUiModel(): WidgetNonRefreshNonEditableLeftAligned.UiModel {
        val from = uiModel.viewUiModel?.from
        val accountName = formatAccountInfo(
            context = context,
            sourceAccountName = summaryBundle?.sourceAccountName,
            maskedSymbol = uiModel.viewUiModel?.maskedSymbol,
            displayAccountNumber = summaryBundle?.sourceAccountDisplayAccountNumber
        )

        // Fills the two-argument common string with the source currency and the debit amount text.
        // It is shown only for FX transfers.
        val fromField = resources.getString(
            R.string.two_str_common,
            summaryBundle?.sourceCurrency,
            summaryBundle?.transactionDebitAmount.toString()
        )

        // Passes the bundle's destination currency as the sourceCurrency argument and its source
        // currency as the destinationCurrency argument.
        val exchangeStr = formatFxRate(
            context = context,
            sourceCurrency = summaryBundle?.destinationCurrency,
            fxRate = summaryBundle?.transactionFXRate,
            destinationCurrency = summaryBundle?.sourceCurrency
        )

        // The account name row is always visible. The debit amount and exchange-rate rows follow
        // fxInvolved; for a transfer with no FX, both are built but hidden.
        return WidgetNonRefreshNonEditableLeftAligned.UiModel(
            title = from,
            titleVisibility = true,
            description = accountName,
            descriptionVisibility = true,
            subDescription = fromField,
            subDescriptionVisibility = fxInvolved,
            optionalDescription = exchangeStr,
            optionalDescriptionVisibility = fxInvolved,
            bottomDividerVisibility = true,
        )
    }

    private fun createMessageUiModel(): WidgetNonRefreshNonEditableLeftAlignedField.UiModel =
        WidgetNonRefreshNonEditableLeftAlignedField.UiModel(
            title = uiModel.viewUiModel?.message,
            titleVisibility = true,
            description = summaryBundle?.message,
            descriptionVisibility = true,
            bottomDividerVisibility = true
        )

    private fun createPotUiModel(): WidgetNonRefreshNonEditableLeftAlignedField.UiModel =
        WidgetNonRefreshNonEditableLeftAlignedField.UiModel(
            title = uiModel.viewUiModel?.pot,
            titleVisibility = true,
            description = summaryBundle?.pot,
            descriptionVisibility = true,
            bottomDividerVisibility = true
        )

    private fun createRecipientUiModel(): WidgetNonRefreshNonEditableLeftAlignedField.UiModel =
        WidgetNonRefreshNonEditableLeftAlignedField.UiModel(
            title = uiModel.viewUiModel?.recipientDetails,
            titleVisibility = true,
            description = summaryBundle?.recipientDetails,
            descriptionVisibility = true,
            bottomDividerVisibility = true
        )

    private fun createFavoriteUiModel(): WidgetNonRefreshNonEditableLeftAlignedField.UiModel {
        // Code equal to the duplicate-record code selects duplicatePayee; any other value,
        // including null, selects unableToAddFavorite. Visibility is true only for a non-null,
        // non-empty code, so the text chosen for null stays hidden. Example: code null gives
        // errorVisibility null, code "" gives false.
        val error: String? = if (summaryBundle?.saveToFavoriteFailedErrorCode == ErrorCodes.ERROR_DUPLICATE_RECORD_FOUND.getCode()) {
            uiModel.errorUiModel?.duplicatePayee
        } else {
            uiModel.errorUiModel?.unableToAddFavorite
        }

        return WidgetNonRefreshNonEditableLeftAlignedField.UiModel(
            title = uiModel.viewUiModel?.savedToFavorite,
            titleVisibility = true,
            description = summaryBundle?.saveToFavoriteName,
            descriptionVisibility = true,
            errorText = error,
            errorVisibility = summaryBundle?.saveToFavoriteFailedErrorCode?.isNotEmpty(),
            bottomDividerVisibility = true
        )
    }

    /**
     * Render body order with dynamic views
     */
    fun renderBodyOrder(listDetails: List<String>) {
        // Guards calls made before initViews has assigned the container. With no context,
        // bodyViews becomes null and every detail bind finds nothing. Each call replaces the
        // previous map.
        if (::mOrderBasedBodyLayout.isInitialized) {
            bodyViews = context?.createFieldViews(listDetails, mOrderBasedBodyLayout)
        }
    }

    /**
     * Render footer order with dynamic buttons
     */
    fun renderFooterOrder(listDetails: List<String>) {
        if (::mOrderBasedFooterLayout.isInitialized) {
            // Same guard and null behaviour as the body. The map supplies findOrderView, which the
            // share button bind uses.
            footerViews = context?.createButtonViews(listDetails, mOrderBasedFooterLayout)
        }
    }
}
