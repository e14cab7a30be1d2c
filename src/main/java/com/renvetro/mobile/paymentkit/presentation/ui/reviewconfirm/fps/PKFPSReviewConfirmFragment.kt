package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog
import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks
import com.renvetro.mobile.paymentkit.common.extensions.getCurrentDateText
import com.renvetro.mobile.paymentkit.domain.model.data.PKCountDownFlowTimer
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSSReviewConfirmViewUiModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.payment.event.ConfirmationEffect
import app.payment.event.ConfirmationOutcome
import app.payment.event.PaymentEvent

@AndroidEntryPoint
class PKFPSReviewConfirmFragment : BaseWrapperContainer() {


    //View Models
    override val viewModelReference: BasePKViewModel
        get() = viewModel

    override val uiModelHolder: UiModelDataHolder
        get() = viewModel

    override val navigationScreen: PKBaseFragment
        get() = this

    val viewModel: PKFPSReviewConfirmViewModel by viewModels()

    var fpsReviewConfirmBundleModel: FPSReviewConfirmBundleModel? = null

    private lateinit var transparentOverlayLoading: CitiFullScreenLoader

    private val uiModelGetter get() = viewModel.state.uiModelGetter

    private fun bridgeAnalyticsTracker(): PKAnalyticsTracker {
        return analyticsTracker
    }

    private fun bridgeShowLoader() {
        showLoader()
    }

    private fun bridgeViewModel(): PKFPSReviewConfirmViewModel {
        return viewModel
    }

    private fun bridgeLoaderDialog(): CitiFullScreenLoaderDialog? {
        return loaderDialog
    }

    private fun bridgeUiModelGetter(): AccountSelectionRefreshGetter {
        return uiModelGetter
    }

    private fun bridgeLoaderVisible(value: Boolean) {
        viewModel.setLoaderVisible(value)
    }

    /**
     * Every fpsReviewConfirmView call is null-safe, so setters do nothing and getters return null
     * while the view is absent.
     */
    private fun bridgeUiModel(content: FPSSReviewConfirmViewUiModel) {
        fpsReviewConfirmView?.setUiModel(content)
    }

    private fun bridgeRefreshUi() {
        viewModel.refreshTransformedUI()
    }

    private fun bridgePreProcess(preProcessEvent: PreProcessEvent, boolean: Boolean) {
        handlePreProcessEvent(context, preProcessEvent, boolean)
    }

    private fun bridgePotSelection(fpsReviewConfirmBundleModel: FPSReviewConfirmBundleModel) {
        gotoPotSelectionScreen(fpsReviewConfirmBundleModel)
    }

    private fun bridgeAccountSelectionUi(contentAccountSelection: AccountSelUiModel) {
        fpsReviewConfirmView?.setAccountSelection(contentAccountSelection)
    }

    private fun bridgeAccountSelection(fpsReviewConfirmBundleModel: FPSReviewConfirmBundleModel) {
        handlePaymentKitEvent(PaymentEvent.OpenAccountSelection(fpsReviewConfirmBundleModel))
    }

    private fun bridgeSourceAccountState(event: PaymentEvent.SetSelectedSourceAccount) {
        viewModel.setSelectedSourceAccount(event.id, event.selectedAccount)
    }

    private fun bridgePreProcessState(event: PaymentEvent.SetPreprocessValidationState) {
        viewModel.setPreProcessValidationState(event.isValid)
    }

    private fun bridgeSummaryModel(model: FPSSummaryBundleModel?) {
        // Set before navigation is triggered, so the view model already holds it when
        // navigateToNextScreen runs.
        viewModel.setSelectedFrom = 1
        navigateToNextScreen(model)
    }

    private fun bridgeConfirmationUi(event: PaymentEvent.Error) {
        handleConfirmationUIEvent(event)
    }

    private fun bridgeLorviLin(): Boolean {
        return viewModel.isLorviLin
    }

    private fun bridgeBundleModel(): FPSReviewConfirmBundleModel? {
        return fpsReviewConfirmBundleModel
    }

    private fun bridgeAccountModel(): AccountDataModel? {
        return viewModel.state.accountDataModel
    }

    private fun bridgeFxInvolved(): Boolean {
        return viewModel.fxInvolved()
    }

    private fun bridgePotDescription(): String? {
        return fpsReviewConfirmView?.getPOtDescription()
    }

    private fun bridgeBillRefText(): String? {
        return fpsReviewConfirmView?.getBillRefText()
    }

    private fun bridgeBillRef(): String? {
        return fpsReviewConfirmView?.getBillRef()
    }

    private fun bridgePotView(view: FPSPotView?, pot: POTModel?) {
        view?.setPOT(pot)
    }

    private fun bridgePotViewRef(): FPSPotView? {
        return fpsReviewConfirmView?.getPotView()
    }

    /**
     * The safe cast means a null view, or a view of any other type, is skipped silently with no
     * binding.
     */
    private fun bridgeBindBillRef(viewRef: View?, billRefDefaultContent: BillRefDefaultContent) {
        (viewRef as? com.renvetro.mobile.paymentkit.presentation.ui.fps.utils.FPSBillRefView)?.bindData(billRefDefaultContent, ::onTransactionRefTextChange)
    }

    private fun bridgeBillRefView(): View? {
        return fpsReviewConfirmView?.getBillRefView()
    }

    /**
     * Same silent skip as the bill-ref binding when the view is missing or of another type.
     */
    private fun bridgeBindMessage(viewRef: View?, msgDefaultContent: MsgDefaultContent) {
        (viewRef as? com.renvetro.mobile.paymentkit.presentation.ui.fps.utils.FPSPaymentRefView)?.bindData(msgDefaultContent, ::onMessageTextChange)
    }

    private fun bridgePaymentRefView(): View? {
        return fpsReviewConfirmView?.getPaymentRefView()
    }

    private fun bridgeMfsState(effect: ConfirmationEffect.WeltetecCall) {
        observeMfsEvents(effect.flow)
    }

    private fun bridgeTransmitState(effect: ConfirmationEffect.TransmitCall) {
        observeTransmitEvents(effect.flow)
    }

    private fun bridgeCountDown(value: Long) {
        handleProcessTimerRemainingTime(value)
    }

    /**
     * Collects only while the view is at least STARTED and stops on STOPPED. A SharedFlow does not
     * queue for absent collectors, so events sent while stopped are lost unless the flow replays
     * them.
     */
    private fun bindState(fpsReviewConfirmUiState: SharedFlow<PaymentEvent>) {
        viewLifecycleOwner.lifecycleScope.launch {
            fpsReviewConfirmUiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(StateCollector(this@PKFPSReviewConfirmFragment))
        }
    }

    private fun bindLoaderState(fullScreenLoaderUiState: SharedFlow<ConfirmationOutcome>) {
        viewLifecycleOwner.lifecycleScope.launch {
            fullScreenLoaderUiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(LoaderStateCollector(this@PKFPSReviewConfirmFragment))
        }
    }

    /**
     * Unlike the other two bindings, this one does not use flowWithLifecycle. Weltetec and
     * transmit effects are handled even while the view is stopped, and collection ends only when
     * the view lifecycle scope is cancelled.
     */
    private fun bindTransmitWeltetecState(reviewConfirmBaseUiState: SharedFlow<ConfirmationEffect>) {
        viewLifecycleOwner.lifecycleScope.launch {
            reviewConfirmBaseUiState.collect(TransmitWeltetecCollector(this@PKFPSReviewConfirmFragment))
        }
    }

    /**
     * Ticks with a null value are dropped, so handleProcessTimerRemainingTime receives only real
     * remaining times.
     */
    private class CountdownCollector(private val fragment: PKFPSReviewConfirmFragment) :
        FlowCollector<PKCountDownFlowTimer.TickValue> {
        override suspend fun emit(value: PKCountDownFlowTimer.TickValue) {
            handleCountdown(value)
        }

        private fun handleCountdown(tick: PKCountDownFlowTimer.TickValue) {
            tick.value?.let(fragment::bridgeCountDown)
        }
    }

    /**
     * Nested classes can reach the fragment's private members, so each collector routes through
     * the bridge methods and holds the fragment for as long as the collection runs.
     */
    private class StateCollector(private val fragment: PKFPSReviewConfirmFragment) :
        FlowCollector<PaymentEvent> {
        override suspend fun emit(value: PaymentEvent) {
            handleState(value)
        }

        /**
         * Event types not listed here fall through to the else branch and are ignored.
         */
        private fun handleState(event: PaymentEvent?) {
            when (event) {
                is PaymentEvent.ContentLoaded -> {
                    // The loader is hidden before the content is applied, on both success and
                    // error.
                    fragment.bridgeLoaderVisible(false)
                    fragment.bridgeUiModel(event.content)
                }

                is PaymentEvent.ContentError -> {
                    fragment.bridgeLoaderVisible(false)
                    fragment.bridgeRefreshUi()
                }

                is PaymentEvent.PreProcess -> fragment.bridgePreProcess(event.event, event.isPayButtonClicked)
                is PaymentEvent.OpenPOTSelection -> fragment.bridgePotSelection(event.bundleModel)
                is PaymentEvent.ContentLoadedAccountSelection -> fragment.bridgeAccountSelectionUi(event.contentAccountSelection)
                is PaymentEvent.OpenAccountSelection -> fragment.bridgeAccountSelection(event.bundleModel)
                is PaymentEvent.SetSelectedSourceAccount -> fragment.bridgeSourceAccountState(event)
                is PaymentEvent.SetPreprocessValidationState -> fragment.bridgePreProcessState(event)
                is PaymentEvent.NavigateToSummaryScreen -> fragment.bridgeSummaryModel(event.fpsSummaryBundleModel)
                is PaymentEvent.Error -> fragment.bridgeConfirmationUi(event)
                is PaymentEvent.Confirmation -> {
                    // The LorviLin path passes the raw response and payload to
                    // handleConfirmationData and leaves the loader dialog untouched. The other
                    // path hides the dialog first, then passes the pot, bill-ref and message
                    // values read from the view.
                    if (fragment.bridgeLorviLin()) {
                        fragment.bridgeViewModel().handleConfirmationData(
                            event.response,
                            fragment.bridgeBundleModel(),
                            fragment.bridgeAccountModel(),
                            fragment.bridgeFxInvolved(),
                            fragment.context?.getCurrentDateText("dd MMM yyyy"),
                            event.payload
                        )
                    } else {
                        fragment.bridgeLoaderDialog()?.hideLoading()
                        fragment.bridgeViewModel().processTransactionStatus(
                            fpsReviewConfirmBundleModel = fragment.bridgeBundleModel(),
                            selectedAccountDataModel = fragment.bridgeAccountModel(),
                            isFXInvolved = fragment.bridgeFxInvolved(),
                            transactionDate = fragment.context?.getCurrentDateText("dd MMM yyyy"),
                            transactionStatus = event.response.transactionStatus,
                            transactionId = event.response.transactionReferenceId,
                            potDescription = fragment.bridgePotDescription(),
                            billRefText = fragment.bridgeBillRefText(),
                            billRef = fragment.bridgeBillRef()
                        )
                    }
                }

                is PaymentEvent.TransactionInquirySuccess -> {
                    // An inquiry result takes its id from the event's referenceId, not from the
                    // response. It carries no pot or bill-ref text, and it is flagged as a status
                    // enquiry.
                    fragment.bridgeLoaderDialog()?.hideLoading()
                    fragment.bridgeViewModel().processTransactionStatus(
                        fpsReviewConfirmBundleModel = fragment.bridgeBundleModel(),
                        selectedAccountDataModel = fragment.bridgeAccountModel(),
                        isFXInvolved = fragment.bridgeFxInvolved(),
                        transactionDate = fragment.context?.getCurrentDateText("dd MMM yyyy"),
                        transactionStatus = event.response.transactionStatus,
                        transactionId = event.referenceId,
                        isTransactionStatusEnquiry = true
                    )
                }

                is PaymentEvent.SetSelectedPOT -> fragment.bridgePotView(fragment.bridgePotViewRef(), event.pot)
                is PaymentEvent.SetBillRefUI -> fragment.bridgeBindBillRef(fragment.bridgeBillRefView(), event.billRefDefaultContent)
                is PaymentEvent.SetMessageUI -> fragment.bridgeBindMessage(fragment.bridgePaymentRefView(), event.msgDefaultContent)
                else -> Unit
            }
        }
    }

    private class LoaderStateCollector(private val fragment: PKFPSReviewConfirmFragment) :
        FlowCollector<ConfirmationOutcome> {
        override suspend fun emit(value: ConfirmationOutcome) {
            handleLoaderState(value)
        }

        private fun handleLoaderState(state: ConfirmationOutcome) {
            when (state) {
                is ConfirmationOutcome.Retry -> if (fragment::transparentOverlayLoading.isInitialized) {
                    fragment.transparentOverlayLoading.showTransparentLoading()
                }
                is ConfirmationOutcome.Dismissed -> fragment.bridgeShowLoader()
                is ConfirmationOutcome.Completed -> fragment.bridgeViewModel().showLoaderButton(
                    loaderDialog = fragment.bridgeLoaderDialog(),
                    loaderBtn = fragment.bridgeUiModelGetter().fpsReviewConfirmViewUiModel?.fullLoaderButton,
                    confirmationResponse = state.confirmationResponse,
                    fpsReviewConfirmBundleModel = state.fpsReviewConfirmBundleModel,
                    selectedAccountDataModel = state.selectedAccountDataModel,
                    isFXInvolved = state.isFXInvolved,
                    transactionDate = state.transactionDate,
                    action = { fragment.onFullScreenLoaderButtonAction() }
                )

                else -> Unit
            }
        }
    }

    private class TransmitWeltetecCollector(private val fragment: PKFPSReviewConfirmFragment) :
        FlowCollector<ConfirmationEffect> {
        override suspend fun emit(value: ConfirmationEffect) {
            handleWeltetecState(value)
        }

        private fun handleWeltetecState(effect: ConfirmationEffect) {
            when (effect) {
                is ConfirmationEffect.WeltetecCall -> fragment.bridgeMfsState(effect)
                is ConfirmationEffect.TransmitCall -> fragment.bridgeTransmitState(effect)
            }
        }
    }

    private fun onFullScreenLoaderButtonAction() {
        bridgeAnalyticsTracker().track("full_screen_loader_button_action")
    }

    override fun isAnalyticsFragment() = true

    /**
     * ErrorHandlerDefault only forwards to the interface default. ErrorHandlerEmpty and
     * ErrorHandlerNoop override nothing, so all three behave as the interface defaults.
     */
    class ErrorHandlerDefault : ErrorCallbacks {
        override fun onErrorHandled() {
            super.onErrorHandled()
        }
    }

    class ErrorHandlerEmpty : ErrorCallbacks

    class ErrorHandlerNoop : ErrorCallbacks

}
