/*
 * Shows the confirmation summary for an FPS payment. It reads a parcelable model from the fragment
 * arguments, gives its transaction bundle to the view model, and collects two shared flows while
 * the view is at least STARTED. Each successful summary state is stored and used to rebuild the
 * screen: view bindings, detail rows in rule order, header and confirmation text, payment-type
 * fields, and accessibility labels when accessibility is on. The detail widgets are found by name
 * in a map that renderDetailsList fills, so that step must run before the bind methods. A tap on
 * share either opens a transaction share route with content from the share flow or shares an image
 * of the summary layout.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.fps

import analytics2.AnalyticsTracker
import analytics2.AnalyticsTrackerImpl
import sharing.ContextHolder
import navigation2.DashboardView
import summary.FpsSummaryState
import summary.ShareTransactionState
import app.analytics2.AnalyticsTracker as QuaviTro
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView
import com.renvetro.mobile.framework.ui.views.CitiHeaderView
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitBaseFragmentSummaryBinding
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.extensions.applyMaskFormat
import com.renvetro.mobile.paymentkit.common.extensions.createRuleViews
import com.renvetro.mobile.paymentkit.common.extensions.currencyDisplayName
import com.renvetro.mobile.paymentkit.common.extensions.fillRateCurrencies
import com.renvetro.mobile.paymentkit.common.extensions.formatAccountInfo
import com.renvetro.mobile.paymentkit.common.extensions.formatFxRate
import com.renvetro.mobile.paymentkit.common.extensions.formatDisplayDate
import com.renvetro.mobile.paymentkit.common.extensions.formatTwoStringsWithSpace
import com.renvetro.mobile.paymentkit.common.extensions.spaceDigits
import com.renvetro.mobile.paymentkit.presentation.model.FPSSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.FPSSummaryAccessibilityModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.FPSSummaryUiModel
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAligned
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAlignedField
import com.ralvirio.mobile.domain_common.common.utils.CMUtils
import app.payment.config.DisplayOrder
import app.mivedex.nav.ElvaVelNavigator
import app.mivedex.nav.ElvaVelRouter
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class PKFPSSummaryFragment :
		PaymentBaseFragment<PKFPSSummaryViewModel, KitBaseFragmentSummaryBinding>(
				R.layout.kit_base_fragment_summary, PKFPSSummaryViewModel::class.java) {

	/**
	 * Prepares the summary layout for sharing and shares an image of it when the view model
	 * rejects transaction sharing.
	 */
	@Inject lateinit var shareManager: ContextHolder

	/**
	 * Wrapped lazily by shareNavigator, so it is read only on the first finish or share
	 * navigation.
	 */
	@Inject lateinit var mNavigationController: DashboardView

	/**
	 * The lazy delegate defers reading the injected quaviTro until the first trackState call,
	 * so this property must not be touched before injection.
	 */
	private val tracker: AnalyticsTracker by lazy { AnalyticsTrackerImpl(quaviTro) }

	/**
	 * Stays null when the arguments lack the key or hold another type; every builder then reads
	 * its fields through safe calls and passes nulls on.
	 */
	private var summaryBundle: FPSSummaryBundleModel? = null

	/**
	 * Assigned in initViews on each render; touching it before the first successful state throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var citiHeaderView: CitiHeaderView

	private lateinit var transactionStatusView: CitiConfirmationView

	private lateinit var shareTransaction: TextView

	/**
	 * Set only when the share flow emits content; until then a share tap on the transaction-share
	 * path does nothing.
	 */
	private var shareTransactionContent: ShareTransactionContentData? = null

	private lateinit var mOrderBasedLinearLytDetails: LinearLayout

	/**
	 * Copied from the bundle; it drives the rate flags in the source-account widget and whether
	 * its accessibility trading-rate text is built.
	 */
	private var fxInvolved: Boolean = false

	/**
	 * Null until renderDetailsList runs with a context; findViewByName then returns null, and each
	 * bind method skips its widget.
	 */
	private var viewsByName: HashMap<String, View>? = null

	@Inject lateinit var quaviTro: QuaviTro

	/**
	 * Public and lazy; the first access builds the navigator over the injected controller.
	 */
	val shareNavigator: ElvaVelRouter by lazy { ElvaVelNavigator(mNavigationController) }

	/**
	 * Starts as a default instance; an Error state re-renders whatever was stored last, which is
	 * this default if no Success has arrived.
	 */
	private var summaryUiModel: FPSSummaryUiModel = FPSSummaryUiModel()

	/**
	 * Only delegates; the base class inflates the layout passed to its constructor.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		arguments?.let { bundle ->
			summaryBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				bundle.getParcelable(
					"fps_summary_data",
					FPSSummaryBundleModel::class.java
				)
			} else {
				@Suppress("DEPRECATION")
				bundle.getParcelable<Parcelable>("fps_summary_data") as? FPSSummaryBundleModel
			}
			summaryBundle?.let { fxInvolved = it.isFxInvolved }
		}
		// The transaction bundle, possibly null, is handed over before setUpContent so the content
		// request can use it.
		viewModel.setTransactionBundle(summaryBundle?.transactionBundleModel)
		viewModel.setUpContent()
		observeState(viewModel.resultFlow)
		observeShareTransactionState(viewModel.shareFlow)
		tracker.trackState(
			"scan_pay_fps_confirmation_load",
			summaryBundle?.transactionAmount?.let {
				viewModel.buildTagManagerModel(
					summaryBundle?.transactionBundleModel?.productType,
					it.toDouble()
				)
			}
		)
	}

	private fun observeShareTransactionState(uiState: SharedFlow<ShareTransactionState>) {
		// Runs in the view lifecycle scope, so collection ends when the view is destroyed;
		// flowWithLifecycle pauses it below STARTED and restarts it on return.
		viewLifecycleOwner.lifecycleScope.launch {
			uiState.flowWithLifecycle(
				viewLifecycleOwner.lifecycle,
				Lifecycle.State.STARTED
			).collect { it ->
				when (it) {
					is ShareTransactionState.ShareTransactionContent -> {
						// Error emissions are ignored, so previously received content is kept.
						shareTransactionContent = it.content.shareTransactionContentData
					}
					is ShareTransactionState.ShareTransactionError -> Unit
				}
			}
		}
	}

	private fun observeState(uiState: SharedFlow<FpsSummaryState>) {
		viewLifecycleOwner.lifecycleScope.launch {
			uiState.flowWithLifecycle(
				viewLifecycleOwner.lifecycle,
				Lifecycle.State.STARTED
			).collect { it ->
				val resultModel = when (it) {
					is FpsSummaryState.Success -> {
						it.data
					}
					is FpsSummaryState.Error -> {
						// Re-renders the stored model rather than clearing the screen, then yields
						// null so nothing is rendered twice.
						reloadSummary()
						null
					}
					else -> null
				}
				// States other than Success and Error produce null and leave the screen unchanged.
				if (resultModel != null) renderUiModel(resultModel)
			}
		}
	}

	private fun reloadSummary() {
		renderUiModel(summaryUiModel)
	}

	/**
	 * Order matters: setupViews assigns the lateinit views, renderDetailsList fills the name map,
	 * and only then can the header and the field bindings run; a null view model part skips both
	 * of them.
	 */
	private fun renderUiModel(qrViewUiModel: FPSSummaryUiModel?) {
		qrViewUiModel?.let {
			summaryUiModel = it
			setupViews()
			summaryUiModel.fpsSummaryRuleUiModel?.displayOrderedList?.let { renderDetailsList(it) }
			summaryUiModel.fpsSummaryViewUiModel?.let {
				renderHeaderAndShare()
				applyPaymentTypeViews(summaryBundle?.fpsPaymentType)
			}
			// Labels are applied after the views hold their text, because some descriptions copy
			// the displayed text.
			if (mAccessibilityManager.isAccessibilityEnabled()) {
				applyAccessibilityLabels(summaryUiModel.accessibilityModel)
			}
		}

	}

	private fun applyPaymentTypeViews(fpsPaymentType: String?) {
		// Recipient, transfer date and source account are bound for every payment type, including
		// null.
		bindDetailViews()
		// Both P2P types bind the same three extra fields; any other value binds only the common
		// three.
		when (fpsPaymentType) {
			"FPS_P2P_LCY" -> {
				bindPotView(findViewByName("pot"))
				bindMessageView(findViewByName("paymentRef"))
				bindBillRefView(findViewByName("billRefNumber"))
			}
			"FPS_P2P_FCY" -> {
				bindPotView(findViewByName("pot"))
				bindMessageView(findViewByName("paymentRef"))
				bindBillRefView(findViewByName("billRefNumber"))
			}
		}
	}

	fun setupViews() {
		// Runs on every render, so bindings are fetched again and click listeners are replaced
		// rather than stacked.
		initViews()
		attachClickListeners()
	}

	private fun initViews() {
		with(binding.nonRefreshBaseSummary) {
			mOrderBasedLinearLytDetails = summaryDetails
			citiHeaderView = headerSummary
			transactionStatusView = summaryConfirmationView
			shareTransaction = summaryShare
		}

	}

	private fun attachClickListeners() {
		shareTransaction.setOnClickListener { shareSummary() }
		// The header's right action ends the flow through the navigator.
		citiHeaderView.setRightTextOnClickListener { finishFlow() }
	}

	private fun finishFlow() {
		shareNavigator.elvaVel()
	}

	private fun shareSummary() {
		configureShareLayout()
		submitShareOrFinish()
	}

	private fun applyAccessibilityLabels(model: FPSSummaryAccessibilityModel) {
		// Uses the amount followed by the currency display name rather than the code, then masks
		// the account number part.
		val titleDescriptionText = buildAccessibleAmountText().toString()
		val maskedTitleDesc = titleDescriptionText.applyMaskFormat(summaryUiModel.fpsSummaryViewUiModel?.maskedSymbol,
			model.accessibilityAccountNumberEndsWith
		)
		val fragmentSummaryBinding = binding.nonRefreshBaseSummary
		fragmentSummaryBinding.headerSummary.apply {
			// The left header action is hidden from screen readers.
			headerLeftActionTextView.importantForAccessibility =
				View.IMPORTANT_FOR_ACCESSIBILITY_NO
			AccessibilityManager.addAccessInfoRoleDesc(
				headerRightActionTextView,
				model.accessibilityButton
			)
		}
		// The parent is announced with the confirmation view's info text, which renderConfirmation
		// set earlier.
		fragmentSummaryBinding.nonRefreshSummaryParent.contentDescription =
			fragmentSummaryBinding.summaryConfirmationView.textViewInfo.text.toString()
		fragmentSummaryBinding.summaryConfirmationView.apply {
			isFocusable = true

			textViewTitle.contentDescription = maskedTitleDesc

			// Same id text as the visible description, but the id first passes through
			// spaceDigits.
			textViewDesc.contentDescription = buildTransactionIdAccessibleText().toString()
		}
		AccessibilityManager.addAccessInfoRoleDesc(
			fragmentSummaryBinding.summaryShare,
			model.accessibilityButton
		)
	}


	fun renderHeaderAndShare() {
		citiHeaderView.headerRightActionText = summaryUiModel.fpsSummaryViewUiModel?.headerDone
		shareTransaction.text = summaryUiModel.fpsSummaryViewUiModel?.shareTransfer
		renderConfirmation()
	}

	fun bindSourceAccountView(fromView: View?) {
		// A missing view or a view of another widget type is skipped without error.
		if (fromView != null && fromView is WidgetNonRefreshNonEditableLeftAligned) {
			val fromWidget = fromView
			fromWidget.visibility = View.VISIBLE
			fromWidget.setUiModel(buildSourceAccountModel())
			if (mAccessibilityManager.isAccessibilityEnabled()) fromWidget.setAccessibilityModel(
				buildSourceAccessibilityModel(summaryUiModel.accessibilityModel))
		}
	}

	fun bindRecipientView(recipientDetailsView: View?) {
		if (recipientDetailsView != null && recipientDetailsView is WidgetNonRefreshNonEditableLeftAlignedField) {
			val widget = recipientDetailsView
			widget.visibility = View.VISIBLE
			widget.setUiModel(buildRecipientFieldModel())
			if (mAccessibilityManager.isAccessibilityEnabled()) widget.setAccessibilityModel(
				buildFieldAccessibilityModel())
		}
	}

	fun bindMessageView(messageView: View?) {
		val messageText = summaryBundle?.message
		// When the message is null or empty, the widget is left as the rule views created it.
		if (!messageText.isNullOrEmpty()) {
			if (messageView != null && messageView is WidgetNonRefreshNonEditableLeftAlignedField) {
				val widget = messageView
				widget.visibility = View.VISIBLE
				widget.setUiModel(buildMessageFieldModel())
			}
		}
	}

	fun bindPotView(potView: View?) {
		if (potView != null && potView is WidgetNonRefreshNonEditableLeftAlignedField) {
			val widget = potView
			widget.visibility = View.VISIBLE
			widget.setUiModel(buildPotFieldModel())
		}
	}

	fun bindBillRefView(billRefNumberView: View?) {
		val billRefNumberText = summaryBundle?.billRefNumber
		// Same rule as the message: the bill reference row is filled only when the bundle holds a
		// non-empty value.
		if (billRefNumberText.isNullOrEmpty().not()) {
			if (billRefNumberView != null && billRefNumberView is WidgetNonRefreshNonEditableLeftAlignedField) {
				val widget = billRefNumberView
				widget.visibility = View.VISIBLE
				widget.setUiModel(buildBillRefFieldModel())
			}
		}
	}

	fun bindTransferDateView(transferDateView: View?) {
		if (transferDateView != null && transferDateView is WidgetNonRefreshNonEditableLeftAlignedField) {
			transferDateView.visibility = View.VISIBLE
			transferDateView.setUiModel(buildTransferDateFieldModel())
		}
	}

	fun bindDetailViews() {
		bindRecipientView(findViewByName("recipientDetails"))
		bindTransferDateView(findViewByName("transferDate"))
		bindSourceAccountView(findViewByName("fromAccount"))
	}

	fun renderDetailsList(listDetails: List<DisplayOrder>) {
		// Maps each rule key to the view inflated for it inside the details layout.
		if (this::mOrderBasedLinearLytDetails.isInitialized) {
			// A null context assigns null, so every later lookup misses.
			viewsByName = context?.let { createRuleViews(listDetails, mOrderBasedLinearLytDetails, it) }
		}
	}

	private fun renderConfirmation() {
		applyConfirmationColors()
		val statusText = buildStatusText()
		// A null or empty status hides the info line; otherwise the text is set. The body line is
		// always hidden.
		if (statusText.isNullOrEmpty()) transactionStatusView.textViewInfo.visibility = View.GONE
		else transactionStatusView.setInfoText(statusText)
		transactionStatusView.setTitleText(buildTitleText())
		transactionStatusView.textViewBody.visibility = View.GONE
		transactionStatusView.setDescText(buildTransactionIdText())
	}

	fun applyConfirmationColors() {
		// The title shares the info color, and the body shares the description color.
		val infoColor = resources.getColor(R.color.header_item_color)
		val descColor = resources.getColor(R.color.citiGreyDark)
		transactionStatusView.setInfoColor(infoColor)
		transactionStatusView.setDescColor(descColor)
		transactionStatusView.setTitleColor(infoColor)
		transactionStatusView.setBodyTextColor(descColor)
	}

	fun buildTitleText(): SpannableStringBuilder? {
		// The visible title combines the currency and amount from formatTwoStringsWithSpace;
		// buildAccessibleAmountText swaps in the spoken form.
		val amountText = buildAmountText()
		val merchantName = summaryBundle?.merchantName
		return viewModel.buildSummaryText(
			summaryUiModel.fpsSummaryViewUiModel,
			amountText,
			merchantName,
			summaryBundle?.paymentTransactionStatus
		)

	}


	fun buildAccessibleAmountText(): SpannableStringBuilder? {
		val amountText = formatAmountDescription()
		val merchantName = summaryBundle?.merchantName
		return viewModel.buildSummaryText(
			summaryUiModel.fpsSummaryViewUiModel,
			amountText,
			merchantName,
			summaryBundle?.paymentTransactionStatus
		)
	}

	fun buildAmountText(): String? {
		// Returns null when the fragment has no context.
		return context?.run {
			formatTwoStringsWithSpace(
				this,
				summaryBundle?.destinationCurrency,
				summaryBundle?.transactionAmount
			)
		}

	}

	fun formatAmountDescription(): String? {
		return context?.run {
			// The amount comes first and then the currency display name; a null amount becomes the
			// text "null" through toString.
			String.format(
				getString(R.string.two_strings_with_space),
				summaryBundle?.transactionAmount.toString(),
				summaryBundle?.destinationCurrency.currencyDisplayName()
			)
		}
	}


	private fun buildSourceAccountModel(): WidgetNonRefreshNonEditableLeftAligned.UiModel {
		// The arguments are, in order: label, flag, masked account info, flag, source currency
		// with the debit amount, fxInvolved, rate text, fxInvolved, so both rate flags follow the
		// FX state.
		return WidgetNonRefreshNonEditableLeftAligned.UiModel(
			summaryUiModel.fpsSummaryViewUiModel?.from,
			true,
			formatAccountInfo(
				context,
				summaryBundle?.sourceAccountName,
				summaryUiModel.fpsSummaryViewUiModel?.maskedSymbol,
				summaryBundle?.sourceAccountDisplayAccountNumber
			),
			true,
			resources.getString(
				R.string.two_str_common,
				summaryBundle?.sourceCurrency,
				summaryBundle?.transactionDebitAmount.toString()
			),
			fxInvolved,
			formatFxRate(
				context,
				summaryBundle?.destinationCurrency,
				summaryBundle?.transactionFXRate,
				summaryBundle?.sourceCurrency
			),
			fxInvolved
		)
	}

	/**
	 * Each field builder pairs a label from the view model with a value from the bundle, both
	 * marked true.
	 */
	private fun buildRecipientFieldModel(): WidgetNonRefreshNonEditableLeftAlignedField.UiModel {
		return WidgetNonRefreshNonEditableLeftAlignedField.UiModel(
			summaryUiModel.fpsSummaryViewUiModel?.recipientDetails,
			true,
			summaryBundle?.recipientDetails,
			true
		)
	}

	private fun buildMessageFieldModel(): WidgetNonRefreshNonEditableLeftAlignedField.UiModel {
		return WidgetNonRefreshNonEditableLeftAlignedField.UiModel(
			summaryUiModel.fpsSummaryViewUiModel?.message,
			true,
			summaryBundle?.message,
			true
		)
	}

	private fun buildPotFieldModel(): WidgetNonRefreshNonEditableLeftAlignedField.UiModel {
		return WidgetNonRefreshNonEditableLeftAlignedField.UiModel(
			summaryUiModel.fpsSummaryViewUiModel?.pot,
			true,
			summaryBundle?.pot,
			true
		)
	}

	private fun buildBillRefFieldModel(): WidgetNonRefreshNonEditableLeftAlignedField.UiModel {
		return WidgetNonRefreshNonEditableLeftAlignedField.UiModel(
			summaryUiModel.fpsSummaryViewUiModel?.billRefNumber,
			true,
			summaryBundle?.billRefNumber,
			true
		)
	}

	private fun buildTransferDateFieldModel(): WidgetNonRefreshNonEditableLeftAlignedField.UiModel {
		// The date is formatted with the app's selected language locale and the display date
		// pattern, followed by the date description.
		return WidgetNonRefreshNonEditableLeftAlignedField.UiModel(
			summaryUiModel.fpsSummaryViewUiModel?.transferDateAndType,
			true,
			formatDisplayDate(
				context,
				summaryBundle?.transferDate,
				summaryUiModel.fpsSummaryViewUiModel?.displayDate,
				CMUtils.getAppSelectedLangLocale(context)
			),
			true,
			summaryUiModel.fpsSummaryViewUiModel?.dateDesc,
			true
		)
	}

	private fun buildSourceAccessibilityModel(accessModel: FPSSummaryAccessibilityModel): WidgetNonRefreshNonEditableLeftAligned.AccessibilityModel {
		return WidgetNonRefreshNonEditableLeftAligned.AccessibilityModel(
			descriptionDesc = formatAccountInfo(
					context,
					summaryBundle?.sourceAccountName,
					summaryUiModel.fpsSummaryViewUiModel?.maskedSymbol,
					summaryBundle?.sourceAccountDisplayAccountNumber
				).applyMaskFormat(summaryUiModel.fpsSummaryViewUiModel?.maskedSymbol,
				accessModel.accessibilityAccountNumberEndsWith
			)
			,
			subDescriptionDesc = resources.getString(
				R.string.two_str_common,
				summaryBundle?.transactionDebitAmount.toString(),
				summaryBundle?.sourceCurrency.currencyDisplayName()
			),
			optionalDescriptionDesc = if (fxInvolved) accessModel.accessibilityTradingRate?.let {
				it.fillRateCurrencies(formatFxRate(
						context,
						summaryBundle?.destinationCurrency,
						summaryBundle?.transactionFXRate,
						summaryBundle?.sourceCurrency
					)
				)
			} else "",
			parentIsFocusable = true
		)
	}

	private fun buildFieldAccessibilityModel(): WidgetNonRefreshNonEditableLeftAlignedField.AccessibilityModel {
		return WidgetNonRefreshNonEditableLeftAlignedField.AccessibilityModel(parentIsFocusable = true)
	}

	/**
	 * Takes the payment type from the nested transaction bundle, not the top-level fpsPaymentType
	 * that applyPaymentTypeViews switches on.
	 */
	fun buildStatusText(): String? {
		return viewModel.getTransferStatusText(
			summaryUiModel.fpsSummaryViewUiModel,
			summaryBundle?.paymentTransactionStatus,
			summaryBundle?.isFromTransactionInquirySuccess,
            summaryBundle?.transactionBundleModel?.fpsPaymentType
		)
	}

	fun buildTransactionIdText(): SpannableStringBuilder? {
		return viewModel.buildTransactionIdText(
			summaryUiModel.fpsSummaryViewUiModel, summaryBundle?.transactionId
		)
	}

	/**
	 * Same builder as the visible id, but the id first passes through spaceDigits.
	 */
	fun buildTransactionIdAccessibleText(): SpannableStringBuilder? {
		return viewModel.buildTransactionIdText(
			summaryUiModel.fpsSummaryViewUiModel, summaryBundle?.transactionId.spaceDigits()
		)
	}

	fun configureShareLayout() {
		// The share layout is prepared with the logo drawable, a 15dp size and wrap-content height
		// before any sharing happens.
		shareManager.shareViewWithGradient(
			binding.nonRefreshBaseSummary.summaryShareLinearLayout,
			-1,
			R.drawable.citi_logo_darkblue,
			3,
			resources.getDimension(R.dimen.size15dp).toInt(),
			ViewGroup.LayoutParams.WRAP_CONTENT,
			R.id.summary_share_linearLayout
		)
	}

	fun submitShareOrFinish() {
		// When transaction sharing is allowed but no content has arrived yet, the tap has no
		// effect.
		if (viewModel.canShareTransaction()) {
			shareTransactionContent?.let { shareNavigator.openTransaction(it, buildShareTemplate()) }
		} else {
			shareManager.shareImage()
		}
	}

	fun buildShareTemplate(): MiveDexTemplate {
		// Passes the whole bundle, which may be null, to the view model.
		return viewModel.createShareTemplate(summaryBundle)
	}

	fun findViewByName(viewName: String): View? {
		// Keys used here are the rule names: recipientDetails, transferDate, fromAccount, pot,
		// paymentRef and billRefNumber.
		return viewsByName?.get(viewName)
	}
}
