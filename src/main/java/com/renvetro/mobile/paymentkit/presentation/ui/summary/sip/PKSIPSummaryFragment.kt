/*
 * Shows a transfer summary screen that is built at run time from ordered lists of view names.
 * onViewCreated reads a SIPSummaryBundleModel from the arguments, hands its transaction bundle to
 * the view model, asks it to load content and then collects two state flows. Each content state
 * fills the header, body and footer layouts with views keyed by name, then binds those views.
 * Field labels come from the UI model and values from the bundle model. The layouts must be looked
 * up and populated before any binding, because every bind step finds its view through the maps
 * that population fills.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.sip

import analytics2.AnalyticsTracker
import analytics2.AnalyticsTrackerImpl
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import binding2.setShowOrHide
import com.renvetro.mobile.framework.ui.views.CitiHeaderView
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitBaseFragmentSummaryBinding
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.extensions.createButtonViews
import com.renvetro.mobile.paymentkit.common.extensions.createFieldViews
import com.renvetro.mobile.paymentkit.common.extensions.createTextViews
import com.renvetro.mobile.paymentkit.common.extensions.formatAccountInfo
import com.renvetro.mobile.paymentkit.common.extensions.formatDisplayDate
import com.renvetro.mobile.paymentkit.common.extensions.formatFxRate
import com.renvetro.mobile.paymentkit.common.extensions.formatTwoStringsWithSpace
import com.renvetro.mobile.paymentkit.presentation.model.SIPSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.SIPSummaryUiModel
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAligned
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAlignedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTwoActionButtons
import com.ralvirio.mobile.domain_common.common.utils.CMUtils
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import navigation2.DashboardView
import app.mivedex.nav.ScanPayFlowNavigator
import app.mivedex.nav.ScanPayFlowRouter
import sharing.ContextHolder as ShareManager
import app.analytics2.AnalyticsTracker as EventTracker
import summary.ShareTransactionState
import state.SipSummaryState
import javax.inject.Inject

/**
 * The base class gets the layout resource and the view model class, and supplies the binding and
 * viewModel used throughout.
 */
class PKSIPSummaryFragment :
    PaymentBaseFragment<PKSIPSummaryViewModel, KitBaseFragmentSummaryBinding>(
        R.layout.kit_base_fragment_summary,
        PKSIPSummaryViewModel::class.java
    ) {

    /**
     * Assigned only in initViews, which runs on the first content state, so touching it before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var citiHeaderView: CitiHeaderView

    @Inject
    lateinit var quaviTro: EventTracker

    @Inject
    lateinit var shareManager: ShareManager

    @Inject
    lateinit var mNavigationController: DashboardView

    /**
     * Null when the fragment has no arguments or the stored parcelable is not a
     * SIPSummaryBundleModel; every value shown on the screen is then null.
     */
    private var summaryBundleModel: SIPSummaryBundleModel? = null
    private var shareTransactionContent: ShareTransactionContentData? = null
    /**
     * Copied from the bundle model in onViewCreated and stays false without one; it decides
     * whether the from-account row shows the debit amount and the FX rate.
     */
    private var fxInvolved: Boolean = false
    /**
     * Each map is keyed by the names in a rule list and stays null until its populate method runs,
     * so a find method returns null before then and the matching bind step does nothing.
     */
    private var headerViewMap: HashMap<String, View>? = null
    private var bodyViewMap: HashMap<String, View>? = null
    private var footerViewMap: HashMap<String, View>? = null
    private lateinit var headerOrderLayout: LinearLayout
    private lateinit var bodyOrderLayout: LinearLayout
    private lateinit var footerOrderLayout: LinearLayout
    /**
     * Built on the first read of navigator, not at construction, so the lateinit
     * mNavigationController is only read when navigation actually happens.
     */
    private val navigatorLazy = lazy { createNavigatorController() }
    /**
     * Starts as a default-constructed model and is replaced on each non-null content state;
     * redrawSummary redraws from whatever it holds.
     */
    private var summaryUiModel: SIPSummaryUiModel = SIPSummaryUiModel()
    private val analyticsLazy = lazy { createAnalyticsTracker() }
    /**
     * A null model is ignored. Views are looked up before the populate calls because those calls
     * skip any layout that is not yet initialized. Population comes before binding because binding
     * reads the view maps it fills.
     */
    private fun showSummary(qrViewUiModel: SIPSummaryUiModel?) {
        qrViewUiModel?.let {
            summaryUiModel = it
            initViewsAndListeners()
            citiHeaderView.setHeaderRightActionText(summaryUiModel.sipSummaryViewUiModel?.headerDone)
            val ruleSipModelValue = summaryUiModel.sipSummaryRuleUiModel
            // The body is filled from displayOrderedList, not from a body-named list; a missing
            // list leaves the old map in place.
            ruleSipModelValue?.let { value ->
                value.displayOrderedList?.let { populateBodyLayout(it) }
                value.headerViewOrderList?.let { populateHeaderLayout(it) }
                value.footerViewOrderList?.let { populateFooterLayout(it) }
            }
            // Binding runs only when the view UI model exists, because it holds every label and
            // button text used below.
            summaryUiModel.sipSummaryViewUiModel?.let {
                bindTransactionViews()
                bindFields()
                bindButtons()
            }
        }
    }

    private fun observeShareTransactionState(
        uiState: SharedFlow<ShareTransactionState>
    ) {
        // Collection runs only while the view lifecycle is at least STARTED and restarts when it
        // comes back; an error state leaves the last stored content unchanged.
        viewLifecycleOwner.lifecycleScope.launch {
            uiState.flowWithLifecycle(
                viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED
            ).collect { state ->
                when (state) {
                    is ShareTransactionState.ShareTransactionContent -> {
                        shareTransactionContent = state.content.shareTransactionContentData
                    }

                    is ShareTransactionState.ShareTransactionError -> {}
                }
            }
        }
    }

    private fun observeState(
        uiState: SharedFlow<SipSummaryState>
    ) {
        // A content state redraws from its model. An error redraws from the last model shown, or
        // from the default one if none has arrived yet.
        viewLifecycleOwner.lifecycleScope.launch {
            uiState.flowWithLifecycle(
                viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED
            ).collect { state ->
                when (state) {
                    is SipSummaryState.SipSummaryContent -> showSummary(state.uiModel)

                    is SipSummaryState.SipSummaryError -> redrawSummary()
                }
            }
        }
    }

    /**
     * The label is orderDate from the UI model. The value is formatted from the bundle transfer
     * date and displayDate, using the app-selected language locale.
     */
    private fun createTransferDateUiModel(): WidgetNonRefreshNonEditableLeftAlignedField.UiModel {
        val transferDate = summaryUiModel.sipSummaryViewUiModel?.orderDate
        return WidgetNonRefreshNonEditableLeftAlignedField.UiModel(
            title = transferDate,
            titleVisibility = true,
            description = formatDisplayDate(
                context,
                summaryBundleModel?.transferDate,
                summaryUiModel.sipSummaryViewUiModel?.displayDate,
                CMUtils.getAppSelectedLangLocale(context)
            ),
            descriptionVisibility = true,
            bottomDividerVisibility = true
        )
    }

    /**
     * The description joins the account name, the masked symbol and the display account number.
     * Both FX lines are built every time but are shown only when fxInvolved is true.
     */
    private fun createFromAccountUiModel(): WidgetNonRefreshNonEditableLeftAligned.UiModel {
        val fromTitle = summaryUiModel.sipSummaryViewUiModel?.from
        val symbol = summaryUiModel.sipSummaryViewUiModel?.maskedSymbol
        return WidgetNonRefreshNonEditableLeftAligned.UiModel(
            title = fromTitle,
            titleVisibility = true,
            description = formatAccountInfo(
                context,
                summaryBundleModel?.sourceAccountName,
                symbol,
                summaryBundleModel?.sourceAccountDisplayAccountNumber
            ),
            descriptionVisibility = true,
            subDescription = resources.getString(
                R.string.two_str_common,
                summaryBundleModel?.sourceCurrency,
                ("" + summaryBundleModel?.transactionDebitAmount)
            ),
            subDescriptionVisibility = fxInvolved,
            optionalDescription = formatFxRate(
                context,
                summaryBundleModel?.destinationCurrency,
                summaryBundleModel?.transactionFXRate,
                summaryBundleModel?.sourceCurrency
            ),
            optionalDescriptionVisibility = fxInvolved,
            bottomDividerVisibility = true
        )
    }

    private fun createMessageUiModel(): WidgetNonRefreshNonEditableLeftAlignedField.UiModel {
        val messageTitle = summaryUiModel.sipSummaryViewUiModel?.message
        return WidgetNonRefreshNonEditableLeftAlignedField.UiModel(
            title = messageTitle,
            titleVisibility = true,
            description = summaryBundleModel?.message,
            descriptionVisibility = true,
            bottomDividerVisibility = true
        )
    }

    private fun createPotUiModel(): WidgetNonRefreshNonEditableLeftAlignedField.UiModel {
        val transferPurpose = summaryUiModel.sipSummaryViewUiModel?.pot
        return WidgetNonRefreshNonEditableLeftAlignedField.UiModel(
            title = transferPurpose,
            titleVisibility = true,
            description = summaryBundleModel?.pot,
            descriptionVisibility = true,
            bottomDividerVisibility = true
        )
    }

    /**
     * The bank name is the main value and the account number sits under it. Both rows stay visible
     * even when their values are null.
     */
    private fun createRecipientUiModel(): WidgetNonRefreshNonEditableLeftAlignedField.UiModel {
        val recipientTitle = summaryUiModel.sipSummaryViewUiModel?.recipientDetails
        val accountNumber = summaryBundleModel?.accountNumber
        return WidgetNonRefreshNonEditableLeftAlignedField.UiModel(
            title = recipientTitle,
            titleVisibility = true,
            description = summaryBundleModel?.bankName,
            descriptionVisibility = true,
            subDescription = accountNumber,
            subDescriptionVisibility = true,
            bottomDividerVisibility = true
        )
    }

    /**
     * Runs again on every content state; it re-reads the same views from the binding and replaces
     * the done listener, so repeating it adds no second listener.
     */
    fun initViewsAndListeners() {
        initViews()
        bindHeaderActions()
    }

    private fun initViews() {
        headerOrderLayout = binding.nonRefreshBaseSummaryDynamic.headerOrderLayout
        bodyOrderLayout = binding.nonRefreshBaseSummaryDynamic.bodyOrderLayout
        footerOrderLayout = binding.nonRefreshBaseSummaryDynamic.bottomOrderLayout
        citiHeaderView = binding.nonRefreshBaseSummaryDynamic.headerSummary
    }

    private fun bindHeaderActions() {
        // Set up before showSummary sets the header right action text, but tapping works whatever
        // the text is.
        citiHeaderView.setRightTextOnClickListener { submitDone() }
    }

    private fun createNavigatorController(): ScanPayFlowNavigator {
        return ScanPayFlowNavigator(
            mNavigationController
        )
    }

    private val analyticsTracker: AnalyticsTracker
        get() = analyticsLazy.value

    val navigator: ScanPayFlowRouter
        get() = navigatorLazy.value

    /**
     * The account refresh is requested only when the bundle has an account ID, while the
     * navigation call always runs.
     */
    private fun submitDone() {
        summaryBundleModel?.accountID?.let { viewModel.refreshAccountId(it) }
        navigator.elvaVel()
    }

    private fun createAnalyticsTracker(): AnalyticsTrackerImpl {
        return AnalyticsTrackerImpl(quaviTro)
    }

    /**
     * Each key must match a name in displayOrderedList. A key the list lacks returns null and that
     * row is skipped.
     */
    private fun bindFields() {
        bindRecipientField(findBodyView("recipientDetails"))
        bindTransferDateField(findBodyView("transferDate"))
        bindFromAccountField(findBodyView("fromAccount"))
        bindPotField(findBodyView("transferPurpose"))
        bindMessageField(findBodyView("message"))
    }

    private fun bindButtons() {
        bindActionButtons()
    }

    private fun bindTransactionViews() {
        // The header transaction ID is written only if the header list produced a TextView under
        // transactionId.
        bindConfirmationView()
        setTextViewValue(
            null,
            buildTransactionIdText(),
            findHeaderView("transactionId")
        )
    }

    fun bindTransferDateField(transferDateView: View?) {//transfer date
        // Guard pattern shared by the bind methods. A null view gives null, and null != false is
        // true, so it returns. A view of another type gives true and returns. Only a view of the
        // expected widget type gives false and goes on to the cast below.
        if (transferDateView?.let { transferDateView !is WidgetNonRefreshNonEditableLeftAlignedField } != false) {
            return
        }
        with(transferDateView as WidgetNonRefreshNonEditableLeftAlignedField) {
            visibility = View.VISIBLE
            setUiModel(createTransferDateUiModel())
        }
    }

    fun bindActionButtons() {//Buttons
        // Same guard as the field binders. The footer view is looked up again for the cast, and
        // that lookup returns the same map entry.
        if (findFooterView("twoButtonActionView")?.let {
                it !is WidgetNonRefreshTwoActionButtons
            } != false) return
        with(findFooterView("twoButtonActionView") as WidgetNonRefreshTwoActionButtons) {
            visibility = View.VISIBLE
            // The primary button shares the summary. The secondary one logs a click event with the
            // view model's CTA data before opening the scan-pay home.
            setUiModel(WidgetNonRefreshTwoActionButtons.UiModel(
                primaryText = summaryUiModel.sipSummaryViewUiModel?.shareTransfer,
                primaryTextVisibility = true,
                secondaryText = summaryUiModel.sipSummaryViewUiModel?.viewAwaitingTransfer,
                secondaryTextVisibility = true,
                primaryTextAction = { handleShareClick() },
                secondaryTextAction = {
                    analyticsTracker.trackEvent(
                        "transfer_waiting_to_be_completed_click",
                        viewModel.trackCtaClick(summaryUiModel.sipSummaryViewUiModel?.viewAwaitingTransfer.orEmpty())
                    )
                    navigator.openScanPayHome()
                }
            ))
        }
    }

    fun populateBodyLayout(listDetails: List<String>) {
        // Layouts not yet assigned by initViews are skipped. If the fragment is detached, context
        // is null and the map becomes null, which makes every later find return null.
        if (::bodyOrderLayout.isInitialized) {
            bodyViewMap = context?.createFieldViews(listDetails, bodyOrderLayout)
        }
    }

    fun populateFooterLayout(listDetails: List<String>) {
        if (::footerOrderLayout.isInitialized) {
            footerViewMap = context?.createButtonViews(listDetails, footerOrderLayout)
        }
    }

    fun populateHeaderLayout(listDetails: List<String>) {
        if (::headerOrderLayout.isInitialized) {
            headerViewMap = context?.createTextViews(listDetails, headerOrderLayout)
        }
    }

    /**
     * The view model builds the styled title from the view UI model, the amount text and the
     * bundle account name.
     */
    fun buildConfirmationTitle(): SpannableStringBuilder {
        val transactionTitle = viewModel.buildTransferSummary(
            summaryUiModel.sipSummaryViewUiModel,
            buildTransactionAmountText(),
            summaryBundleModel?.accountName
        )
        return transactionTitle
    }

    /**
     * Returns null when the fragment has no context; otherwise it joins the destination currency
     * and the transaction amount.
     */
    fun buildTransactionAmountText(): String? {
        return context?.let {
            formatTwoStringsWithSpace(
                it,
                summaryBundleModel?.destinationCurrency,
                summaryBundleModel?.transactionAmount
            )
        }
    }

    fun findBodyView(viewName: String): View? {
        return bodyViewMap?.get(viewName)
    }

    fun findFooterView(viewName: String): View? {
        return footerViewMap?.get(viewName)
    }

    fun findHeaderView(viewName: String): View? {
        return headerViewMap?.get(viewName)
    }

    /**
     * Rebinds from the stored model, so after an error the screen keeps its last good content
     * rather than clearing.
     */
    private fun redrawSummary() {
        showSummary(summaryUiModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Get the transferable data
        val summaryBundle = arguments
        if (summaryBundle != null) {
            // On API 33 and above the typed getParcelable is used. Older versions use the untyped
            // call with a safe cast, so an object of the wrong type yields null instead of
            // throwing.
            summaryBundleModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                summaryBundle.getParcelable("sip_summary_data", SIPSummaryBundleModel::class.java)
            } else {
                summaryBundle.getParcelable<Parcelable>("sip_summary_data") as? SIPSummaryBundleModel
            }
            summaryBundleModel?.let { fxInvolved = it.isFxInvolved }
        }

        // The static summary layout is hidden and the dynamic one shown, because every view bound
        // here lives in nonRefreshBaseSummaryDynamic.
        binding.nonRefreshBaseSummary.root.setShowOrHide(false)
        binding.nonRefreshBaseSummaryDynamic.root.setShowOrHide(true)
        // The transaction bundle is handed over before loadSummaryContent is called, and the flows
        // are collected only after that call.
        summaryBundleModel?.transactionBundleModel?.let { viewModel.setTransactionBundle(it) }
        viewModel.loadSummaryContent()
        observeState(viewModel.getSipSummaryState())
        observeShareTransactionState(viewModel.getShareTransactionState())
    }

    fun configureShareLayout() {
        // Prepares the dynamic summary share layout for shareImage, using a white background, a
        // logo drawable and a width taken from the size15dp dimension.
        shareManager.shareViewWithGradient(
            binding.nonRefreshBaseSummaryDynamic.summaryShareLinearLayout,
            Color.WHITE,
            R.drawable.citi_logo_darkblue,
            3,
            resources.getDimension(R.dimen.size15dp).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT,
            R.id.summary_share_linearLayout
        )
    }

    /**
     * Fills the confirmation block from the UI model texts and the built title, then sets its tick
     * image and colours explicitly instead of keeping the view's defaults.
     */
    fun bindConfirmationView() {
        val confirmView = binding.nonRefreshBaseSummaryDynamic.confirmationView
        confirmView.setTitleText(buildConfirmationTitle())
        confirmView.setDescText(summaryUiModel.sipSummaryViewUiModel?.transferSubDescText)
        confirmView.setBodyText(summaryUiModel.sipSummaryViewUiModel?.transferSubNotifyText)
        confirmView.getTickimg().setImageResource(R.drawable.ic_error_blue);
        confirmView.setTitleColor(confirmView.resources.getColor(R.color.citiGreyDark));
        confirmView.setBodyTextColor(confirmView.resources.getColor(R.color.citiGreyDark));
        confirmView.setDescColor(confirmView.resources.getColor(R.color.citiGreyDark));
        confirmView.setInfoColor(confirmView.resources.getColor(R.color.header_item_color));
    }

    fun bindFromAccountField(fromView: View?) {//from account
        if (fromView?.let { fromView !is WidgetNonRefreshNonEditableLeftAligned } != false) return
        with(fromView as WidgetNonRefreshNonEditableLeftAligned) {
            visibility = View.VISIBLE
            setUiModel(createFromAccountUiModel())
        }
    }

    fun bindMessageField(messageView: View?) {//messageView
        // An absent or empty message leaves the message row unbound, so it keeps whatever
        // visibility it was created with.
        if (summaryBundleModel?.message.isNullOrEmpty()) return
        if (messageView?.let { messageView !is WidgetNonRefreshNonEditableLeftAlignedField }
            != false) return
        with(messageView as WidgetNonRefreshNonEditableLeftAlignedField) {
            visibility = View.VISIBLE
            setUiModel(createMessageUiModel())
        }
    }

    fun bindPotField(potView: View?) {//Pot
        if (potView?.let { potView !is WidgetNonRefreshNonEditableLeftAlignedField } != false) {
            return
        }
        with(potView as WidgetNonRefreshNonEditableLeftAlignedField) {
            visibility = View.VISIBLE
            setUiModel(createPotUiModel())
        }
    }

    fun bindRecipientField(recipientDetailsView: View?) { //recipient details
        if (recipientDetailsView?.let { recipientDetailsView !is WidgetNonRefreshNonEditableLeftAlignedField }
            != false) return
        with(recipientDetailsView as WidgetNonRefreshNonEditableLeftAlignedField) {
            visibility = View.VISIBLE
            setUiModel(createRecipientUiModel())
        }
    }

    /**
     * A non-null value wins over spanValue. bindTransactionViews passes a null value, so the
     * styled span is what gets shown. The guard returns for a null view or one that is not a
     * TextView.
     */
    fun setTextViewValue(
        value: String? = null,
        spanValue: SpannableStringBuilder? = null,
        view: View?
    ) {
        if (view?.let { view !is TextView } != false) return
        with(view as TextView) {
            this.visibility = View.VISIBLE
            // This overload of setTextAppearance takes only a style resource and needs API 23 or
            // above.
            setTextAppearance(R.style.KitFieldStyleGreyRegular)
            gravity = Gravity.CENTER_HORIZONTAL
            text = value ?: spanValue
        }
    }

    // Prepares the share layout before sharing the summary
    private fun handleShareClick() {
        // The share layout is configured again on every click, right before the image share
        // starts.
        configureShareLayout()
        shareSummary()
    }

    fun shareSummary() {
        shareManager.shareImage()
    }

    /**
     * The view model builds the styled transaction ID text from the view UI model and the bundle
     * transaction ID, which may be null.
     */
    fun buildTransactionIdText(): SpannableStringBuilder {
        val transactionId = viewModel.buildTransactionSummary(
            summaryUiModel.sipSummaryViewUiModel,
            summaryBundleModel?.transactionId
        )
        return transactionId
    }
}
