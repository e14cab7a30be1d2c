/*
 * Fans frame width and height updates out to every attached listener's subject, and buffers them
 * while none is attached. Updates enter through updateLastRVFrame and become events in
 * publishEvent. From there they either reach the listeners or wait in a first-in-first-out queue,
 * which attaching a listener drains. All listener set access happens under the instance monitor.
 */
package com.zennotor.vcc.android.components.video.rvframe

import com.zennotor.vcc.android.events.av.RVFrameChangedEvent
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LivebankRvFrameEventAggregator @Inject constructor() : RvFrameEventAggregator {

    @Synchronized
    override fun attachRVFrameChangedListener(listener: RvFrameListener) {
        rvFrameListeners.add(listener)
        // Delivers events that arrived while no listener was attached.
        pushWaitingEvents()
    }

    @Synchronized
    override fun detachRVFrameChangedListener(listener: RvFrameListener) {
        rvFrameListeners.remove(listener)
    }

    /**
     * Builds a new event for each call and keeps no copy of it after delivery.
     */
    override fun updateLastRVFrame(directionId: String, width: Long, height: Long) {
        publishEvent(RVFrameChangedEvent(directionId, width, height))
    }

    private val rvFrameListeners = mutableSetOf<RvFrameListener>()

    // Events published while no listener is attached, delivered to the next attached listener
    private val tempEventStack = ConcurrentLinkedQueue<RVFrameChangedEvent>()

    @Synchronized
    private fun publishEvent(event: RVFrameChangedEvent) {
        if (rvFrameListeners.isNotEmpty()) {
            rvFrameListeners.forEach {
                it.rvFrameChangedEventStream.onNext(event)
            }
        } else {
            tempEventStack.add(event)
        }
    }

    /**
     * Runs only inside attach's lock, where a listener is present. So each polled event takes
     * publishEvent's delivery branch, in arrival order.
     */
    private fun pushWaitingEvents() {
        while (tempEventStack.isNotEmpty()) {
            tempEventStack.poll()?.let { publishEvent(it) }
        }
    }

}
