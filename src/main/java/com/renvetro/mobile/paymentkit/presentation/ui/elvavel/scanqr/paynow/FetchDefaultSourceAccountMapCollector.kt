/*
 * Handles each result of the default-source-account request. On success it picks the account
 * flagged as default, maps it into the amount-entry bundle through the view model's account maps,
 * and then hands off to proceedWithQrData. On failure it emits a no-network error instead. In
 * either case it forwards one Unit downstream, so the wrapping flow emits once per upstream
 * result.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.paynow

import result.ApiResult
import app.payment.state.PayNowState
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.utils.constants.ScanPayBillerInfoAmountEditableStatus
import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.renvetro.mobile.paymentkit.domain.model.response.RetrieveDefaultSourceAccountResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import kotlinx.coroutines.flow.FlowCollector

class FetchDefaultSourceAccountMapCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val amountEntryBundleModel: PayNowAmountEntryBundleModel,
    private val viewModel: PKPayNowScanQRCodeViewModel,
    private val validatedQRData: ValidatedQRData,
    private val amountEditableStatus: ScanPayBillerInfoAmountEditableStatus,
    private val selectedAccountDataModel: AccountDataModel?
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {

        // The cast is checked at runtime only against the raw ApiResult class. The generic
        // arguments depend on the caller, and FetchDefaultSourceAccountMapFlow supplies an
        // upstream of exactly this type.
        val result = value as ApiResult<ErrorState, RetrieveDefaultSourceAccountResponse>

        when (result) {
            is ApiResult.Success -> {

                // A null or empty list, or a list with no entry whose flag is exactly true, gives
                // null, and null items never match. If several entries are flagged, the first in
                // list order wins: for [A(false), B(true), C(true)], B is picked.
                val sourceAccount =
                    result.data.sourceAccounts?.takeIf { it.isNotEmpty() }?.let { accounts ->
                        accounts.firstOrNull {
                            it?.isDefaultSourceAccountFlag == true
                        }
                    }

                // When no default is found, defaultAccountDataModel keeps whatever value it
                // already had, and the flow still proceeds below.
                if (sourceAccount != null) {
                    amountEntryBundleModel.defaultAccountDataModel =
                        viewModel.scanQRCodeUseCase
                            .toSourceAccountModel(
                                sourceAccount,
                                viewModel.accountTypeMap,
                                viewModel.accountNumberMap,
                                viewModel.accountNameMap,
                                viewModel.accountCurrencyMap,
                                viewModel.accountStatusMap
                            )
                }

                viewModel.proceedWithQrData(
                    validatedQRData,
                    amountEditableStatus,
                    amountEntryBundleModel,
                    selectedAccountDataModel
                )
            }
            is ApiResult.Failure -> {
                viewModel.uiEventFlow.emit(PayNowState.Error(ErrorState.NoNetworkError))
            }
        }

        // This runs after both branches, so downstream receives exactly one Unit per upstream
        // result, whether it succeeded or failed.
        collector.emit(Unit)
    }
}
