/*
 * Runs one process-wide countdown in whole seconds and publishes each remaining value to
 * collectors of ticks. start launches one coroutine that builds the countdown in initTimer,
 * forwards each value to the shared flow and sets finished at zero. While job is set, start does
 * nothing; stop cancels the job and clears it so start can run again.
 */
package com.renvetro.mobile.paymentkit.domain.model.data

import app.logging2.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

object PKCountDownFlowTimer {

    /**
     * Equality and hash depend only on secondsRemaining; a null value marks a failed countdown and
     * prints as "null".
     */
    class TickValue(val secondsRemaining: Long? = null) {
        private val text = "$secondsRemaining"
        override fun toString() = text
        override fun hashCode() = secondsRemaining?.hashCode() ?: 0
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TickValue) return false
            if (secondsRemaining != other.secondsRemaining) return false

            return true
        }
    }

    /**
     * There is no replay, so a collector that subscribes late misses ticks emitted before it
     * joined.
     */
    private val mutableTicks = MutableSharedFlow<TickValue>()
    val ticks : SharedFlow<TickValue> = mutableTicks



    var displayValue = ""
        get() = field

    var finished: Boolean = false
        get() = field
        private set


    private var job: Job? = null

    // Emits totalSeconds first, then counts down to 0 with one second between values.
    private fun initTimer(totalSeconds: Long): Flow<TickValue> {
        // For totalSeconds 3 this yields 3 at once, then 2, 1, 0 one second apart; for 0 the range
        // is empty and only 0 is emitted. If the collector falls behind, conflate keeps only the
        // newest value.
        val result = (totalSeconds - 1).downTo(0).asFlow()
            .onEach { delay(1000) }
            .onStart { emit(totalSeconds) }
            .conflate()
        return flow { result.collect { emit(TickValue(it)) } }

    }

    fun start(timerScope: CoroutineScope, millisInFuture: Long, countDownInterval: Long) {
        // job is not cleared when the countdown reaches zero, so a later start has no effect until
        // stop is called.
        if (job == null) {
            job = timerScope.launch(Dispatchers.Default) {
                finished = false
                // Integer division drops the remainder, so 3500 ms becomes 3 seconds.
                initTimer(millisInFuture / 1000)
                    .catch { mutableTicks.emit(TickValue()) }
                    .flowOn(Dispatchers.Default)
                    .collect { tt ->
                        Logger2.debug("timer tick = ${tt.secondsRemaining}")
                        mutableTicks.emit(tt)
                        if (tt.secondsRemaining == 0L) {
                            finished = true
                        }
                    }
            }
        }
    }

    /** Tag of the screen that last registered with the countdown (see setCheckOnFragment). */
    var checkedFragmentTag: String? = null
        private set

    fun setCheckOnFragment(tag: String) {
        checkedFragmentTag = tag
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    /**
     * Entry point used by the scan screens: starts the shared countdown in [scope] (see [start]).
     */
    object CountDownFlows {
        fun startCountDown(scope: CoroutineScope, millisInFuture: Long, countDownInterval: Long = 1000L) {
            start(scope, millisInFuture, countDownInterval)
        }
    }

}
