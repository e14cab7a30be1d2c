/*
 * Groups timer settings, by default unsupported, with zero duration and no labels.
 */
package com.renvetro.mobile.paymentkit.domain.model.data

import androidx.annotation.Keep

@Keep
data class TimerConfig (
    var isSupported : Boolean = false,
    var secondLbl : String? = null,
    var secondsLbl : String? = null,
    var timerDuration : Int = 0
)
