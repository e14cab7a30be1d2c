/*
 * Wraps the upstream result flow as a Flow of Unit. Each collect call collects upstream again
 * through a new ConfirmationCallMapCollector, which holds the same captured confirmation inputs.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.payment.model2.ConfirmationCallModel
import result.ApiResult

/** Flow returned by the mapping in `confirmationCall`. */
internal class ConfirmationCallMapFlow(
    private val upstream: Flow<ApiResult<*, *>>,
    private val viewModel: PKPayNowReviewConfirmViewModel,
    private val requestId: String,
    private val accountNumber: String?,
    private val statusPrefix: String,
    private val accountData: AccountDataModel?,
    private val confirmationCallModel: ConfirmationCallModel?,
    private val isFavorite: Boolean?,
    private val message: String?,
    private val destinationBundle: DestinationAccountBundleModel?,
) : Flow<Unit> {
    /**
     * Suspends until upstream completes, forwarding one Unit per result.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // The arguments are positional. requestId and statusPrefix are both Strings, so swapping
        // them would still compile but would log the wrong values.
        upstream.collect(
            ConfirmationCallMapCollector(
                collector,
                viewModel,
                requestId,
                accountNumber,
                statusPrefix,
                accountData,
                confirmationCallModel,
                isFavorite,
                message,
                destinationBundle
            )
        )
    }
}
