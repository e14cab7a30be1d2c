package com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger

import Bo.e_2

/**
 * Discards the throwable. No logging, state change or retry happens here.
 */
internal object TopFundErrorHandler : e_2<Throwable> {
    override fun accept(it: Throwable) { }
}
