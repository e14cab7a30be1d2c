/*
 * Forwards each countdown tick's remaining seconds to the fragment's updateTimer, converted to
 * Long.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.fps

import com.renvetro.mobile.paymentkit.domain.model.data.PKCountDownFlowTimer
import kotlinx.coroutines.flow.FlowCollector

internal class TimerCollector(private val fragment:PKFPSAmountEntryFragment):FlowCollector<PKCountDownFlowTimer.TickValue> {
    override suspend fun emit(value: PKCountDownFlowTimer.TickValue) = onTimerTick(value)

    private suspend fun onTimerTick(value: PKCountDownFlowTimer.TickValue) {
        // Ticks whose secondsRemaining is null are skipped, so the fragment keeps the last value
        // it was given.
        value.secondsRemaining?.let { fragment.updateTimer(it.toLong()) }
    }
}
