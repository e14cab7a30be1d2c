/*
 * Ignores its Boolean argument; it is the close-click fallback for rows after the first.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

internal object NoOpBooleanCallback : Function1<Boolean, Unit> {
    override operator fun invoke(value: Boolean) = Unit
}
