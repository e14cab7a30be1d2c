/*
 * A cold Flow of Unit that wraps the upstream flow held in `$this_unsafeTransform`. Nothing runs
 * until collect is called. Each collect call builds a new UpdateDefaultSourceAccountMapCollector
 * from the downstream collector, the view model in `this$0` and the captured confirmation values.
 * That collector then receives every upstream value. The captured values are fixed at construction
 * and shared by all collections.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import app.payment.model2.ConfirmationCallModel
import com.renvetro.mobile.paymentkit.domain.model.response.ConfirmationResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PKPayNowReviewConfirmViewModelUpdateDefaultSourceAccountMap(
    private val `$this_unsafeTransform`: Flow<*>,
    private val `this$0`: PKPayNowReviewConfirmViewModel,
    private val `$shouldFailActivity`: Boolean?,
    private val `$newRopCode`: String,
    private val `$destinationAccount`: DestinationAccountBundleModel,
    private val `$confirmationCallModel`: ConfirmationCallModel,
    private val `$response`: ConfirmationResponse,
    private val `$accountDetails`: AccountDataModel,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Suspends until the upstream completes. Any exception from the upstream or the collector
        // propagates to this call.
        `$this_unsafeTransform`.collect(
            UpdateDefaultSourceAccountMapCollector<Any?>(
                collector,
                `this$0`,
                `$shouldFailActivity`,
                `$newRopCode`,
                `$destinationAccount`,
                `$confirmationCallModel`,
                `$response`,
                `$accountDetails`
            )
        )
    }
}
