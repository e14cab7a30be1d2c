/*
 * Shows the post-payment summary screen for a PayNow transfer in its angbao-styled layout, and
 * lets the user share the transaction. onViewCreated reads the parcelable bundle, swaps to the
 * angbao layout, gives the view model the transaction bundle, applies styling and starts
 * collecting two view-model flows. A Content state runs bindSummary, which sets up the header,
 * builds footer views into viewMap, and then fills the confirmation block, message and share
 * button. An Error state rebinds the last stored model. The share action records analytics, calls
 * shareViewWithLogo, and then either routes to the transaction-sharing screen or falls back to
 * shareImage.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.paynow.angbao

import sharing.ContextHolder
import analytics2.AnalyticsTrackerImpl
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import binding2.setShowOrHide
import com.renvetro.mobile.framework.ui.views.CitiHeaderView
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitBaseFragmentSummaryBinding
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.extensions.createButtonViews
import com.renvetro.mobile.paymentkit.common.extensions.formatTwoStringsWithSpace
import com.renvetro.mobile.paymentkit.presentation.model.PayNowSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.paynow.PKPayNowSummaryViewModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.PayNowSummaryUiModel
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTwoActionButtons
import analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker as SiteCatalystTracker
import app.mivedex.nav.PayNowNavigator
import app.mivedex.nav.PayNowRouter
import navigation2.DashboardView
import summary.PayNowSummaryState
import summary.ShareTransactionState
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class PKAngbaoPayNowSummaryFragment :
    PaymentBaseFragment<PKPayNowSummaryViewModel, KitBaseFragmentSummaryBinding>(
        R.layout.kit_base_fragment_summary,
        PKPayNowSummaryViewModel::class.java
    ) {

    /**
     * Both share paths use this holder: shareViewWithLogo in applyConfirmationColors and
     * shareImage as the fallback in shareTransactionContent.
     */
    @Inject
    lateinit var shareManager : ContextHolder

    @Inject
    lateinit var navigationController: DashboardView

    /**
     * Filled from arguments in onViewCreated and null when there are no arguments or no
     * "summary_data" entry; amount, merchant name, transaction id and message then all pass on
     * null.
     */
    private var bundleModel: PayNowSummaryBundleModel?= null
    /**
     * Stays null until a ShareTransactionContent event arrives; until then the router branch of
     * shareTransactionContent does nothing.
     */
    private var shareTransactionContent: ShareTransactionContentData? = null
    private var isFxInvolved: Boolean = false
    /**
     * Maps names from the footer order list to their created views; while null, findViewByName
     * returns null and the share button is never found.
     */
    private var viewMap: HashMap<String, View>? = null
    private var orderBasedFooterLayout: LinearLayout? = null
    /**
     * Assigned only by initViews, so any use before the first bindSummary throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var citiHeaderView: CitiHeaderView

    @Inject lateinit var quaviTro: SiteCatalystTracker

    /**
     * Lazy so that the injected navigationController exists before the navigator is built.
     */
    val payNowRouter: PayNowRouter by lazy { PayNowNavigator(navigationController) }
    /**
     * Starts as an empty model, so an Error that arrives before any Content still rebinds
     * something instead of failing.
     */
    private var summaryUiModel: PayNowSummaryUiModel = PayNowSummaryUiModel()
    /**
     * It is lazy for the same reason, since quaviTro is injected.
     */
    private val analyticsTracker: AnalyticsTracker by lazy { AnalyticsTrackerImpl(quaviTro) }

    /**
     * Rebuilt by the view model on every read from the current bundleModel.
     */
    val miveDexTemplate: MiveDexTemplate
        get() = viewModel.buildShareTemplate(bundleModel)

    /**
     * Step order matters: setupViews must assign citiHeaderView before the header text is set, and
     * renderFooter must fill viewMap before setupShareButtons looks up "shareView".
     */
    private fun bindSummary(model: PayNowSummaryUiModel?) {
        if (model == null) return
        summaryUiModel = model
        setupViews()
        val viewUi = summaryUiModel.viewUiModel
        citiHeaderView.setHeaderRightActionText(viewUi?.headerDone)
        
        val ruleUi = summaryUiModel.ruleUiModel
        // With no footer order list no footer views are made, so the share button lookup later
        // finds nothing.
        if (ruleUi?.footerViewOrderList != null) {
              renderFooter(listDetails = ruleUi.footerViewOrderList!!)
        }

        // Confirmation, message and share button are bound only when the view part of the model
        // exists.
        if (summaryUiModel.viewUiModel != null) {
              setupConfirmation()
              formatMessage()
              setupShareButtons()
        }
    }

    private fun collectShareTransactionState(uiState: SharedFlow<ShareTransactionState>) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection happens only while the view is at least STARTED and stops when the view
            // lifecycle ends, so updates cannot touch a destroyed binding.
            uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        is ShareTransactionState.ShareTransactionContent -> {
                             shareTransactionContent = state.content.shareTransactionContentData
                        }
                        is ShareTransactionState.ShareTransactionError -> Unit
                    }
                }
        }
    }

    private fun collectState(uiState: SharedFlow<PayNowSummaryState>) {
        viewLifecycleOwner.lifecycleScope.launch {
            uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        is PayNowSummaryState.Content -> bindSummary(state.summaryUiModel)
                        is PayNowSummaryState.Error -> rebindSummary()
                    }
                }
        }
    }

    private fun rebindSummary() {
        bindSummary(summaryUiModel)
    }

    private fun bindHeaderActions() {
        citiHeaderView.setRightTextOnClickListener {
            onDoneClicked()
        }
    }

    private fun onDoneClicked() {
        payNowRouter.payNow()
    }

    private fun shareTransaction() {
        // Two separate actions are tracked per tap, one with the angbao tag model and one with the
        // general tag model, before any sharing work starts.
        analyticsTracker.trackAction("Share This Transaction", viewModel.getTagManagerModelForAngbao())
        analyticsTracker.trackAction("angbaosummaryscreensharebuttonclick", viewModel.tagManagerModel)

        // The content holder is passed to shareViewWithLogo before the share step runs.
        applyConfirmationColors()
        shareTransactionContent()
    }

    private fun applyAngbaoStyling() {
        // With no attached context the background and text colours are left unchanged.
        context?.let {
            binding.nonRefreshBaseSummaryAngbao.nonRefreshSummaryParent.background =
                ContextCompat.getDrawable(it, R.drawable.bg_angbao_payment_dashboard)

            binding.nonRefreshBaseSummaryAngbao.headerSummary.headerRightActionTextView.setTextColor(
                ContextCompat.getColor(it, R.color.citiWhite)
            )
            binding.nonRefreshBaseSummaryAngbao.message.setTextColor(
                ContextCompat.getColor(it, R.color.citiWhite)
            )
        }
    }


    private fun initViews() {
        // Both views come from the angbao include, not the default summary layout.
        orderBasedFooterLayout = binding.nonRefreshBaseSummaryAngbao.bottomOrderLayout
        citiHeaderView = binding.nonRefreshBaseSummaryAngbao.headerSummary
    }

    private fun setupShareButtons() {
        bindShareButtons()
    }

    private fun setupConfirmation() {
        setupConfirmationView()
    }


    private fun bindShareButtons() {
        (findViewByName("shareView") as? WidgetNonRefreshTwoActionButtons)?.apply {
            visibility = View.VISIBLE
            setUiModel(WidgetNonRefreshTwoActionButtons.UiModel(
                secondaryText = summaryUiModel.viewUiModel?.shareAngbao,
                secondaryTextVisibility = true,
                secondaryTextColor= resources.getColor(R.color.globalWhite,null),
                secondaryTextAction = { shareTransaction() }
            ))
        }
    }

    // region View Helpers
    fun renderFooter(listDetails: List<String>) {
    // Returns early if initViews has not run yet; bindSummary calls setupViews first, so this path
    // has the layout.
    val linearLayout = orderBasedFooterLayout ?: return
    val viewMap =
        context?.createButtonViews(orderRuleList = listDetails, linearLayout = linearLayout)
        this.viewMap = viewMap
    }
     fun buildTitleText(): SpannableStringBuilder{
        val config = summaryUiModel.viewUiModel
        val amount = formatAmount()
        // The amount comes from formatAmount and the name from the bundle's merchant, and the flag
        // selects the angbao wording in the view model.
        return viewModel.buildTransferSummary(payNowSummaryViewUiModel = config, transferAmount = amount, destinationAccountName = bundleModel?.merchantName, isFromAngbaoFlow = true)
    }

     fun formatAmount(): String?{
        // Returns null when the fragment has no context.
        return context?.let {
            formatTwoStringsWithSpace(
                it,
                bundleModel?.destinationCurrency,
                bundleModel?.transactionAmount
            )
        }
    }

     fun buildDescriptionText(): SpannableStringBuilder{
        val config = summaryUiModel.viewUiModel
        return viewModel.buildTransactionIdSummary(payNowSummaryViewUiModel = config, transactionId = bundleModel?.transactionId)
    }


    fun findViewByName(viewName:String): View? {
        return viewMap?.get(viewName)
    }
     fun setupViews(){
        initViews()
        bindHeaderActions()
    }

    fun applyConfirmationColors() {
        context?.let {
            // The two angbao start and end colours go to the share manager together with the
            // content holder and the confirmation body text view.
            shareManager.shareViewWithLogo(
                binding.nonRefreshBaseSummaryAngbao.contentHolder,
                -1,
                -1,
                binding.nonRefreshBaseSummaryAngbao.confirmationView.textViewBody,
                ContextCompat.getColor(it, R.color.angbao_bg_color_start),
                ContextCompat.getColor(it, R.color.angbao_bg_color_end)
            )
        }
    }

    fun shareTransactionContent()
    {
        // When sharing is allowed but no share content has arrived yet, nothing happens on tap.
        if (viewModel.canShareTransaction) {
            shareTransactionContent?.let {
                payNowRouter.openTransaction(it, miveDexTemplate)
            }
        } else {
            // Used when the view model disallows transaction sharing.
            shareManager.shareImage()
        }

    }


    fun setupConfirmationView() {
        val confirmGroup = binding.nonRefreshBaseSummaryAngbao.confirmationView
        confirmGroup.setTitleText(buildTitleText())
        confirmGroup.setDescText(buildDescriptionText())

        confirmGroup.setTitleColor(confirmGroup.resources.getColor(R.color.globalWhite))
        confirmGroup.setDescColor(confirmGroup.resources.getColor(R.color.globalWhite))
        // The same red-packet selector is used as the background of both the tick overlay and the
        // tick layout.
        confirmGroup.getTickOverlayView().setBackgroundResource(R.drawable.confirmation_tick_selector_redpacket)
        confirmGroup.getTickLayout().setBackgroundResource(R.drawable.confirmation_tick_selector_redpacket)
        // SRC_IN keeps the shape of the image's alpha and fills it with the given colour.
        confirmGroup.getTickimg().setColorFilter(
            ContextCompat.getColor(
                confirmGroup.context,
                R.color.angbao2021_bg_color
            ), PorterDuff.Mode.SRC_IN
        )
    }

     fun formatMessage(){
        val tvMessage = binding.nonRefreshBaseSummaryAngbao.message
        // The "== true" check also covers null, so a null or empty message such as "" leaves the
        // view as the layout defines it; "Happy CNY" makes it visible with that text.
        if (bundleModel?.message?.isNotEmpty() == true) {
            tvMessage.visibility = View.VISIBLE
            tvMessage.text = bundleModel?.message
        }
    }

    // endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // From API 33 the typed getParcelable is used; older versions use the untyped call,
            // where the safe cast turns a wrong type into null.
            val summaryData: PayNowSummaryBundleModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("summary_data", PayNowSummaryBundleModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("summary_data") as? PayNowSummaryBundleModel
            }
            bundleModel = summaryData
            summaryData?.let { model -> isFxInvolved = model.isFxInvolved }
        }

        // Both summary layouts live in one binding; only the angbao one is shown here.
        binding.nonRefreshBaseSummary.root.setShowOrHide(false)
        binding.nonRefreshBaseSummaryAngbao.root.setShowOrHide(true)

        // The transaction bundle is handed over before observation starts; it is null when there
        // is no bundle.
        viewModel.setTransactionBundleModel(bundleModel?.transactionBundleModel)
        applyAngbaoStyling()

        // The view model starts observing before the fragment attaches its collectors to the two
        // event flows.
        viewModel.observeSummaryContent()
        collectState(viewModel.getContentEvents())
        collectShareTransactionState(viewModel.getShareEvents())
        // The success screen state is recorded once each time the view is created, tagged with the
        // proxy type from the bundle.
        analyticsTracker.trackState("paymenttransactionsuccessfulangbao", viewModel.getTagManagerModelForProxy(bundleModel?.transactionBundleModel?.proxyType, true))
    }
}
