/*
 * Wraps one WeltetecState in a var, so it can change without a new instance.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

import androidx.annotation.Keep

@Keep
data class WeltetecModel(var mfsState : WeltetecState)
