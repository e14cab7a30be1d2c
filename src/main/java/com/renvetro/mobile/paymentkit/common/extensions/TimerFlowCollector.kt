/*
 * Collects countdown ticks for the dialog: each tick rewrites the seconds label, and when the
 * shared timer reports it has finished, the collector stops the timer and re-enables both buttons.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import android.widget.TextView
import com.renvetro.mobile.framework.ui.views.CitiButton
import com.renvetro.mobile.paymentkit.domain.model.data.PKCountDownFlowTimer
import com.renvetro.mobile.paymentkit.domain.model.data.TimerConfig
import kotlinx.coroutines.flow.FlowCollector

internal class TimerFlowCollector(
    private val btnPrimary: CitiButton,
    private val btnSecondary:CitiButton,
    private val secondTxt: TextView,
    private val timerConfig: TimerConfig
) : FlowCollector<PKCountDownFlowTimer.TickValue> {
    override suspend fun emit(value: PKCountDownFlowTimer.TickValue) {
        updateCountdown(value)
    }

    private suspend fun updateCountdown(tick: PKCountDownFlowTimer.TickValue) {

        tick.secondsRemaining?.let { remainingSeconds ->
            val remaining = remainingSeconds.toLong()
            // Uses the singular label for 1 or fewer and the plural above that: 1 shows "1 " plus
            // secondLbl, 5 shows "5 " plus secondsLbl. A null secondsRemaining leaves the label as
            // it was.
            val seconds = when {
                remaining <= 1L -> timerConfig.secondLbl
                else -> timerConfig.secondsLbl
            }
            secondTxt.text = "$remaining $seconds"
        }

        // Once the countdown has reached 0 the timer is released and the buttons are re-enabled.
        if (PKCountDownFlowTimer.finished) {
            PKCountDownFlowTimer.stop()
            btnPrimary.isEnabled = true
            btnSecondary.isEnabled = true
        }
    }
}
