/*
 * Error consumer for the top-funds request that discards every error it receives.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger

import io.reactivex.rxjava3.functions.Consumer

internal object TopFundErrorHandler : Consumer<Throwable> {
    override fun accept(it: Throwable) { }
}
