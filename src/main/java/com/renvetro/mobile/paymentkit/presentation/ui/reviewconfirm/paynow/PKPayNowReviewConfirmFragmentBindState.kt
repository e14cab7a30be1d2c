/*
 * Collects review-confirm events into a PayNowStateCollector only while the fragment's view
 * lifecycle is at least STARTED.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.payment.event.ReviewConfirmEvent
import kotlinx.coroutines.flow.SharedFlow

internal suspend fun PKPayNowReviewConfirmFragment.bindState(state: SharedFlow<ReviewConfirmEvent>) {
    // Collection stops below STARTED and starts again on return, so events emitted in between are
    // not seen here.
    state.flowWithLifecycle(
        lifecycle = viewLifecycleOwner.lifecycle,
        minActiveState = Lifecycle.State.STARTED
    ).collect(PayNowStateCollector(this))
}
