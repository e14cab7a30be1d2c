package com.zennotor.vcc.android.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Debounced function implementation. Multiple rapid calls to this function will result in action
 * invoked only the first time. Cooldown period is set by [delayMillis] argument,
 * default is 300.
 *
 * @param delayMillis minimum time between event occurrence to emit it, in milliseconds.
 * @param scope [CoroutineScope] in which coroutine for cooldown should be launched.
 * @param action function to be invoked.
 */
fun <T> debounce(
    delayMillis: Long = 300L,
    scope: CoroutineScope = MainScope(),
    action: (T) -> Unit
): (T) -> Unit {
    // Shared by every call of the returned function.
    var debounceJob: Job? = null

    // Calls while the job runs are dropped, not queued. With 300 ms, calls at 0, 100 and 350 ms
    // run twice, for the first and third.
    return { param: T ->
        if (debounceJob == null) {
            debounceJob = scope.launch {
                action(param)
                delay(delayMillis)
                debounceJob = null
            }
        }
    }
}
