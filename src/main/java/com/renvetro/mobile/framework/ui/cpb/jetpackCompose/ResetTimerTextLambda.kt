package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.gestures.k_2
import androidx.compose.runtime.Z
import n0.f_2

/**
 * Ignores the gesture scope and offset; any gesture reaching it sets the flag false.
 */
internal class ResetTimerTextLambda(
    private val isTimerTextOn: Z<Boolean>,
) : suspend (k_2, f_2) -> Unit {
    // Turns the timer text off.
    override suspend fun invoke(
        gestureScope: k_2,
        offset: f_2,
    ) {
        `CCZennoViaView$lambda$14`(isTimerTextOn, false)
    }
}
