/*
 * Exposes the subject into which the component pushes legitimation events, including queued events
 * once the listener is attached.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess

import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent
import io.reactivex.subjects.Subject

interface OlpEventListener {
    val eventListener: io.reactivex.subjects.Subject<OnlineLegitimationEvent>
}
