/*
 * Turns the source-account eligibility response into the next step of the scan-and-pay flow. On
 * success with a non-empty list, it builds an amount-entry bundle against a destination derived
 * from the QR data and picks the source account that matches the destination currency. From those
 * it derives a proxy code and an amount-editable status, then either fetches the default source
 * account when there are several accounts or proceeds directly. Empty lists and failures both emit
 * a no-network error, and every element ends with one Unit forwarded downstream.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.paynow

import result.ApiResult
import app.payment.state.PayNowState
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccountResponse
import kotlinx.coroutines.flow.FlowCollector
import proxy.getProxyCode

class SourceAccountEligibilityMapCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val viewModel: PKPayNowScanQRCodeViewModel,
    private val validatedQRData: ValidatedQRData,
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {

        // The cast is checked only against the raw ApiResult class at runtime.
        // SourceAccountEligibilityMapFlow supplies an upstream of exactly this type.
        val result = value as ApiResult<ErrorState, SourceAccountResponse>

        when (result) {
            is ApiResult.Success -> {

                val sourceList = result.data.sourceAccounts
                if (!sourceList.isNullOrEmpty()) {

                    val bundle = viewModel.scanQRCodeUseCase.buildAmountEntryBundle(
                        sourceList,
                        viewModel.scanQRCodeUseCase.buildDestinationAccount(validatedQRData),
                        null,
                        viewModel.accountTypeMap,
                        viewModel.accountNumberMap,
                        viewModel.accountNameMap,
                        viewModel.accountCurrencyMap,
                        viewModel.accountStatusMap
                    )

                    val destinationCurrency =
                        bundle.destinationAccount?.currencyCode

                    // This is null when the destination has no currency code, and that null is
                    // also passed on to isCurrencyMismatch and getAmountEditableStatus.
                    val matchedSourceAccount =
                        destinationCurrency?.let {
                            viewModel.findMatchingAccount(
                                bundle.sourceAccountList,
                                it
                            )
                        }

                    // The proxy payment type depends on both the view model's proxy id type and
                    // whether the matched account's currency differs from the destination's.
                    val proxyCode = getProxyCode(
                        viewModel.proxyAccountIdType,
                        viewModel.scanQRCodeUseCase.isCurrencyMismatch(
                            selectedSourceAccount = matchedSourceAccount,
                            currencyCode = destinationCurrency
                        )
                    )

                    val transactionBundle =
                        viewModel.scanQRCodeUseCase.buildTransactionBundle(
                            proxyType = viewModel.proxyAccountIdType,
                            proxyPaymentType = proxyCode
                        )

                    // finalBundle is what both branches below receive, so the transaction bundle
                    // attached here travels with it.
                    val finalBundle =
                        viewModel.scanQRCodeUseCase.withTransactionBundle(
                            amountEntryBundleModel = bundle,
                            transactionBundleModel = transactionBundle
                        )

                    val amountEditableStatus =
                        viewModel.scanQRCodeUseCase.getAmountEditableStatus(
                            qrData = validatedQRData,
                            selectedSourceAccount = matchedSourceAccount,
                            currencyCode = destinationCurrency
                        )

                    // With several accounts, the view model fetches the default account and
                    // receives the same four values that proceedWithQrData would otherwise get.
                    // With a single account, the flow proceeds at once.
                    if (viewModel.scanQRCodeUseCase.hasMultipleSourceAccounts(sourceList)) {
                        viewModel.fetchDefaultSourceAccount(
                            validatedQRData,
                            finalBundle,
                            matchedSourceAccount,
                            amountEditableStatus
                        )
                    }
                    else {
                        viewModel.proceedWithQrData(
                            validatedQRData,
                            amountEditableStatus,
                            finalBundle,
                            matchedSourceAccount
                        )
                    }

                } else {
                    // A null or empty account list is reported with the same no-network error as a
                    // failed call.
                    viewModel.uiEventFlow.emit(PayNowState.Error(ErrorState.NoNetworkError))
                }
            }
            is ApiResult.Failure -> {
                viewModel.uiEventFlow.emit(PayNowState.Error(ErrorState.NoNetworkError))
            }
        }

        // This runs after every branch, so each upstream response yields exactly one Unit
        // downstream.
        collector.emit(Unit)
    }
}
