/*
 * Defines the contract for the online legitimation component: registering camera-action and event
 * listeners, reading and setting the process state, and notifying the video streamer. As an
 * EventsSubscriber it also subscribes to and unsubscribes from event streams.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess

import android.media.Image
import com.zennotor.vcc.shared.events.EventsSubscriber

interface OLPComponent : EventsSubscriber {
    fun attachOlpEventListener(listener: OlpEventListener)
    fun attachOLPListener(listener: OLPComponentActionListener)
    fun detachOlpEventListener(listener: OlpEventListener)
    fun detachOLPListener(listener: OLPComponentActionListener)
    fun isProcessStarted(): Boolean
    fun notifyOlpVideoStarted()
    fun notifyOlpVideoStopped()
    fun notifyOlpVideoStreaming(isFrontCamera: Boolean)
    fun onProcessEnded()
    fun onProcessStarted()
    fun processVideoBytesToOlpVideoRecorder(image: Image)
    fun requestCameraPreviewChange(maximize: Boolean)
    fun requestSwapCamera()
    fun resumeVideoStreaming()
}
