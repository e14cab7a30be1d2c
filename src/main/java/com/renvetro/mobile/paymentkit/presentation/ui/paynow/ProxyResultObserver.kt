package com.renvetro.mobile.paymentkit.presentation.ui.paynow

/**
 * Collects the fragment's debounced refresh flow with [ProxyResultCollector]
 */
internal suspend fun PKPayNowListFragment.collectProxyResult() {
    // Suspends until the debounced flow completes, handling values one at a time.
    debouncedRefreshRequests.collect(ProxyResultCollector(this))
}
