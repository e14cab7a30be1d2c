/*
 * Exposes the eligibility response flow as a Flow<Unit>. Collecting it collects the upstream
 * through a SourceAccountEligibilityMapCollector bound to this view model and QR data, so each
 * response triggers the view model's next step and yields one Unit.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.paynow

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import result.ApiResult
import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccountResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SourceAccountEligibilityMapFlow(
    private val upstream: Flow<ApiResult<ErrorState, SourceAccountResponse>>,
    private val viewModel: PKPayNowScanQRCodeViewModel,
    private val validatedQRData: ValidatedQRData
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            SourceAccountEligibilityMapCollector(
                collector = collector,
                viewModel = viewModel,
                validatedQRData = validatedQRData
            )
        )
    }
}
