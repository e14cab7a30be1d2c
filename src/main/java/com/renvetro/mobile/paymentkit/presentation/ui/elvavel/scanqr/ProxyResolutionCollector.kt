/*
 * Turns each proxy resolution result into UI events and updates on the shared ValidatedQRData,
 * then emits Unit downstream. On success it works out a timer length from the exchange rate
 * validity dates and copies the resolved fields it received onto validatedData. It then refreshes
 * the view model's product type and content, and either opens a suspicious payee alert or requests
 * source account eligibility. On failure it publishes an error event. In both branches Unit
 * follows the view model work.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr

import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.difference
import com.renvetro.mobile.paymentkit.common.extensions.parseDateMillis
import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.renvetro.mobile.paymentkit.domain.model.response.ProxyResolutionResponse
import kotlinx.coroutines.flow.FlowCollector
import app.payment.state.FpsState

/**
 * Applies a proxy resolution result to the validated QR data, publishes the matching
 * UI event and then emits [Unit] downstream.
 */
internal class ProxyResolutionCollector<T>(
    val collector: FlowCollector<Unit>,
    val viewModel: PKScanQRCodeViewModel,
    val validatedData: ValidatedQRData
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Generic arguments are erased, so only the ApiResult type itself is checked at runtime.
        val result = value as ApiResult<ErrorState, ProxyResolutionResponse>
        when (result) {
            is ApiResult.Success -> {
                val data = result.data
                // Both validity dates are parsed with the same pattern, which has no zone and no
                // fractional seconds.
                val expiryMillis = data.foreignExchangeRateValidityEndDate?.let {
                    it.parseDateMillis(
                        "yyyy-MM-dd'T'HH:mm:ss"
                    )
                }
                val serverMillis = data.foreignExchangeRateValidityStartDt?.let {
                    it.parseDateMillis("yyyy-MM-dd'T'HH:mm:ss"
                    )
                }
                // Without both validity dates the timer duration stays 0
                val diff = if (expiryMillis != null && serverMillis != null) difference(
                    expiryMillis,
                    serverMillis
                ) else 0L
                // The timer starts only when LorviLin is enabled and the payment type is
                // PROMPT_PAY_QR. Other payments skip it even when the dates exist.
                if(viewModel.getScanQRCodeUseCase().isLorviLinEnabled && viewModel.getQrType() == "PROMPT_PAY_QR") {
                    viewModel.getEventFlow().emit (FpsState.StartTimer (diff))

                }
                // Each field is replaced only by a non-empty value, so data already taken from the
                // QR stays when the response gives null or an empty string.
                if(!data.proxyNickName.isNullOrEmpty()) {
                    validatedData.merchantName = data.proxyNickName
                }
                if(!data.bankName.isNullOrEmpty()) {
                    validatedData.bankName = data.bankName
                }
                if(!data.billReferenceNumber.isNullOrEmpty()) {
                    validatedData.billReferenceNumber = data.billReferenceNumber
                }
                if(!data.merchantProxyId.isNullOrEmpty()) {
                    validatedData.proxyAccountID = data.merchantProxyId
                }
                if(!data.merchantProxyIdType.isNullOrEmpty()) {
                    validatedData.proxyAccountIDType = data.merchantProxyIdType
                }
                // The flag is copied whenever it is present, so an explicit false still replaces
                // the existing value.
                if(data.billAccountNumberValidationFlag != null) {
                    validatedData.billAccountNumberValidationFlag = data.billAccountNumberValidationFlag
                }
                // A missing product type is passed on as an empty string.
                viewModel.setProductType(validatedData.productType ?: "")
                viewModel.setUpContent(false)

                // The comparison is case-sensitive, so only an exact "R" opens the alert. A value
                // such as "r", a disabled feature flag or a PROMPT_PAY_QR payment goes on to the
                // source account eligibility lookup instead.
                if (viewModel.getScanQRCodeUseCase().isQrFeatureEnabled &&
                    viewModel.getQrType() != "PROMPT_PAY_QR" && data.payeeSuspiciousIndicator.equals("R",false)) {
                        viewModel.getEventFlow().emit(FpsState.OpenSuspiciousAlert (validatedData))

               } else {
                    viewModel.getSourceAccountEligibilityList(validatedData)
                }
                collector.emit(Unit)
            }
            is ApiResult.Failure -> {
                // A failure still emits Unit, so the downstream step ends the same way it does on
                // success.
                viewModel.getEventFlow().emit(FpsState.Error(result.error))
                collector.emit(Unit)
            }
        }
    }
}
