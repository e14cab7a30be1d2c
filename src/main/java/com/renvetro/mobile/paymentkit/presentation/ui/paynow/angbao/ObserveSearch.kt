/*
 * Launches two coroutines in the receiver scope that collect the fragment's debounced search and
 * lookup flows in parallel, each through its own collector.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow.angbao

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.observeSearch(fragment: PKAngbaoPayNowListFragment) {
    launch { fragment.debouncedSearch.collect(SearchTextCollector(fragment)) }
    launch { fragment.debouncedLookup.collect(ProxyCheckCollector(fragment)) }
}
