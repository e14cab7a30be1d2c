/*
 * Adapts the upstream default-source-account results into side effects on the view model, exposed
 * as a Flow<Unit>. Nothing happens until collect is called. Each call collects the upstream again
 * and routes every element through a new FetchDefaultSourceAccountMapCollector. That collector
 * carries the bundle, QR data, editable status and selected account given to this class.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.paynow

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import result.ApiResult
import com.renvetro.mobile.paymentkit.common.utils.constants.ScanPayBillerInfoAmountEditableStatus
import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.renvetro.mobile.paymentkit.domain.model.response.RetrieveDefaultSourceAccountResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchDefaultSourceAccountMapFlow(
    private val upstream: Flow<ApiResult<ErrorState, RetrieveDefaultSourceAccountResponse>>,
    private val amountEntryBundleModel: PayNowAmountEntryBundleModel,
    private val viewModel: PKPayNowScanQRCodeViewModel,
    private val validatedQRData: ValidatedQRData,
    private val amountEditableStatus: ScanPayBillerInfoAmountEditableStatus,
    private val selectedAccountDataModel: AccountDataModel?
) : Flow<Unit> {

    /**
     * The collector passed in receives one Unit per upstream element, emitted after that element's
     * handling finishes. Downstream collection therefore ends when the upstream ends.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            FetchDefaultSourceAccountMapCollector(
                collector = collector,
                amountEntryBundleModel = amountEntryBundleModel,
                viewModel = viewModel,
                validatedQRData = validatedQRData,
                amountEditableStatus = amountEditableStatus,
                selectedAccountDataModel = selectedAccountDataModel
            )
        )
    }
}
