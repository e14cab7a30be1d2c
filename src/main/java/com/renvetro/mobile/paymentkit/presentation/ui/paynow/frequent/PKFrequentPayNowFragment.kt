/*
 * Runs a PayNow flow for a frequent payee, using the proxy type, proxy id and payee id passed in
 * the fragment arguments. onViewCreated reads those arguments, shows a full-screen loader and
 * starts collecting view model events, while setStatusBarColorWhenEnter asks the view model for
 * content. Once content arrives, the fragment keeps it as the UI model and starts proxy resolution
 * with the stored ids. Later events either route to amount entry or biller info, with the origin
 * tag set, or hide the loader and hand an ErrorState to handleError.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow.frequent

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitFragmentFrequentPaynowBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.extensions.showErrorForCode
import com.renvetro.mobile.paymentkit.common.extensions.showErrorSheet
import com.renvetro.mobile.paymentkit.presentation.ui.paynow.PKPayNowListViewModel
import com.renvetro.mobile.paymentkit.presentation.ui.paynow.uimodel.PayNowListUiModel
import app.paynow.navigation.DefaultPayNowRouter
import app.paynow.navigation.PayNowRouter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import navigation2.DashboardView
import paynow.ui.state.PayNowState

class PKFrequentPayNowFragment : PaymentBaseFragment<PKPayNowListViewModel, KitFragmentFrequentPaynowBinding>(
    layoutId = R.layout.kit_fragment_frequent_paynow,
    viewModelClass = PKPayNowListViewModel::class.java
) {

    @Inject
    lateinit var navigationController: DashboardView


    /**
     * Assigned only in onViewCreated, and only when a context exists, so setLoaderVisible must not
     * run before that.
     */
    private lateinit var fullScreenLoader: CitiFullScreenLoaderDialog

    /**
     * Lazy, so the router is built on first use, after navigationController has been injected.
     */
    private val coordinator: PayNowRouter by lazy { DefaultPayNowRouter(navigationController) }
    /**
     * Starts as a default model and is replaced on ContentLoaded, so error texts read before then
     * come from the default model.
     */
    private var uiModel: PayNowListUiModel? = PayNowListUiModel()
    /**
     * These stay empty strings if the fragment has no arguments or a key is missing.
     */
    private var proxyType = ""
    private var proxyId = ""
    private var payeeId = ""

    private fun bindState  (uiState: SharedFlow<PayNowState>) {
        // Collection is scoped to the view lifecycle and runs only while it is at least STARTED,
        // restarting after each return to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        is PayNowState.ContentLoaded -> {
                            uiModel = state.content
                            // The loader stays visible here; the result comes back as a later
                            // navigation or ProxyResolutionError state.
                            viewModel.makeProxyResolutionApiCall(
                                proxyId,
                                proxyType,
                                payeeId,
                                false,
                                true,
                                true,
                                false,
                                null)
                        }
                        is PayNowState.ProxyResolutionError -> {
                                setLoaderVisible(false)
                                // This state carries no error itself, so the error is fetched from
                                // the view model.
                                val errorData: ErrorState= viewModel.fetchError()
                                handleError(errorData)
                        }
                        is PayNowState.Error -> { setLoaderVisible(false)
                            handleError(state.error)}

                        is PayNowState.NavigateToAmountEntryScreen -> { setLoaderVisible(false)
                            // Tags the bundle with this screen as its origin before it is handed
                            // to the router.
                            state.bundleModel.fromPage = FROM_FREQUENT_PAYNOW
                            coordinator.showAmountEntry(state.bundleModel)
                        }

                        is PayNowState.NavigateToBillerInfoScreen -> { setLoaderVisible(false)
                            state.bundleModel.fromPage = FROM_FREQUENT_PAYNOW
                            coordinator.showBillerInfo(state.bundleModel)
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Every dismissible variant except NoNetworkError closes through popAmountEntry; null and
     * unlisted states show nothing.
     */
    private fun handleError(errorState: ErrorState?) {
        when (errorState) {
            is ErrorState.BottomSheetError -> {
                context.showErrorForCode(
                    errorData = errorState.errorData,
                    param = object : ErrorCallbacks {},
                    dismissAction = { coordinator.popAmountEntry() }
                )
            }
            is ErrorState.FullScreenError -> {
                val errorData = errorState.errorData
                // Null if content has not loaded yet.
                errorData.headerButtonText = uiModel?.viewUiModel?.done
                coordinator.showError(errorData, doneAction = { coordinator.popAmountEntry() })
            }
            is ErrorState.InPageBottomSheetError -> {
                val errorData = errorState.errorData
                // Blocks dismissal by a tap outside the sheet.
                errorData.isCancelableOutside = false
                context.showErrorForCode(
                    errorData = errorData,
                    param = object : ErrorCallbacks {},
                    dismissAction = { coordinator.popAmountEntry() }
                )
            }
            is ErrorState.NoNetworkError -> {
                // Title and message both use the same text field, and the primary action does
                // nothing.
                context.showErrorSheet(ErrorData(title = uiModel?.errorUiModel?.errorNoContactsFound,
                    msg = uiModel?.errorUiModel?.errorNoContactsFound,
                    positiveButton = uiModel?.viewUiModel?.done
                ), primaryAction = {})
            }

            is ErrorState.GenericUnhandledError -> {
                context.showErrorForCode(
                    errorData = errorState.errorData,
                    param = object : ErrorCallbacks {},
                    dismissAction = { coordinator.popAmountEntry() }
                )
            }
            null -> {}
            else -> {}

        }
    }

    private fun readArguments() {
        arguments?.let {
            // A missing key yields the empty-string default rather than null.
            proxyType= it.getString(FREQUENT_PROXY_TYPE,"")
            proxyId= it.getString(FREQUENT_PROXY_ID,"")
            payeeId= it.getString(FREQUENT_PAYEE_ID,"")
        }

    }

    private fun setLoaderVisible(isShow: Boolean) {
        if (isShow) fullScreenLoader.showLoading()
        else fullScreenLoader.hideLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // Must run before setLoaderVisible, which relies on the lateinit loader.
        context?.let { context -> fullScreenLoader = CitiFullScreenLoaderDialog(context) }
        // The loader stays up until an error or navigation state hides it; ContentLoaded leaves it
        // showing.
        setLoaderVisible(true)
        bindState(viewModel.events)
    }

    override fun setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter()
        // Launched in the fragment's lifecycle scope, not the view's; the content comes back
        // through viewModel.events as ContentLoaded.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.fetchContent()
        }
    }

    companion object {
        /**
         * Callers must store String values under these keys in the fragment arguments.
         */
        const val FREQUENT_PROXY_TYPE = "frequentProxyType"
        const val FREQUENT_PROXY_ID = "frequentProxyId"
        const val FREQUENT_PAYEE_ID = "frequentPayeeId"
        private const val FROM_FREQUENT_PAYNOW = "tag_frequent_pay_now"
    }
}
