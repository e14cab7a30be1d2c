/*
 * Listeners expose an Rx subject that aggregators push frame change events into.
 */
package com.zennotor.vcc.android.components.video.rvframe

import com.zennotor.vcc.android.events.av.RVFrameChangedEvent
import io.reactivex.subjects.Subject

interface RvFrameListener {
    val rvFrameChangedEventStream: Subject<RVFrameChangedEvent>
}
