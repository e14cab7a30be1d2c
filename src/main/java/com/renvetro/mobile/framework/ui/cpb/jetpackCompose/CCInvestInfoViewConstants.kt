/*
 * Groups two compile-time float fractions under one object.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

object CCInvestInfoViewConstants {
    const val RIGHT_FRACTION_SHORT = 0.35f
    const val RIGHT_FRACTION_LONG = 0.55f
}
