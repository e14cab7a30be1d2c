/*
 * Press-gesture handler that ignores the scope and offset and sets the caller-owned isTimerTextOn
 * state to false. That state is supplied when the handler is constructed, so whoever reads it sees
 * the change.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class ResetTimerTextLambda(
    private val isTimerTextOn: MutableState<Boolean>,
) : suspend (PressGestureScope, Offset) -> Unit {
    // Turns the timer text off.
    override suspend fun invoke(
        gestureScope: PressGestureScope,
        offset: Offset,
    ) {
        isTimerTextOn.value = false
    }
}
