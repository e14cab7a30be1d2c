/*
 * Handles a source account eligibility result by building the amount entry bundle from the
 * returned accounts and QR data. It then picks a default source account by destination currency,
 * derives an FPS type code and a transaction bundle, and hands the combined bundle to the view
 * model's preprocess step. SourceAccountEligibilityFlow wraps this collector around an upstream
 * flow, and one Unit goes downstream after each result.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr

import app.payment.state.FpsState
import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccountResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each eligibility result into a screen state. A non-empty account list leads to review. A
 * null or empty list, no matching source account, or a failure, emits NoNetworkError.
 */
class SourceAccountEligibilityCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val viewModel: PKScanQRCodeViewModel,
    private val qrData: ValidatedQRData
) : FlowCollector<T> {
    /**
     * Flow collection is sequential, so each result, including its state emissions and the
     * preprocess call, is handled before the upstream can deliver the next.
     */
    override suspend fun emit(value: T) {
        // Because generics are erased, only ApiResult itself is checked here. A data value of
        // another type fails later, when sourceAccounts is read.
        @Suppress("UNCHECKED_CAST")
        val apiResult = value as ApiResult<ErrorState, SourceAccountResponse>
        when (apiResult) {
            is ApiResult.Success -> {

                /**
                 * Read the source accounts returned by the eligibility call
                 */
                val response = apiResult.data
                val sourceAccountResponseModelList = response.sourceAccounts
                // isNullOrEmpty smart-casts the list to non-null inside this branch, which lets it
                // be passed straight to buildAmountEntryBundle.
                if (!sourceAccountResponseModelList.isNullOrEmpty()) {
                    if (!sourceAccountResponseModelList.isEmpty()) {
                        //Build the amount entry bundle model
                        val amountEntryBundleModel =
                            viewModel.getScanQRCodeUseCase().buildAmountEntryBundle(
                                sourceAccounts = sourceAccountResponseModelList,
                                validatedQRData = qrData,
                                transactionBundleModel = null,
                                viewModel.getAccountTypes(),
                                viewModel.getAccountNumbers(),
                                viewModel.getAccountNames(),
                                viewModel.getAccountCurrencies(),
                                viewModel.getAccountStatuses()
                            )

                        //Determine the currency code
                        val currencyCode =
                            amountEntryBundleModel.destinationAccount.currencyCode
                        // A null destination currency code skips the default account lookup
                        // entirely. sourceAccount then stays null and the error branch below is
                        // taken.
                        val sourceAccount = currencyCode?.let {
                            viewModel.findDefaultAccount(
                                amountEntryBundleModel.sourceAccountList, it
                            )
                        }

                        // A single use case instance serves the FX check, the type code, the
                        // transaction bundle, the attachment and the editable status.
                        val scanQRCodeUseCase = viewModel.getScanQRCodeUseCase()
                        //Populate the transactionBundleModel
                        val fpsTypeCode = scanQRCodeUseCase.getFpsTypeCode(
                            fpsType = viewModel.getQrType(),
                            productType = viewModel.getProductType(),
                            isFxInvolved = scanQRCodeUseCase.isFxTransfer(
                                selectedSourceAccount = sourceAccount,
                                currencyCode = currencyCode
                            )
                        )
                        // fpsTypeCode takes the isFxTransfer result as an input, so a different
                        // default source account can change the payment type passed here.
                        val transactionBundleModel = scanQRCodeUseCase.buildTransactionBundle(
                            fpsType = viewModel.getQrType(),
                            productType = viewModel.getProductType(),
                            fpsAPIConstant = viewModel.getProxyType(),
                            fpsPaymentType = fpsTypeCode
                        )

                        // From here on, the returned bundle is the one passed to the preprocess
                        // step; the original amountEntryBundleModel is not used again.
                        val updatedAmountEntryBundleModel =
                            scanQRCodeUseCase.attachTransactionBundle(
                                amountEntryBundleModel = amountEntryBundleModel,
                                transactionBundleModel = transactionBundleModel
                            )
                        // This is computed even when sourceAccount is null, in which case the
                        // value is discarded because the error branch runs instead.
                        val modifiableAmountStatus =
                            scanQRCodeUseCase.getAmountEditableStatus(
                                qrData = qrData,
                                selectedSourceAccount = sourceAccount,
                                currencyCode = currencyCode
                            )

                        // The downstream Unit below is sent only after
                        // checkPreprocessAndProceedNext returns.
                        if (sourceAccount != null) viewModel.checkPreprocessAndProceedNext(
                            qrData,
                            modifiableAmountStatus,
                            updatedAmountEntryBundleModel,
                            sourceAccount
                        ) else viewModel.getStateFlow().emit(
                            FpsState.Error(
                                ErrorState.NoNetworkError
                            )
                        )
                    }
                } else viewModel.getStateFlow().emit(
                    FpsState.Error(
                        ErrorState.NoNetworkError
                    )
                )
            }
            is ApiResult.Failure -> {
                // The failure's error value is not inspected, so every failure maps to the same
                // NoNetworkError state.
                viewModel.getStateFlow().emit(
                    FpsState.Error(
                        ErrorState.NoNetworkError
                    )
                )
            }
        }
        // Reached on every path that does not throw, so downstream receives exactly one Unit per
        // eligibility result.
        collector.emit(Unit)
    }
}
