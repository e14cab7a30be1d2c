/*
 * Keeps one local video preview SurfaceView and relays its surface lifecycle to registered
 * subscribers. Assigning localSurface moves this object's SurfaceHolder callback from the old view
 * to the new one. The holder callbacks then hand every subscriber the holder together with a
 * create, change or destroy action.
 */
package com.zennotor.vcc.android

import android.view.SurfaceHolder
import android.view.SurfaceView
import com.zennotor.util.Action1
import com.zennotor.vcc.shared.media.video.IVideoPreviewRenderer
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import android.util.Pair

@Singleton
class VideoPreviewRenderer @Inject constructor() : IVideoPreviewSurfaceRenderer,
    SurfaceHolder.Callback {

    override var localSurface: SurfaceView? = null
        set(surfaceView) {
            // Detaching from the old holder first stops a replaced view from notifying
            // subscribers.
            field?.holder?.removeCallback(this)
            field = surfaceView
            Timber.d("Setting new video preview surface holder")
            if (localSurface != null) {
                // Removing before adding keeps a single callback even when the same view is set
                // again. The previous view's holder is detached before the field changes.
                localSurface!!.holder.removeCallback(this)
                localSurface!!.holder.addCallback(this)
            }
        }

    /**
     * Kept in registration order; each entry is called for every surface event.
     */
    private val subscribers =
        mutableListOf<Action1<Pair<SurfaceHolder, IVideoPreviewRenderer.SurfaceAction>>>()

    /* If a local surface is set, notify all subscribers.*/
    private fun notifySurfaceChanged(action: IVideoPreviewRenderer.SurfaceAction) {
        // With no surface set, events are dropped. Subscribers receive the current view's holder,
        // not the holder passed to the callback.
        if (localSurface != null) {
            for (subscriber in subscribers) {
                subscriber.call(Pair(localSurface!!.holder, action))
            }
        }
    }

    override fun getPreviewSurface(): SurfaceView? {
        return localSurface
    }

    override fun isPreviewSurfaceAvailable(): Boolean {
        return localSurface != null
    }

    override fun registerForPreviewSurfaceChange(onPreviewSurfaceChanged: Action1<Pair<SurfaceHolder, IVideoPreviewRenderer.SurfaceAction>>) {
        Timber.d("Registering for preview surface change")
        subscribers.add(onPreviewSurfaceChanged)
    }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Timber.d("Video preview surface changed, w: $width, h: $height")
        notifySurfaceChanged(IVideoPreviewRenderer.SurfaceAction.CHANGE)
    }

    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        Timber.d("Video preview surface created")
        notifySurfaceChanged(IVideoPreviewRenderer.SurfaceAction.CREATE)
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        Timber.d("Video preview surface destroyed")
        notifySurfaceChanged(IVideoPreviewRenderer.SurfaceAction.DESTROY)
    }
}
