package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the fragment's search text and proxy result collectors, each in its own coroutine
 */
internal fun CoroutineScope.bindObservers(fragment: PKPayNowListFragment) {

    // Each collect suspends until its flow completes, so each needs its own coroutine.
    launch { fragment.collectSearchText() }
    launch { fragment.collectProxyResult() }
    
}
