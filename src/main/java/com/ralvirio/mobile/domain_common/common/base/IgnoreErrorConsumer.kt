package com.ralvirio.mobile.domain_common.common.base

import rx.Consumer2

internal object IgnoreErrorConsumer : Consumer2<Throwable> {
    override fun accept(it: Throwable) {}
}
