package com.renvetro.mobile.paymentkit.presentation.ui.paynow.angbao

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.observeSearch(fragment: PKAngbaoPayNowListFragment) {
    // Each flow collects in its own coroutine; both stop with this scope.
    launch { fragment.getDebouncedSearch().collect(SearchTextCollector(fragment)) }
    launch { fragment.getDebouncedLookup().collect(ProxyCheckCollector(fragment)) }
}
