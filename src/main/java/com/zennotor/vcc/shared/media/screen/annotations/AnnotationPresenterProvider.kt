/*
 * Keeps annotation commands in a list while no listener is set and replays them in arrival order
 * once one registers. When a listener is set, dispatch calls it directly. Every method locks the
 * instance, so a dispatch cannot interleave with a replay or a cleanup.
 */
package com.zennotor.vcc.shared.media.screen.annotations

import com.zennotor.vcc.shared.media.screen.AnnotationCommandFrame
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AnnotationPresenterProvider @Inject constructor() : IAnnotationPresenterProvider {
    private val pending = ArrayList<AnnotationCommandFrame>()
    private var listener: ((AnnotationCommandFrame) -> Unit)? = null

    @Synchronized
    override fun registerAnnotationCommandListener(listener: (AnnotationCommandFrame) -> Unit) {
        this.listener = listener
        if (pending.isNotEmpty()) {
            Timber.d("registerAnnotationCommandListener, replaying %d commands", pending.size)
            // The kept list is emptied before the replay runs. For example, three kept commands
            // reach the listener in order, and a later registration replays none of them again.
            val replay = ArrayList(pending)
            pending.clear()
            replay.forEach(listener)
        }
    }

    @Synchronized
    override fun unregisterAnnotationCommandListener() {
        listener = null
    }

    @Synchronized
    override fun dispatch(annotationCommandFrame: AnnotationCommandFrame) {
        val current = listener
        if (current == null) {
            // A reinitialize starts the drawing over, so what was kept before it is obsolete.
            if (annotationCommandFrame.commandType == AnnotationCommandFrame.CommandType.Reinitialize) {
                pending.clear()
            }
            // For example, a draw, then a reinitialize, then a draw, all arriving unregistered,
            // leave only the reinitialize and the last draw kept.
            pending.add(annotationCommandFrame)
        } else {
            // The listener runs while the lock is held.
            current(annotationCommandFrame)
        }
    }

    @Synchronized
    override fun cleanup() {
        Timber.d("cleanup, dropping %d kept commands", pending.size)
        pending.clear()
        listener = null
    }
}
