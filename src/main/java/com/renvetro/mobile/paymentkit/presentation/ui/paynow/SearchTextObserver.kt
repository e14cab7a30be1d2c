package com.renvetro.mobile.paymentkit.presentation.ui.paynow

/**
 * Collects the fragment's search query flow with [SearchTextCollector]
 */
internal suspend fun PKPayNowListFragment.collectSearchText() {
    // Suspends until the flow completes; each call builds a new collector.
    debouncedSearchQuery.collect(SearchTextCollector(this))
}
