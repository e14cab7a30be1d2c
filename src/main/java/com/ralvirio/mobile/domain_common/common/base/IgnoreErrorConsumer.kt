/*
 * Error handler for the bus subscription; every error is dropped.
 */
package com.ralvirio.mobile.domain_common.common.base

import io.reactivex.rxjava3.functions.Consumer as Consumer2

internal object IgnoreErrorConsumer : Consumer2<Throwable> {
    override fun accept(it: Throwable) {}
}
