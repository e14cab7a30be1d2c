/*
 * Keeps one shared record of the client camera stream and of consultant video and screen sharing
 * for the direction ids "a" and "aII", and binds the on-screen surfaces to whichever renderer the
 * session uses. At construction it subscribes to the media services controller, stores each state
 * change in the matching field and then forwards it to every attached listener. Views are attached
 * and detached separately from listeners, and each attach or detach picks the WebRTC renderers or
 * the non-WebRTC fallback by asking isWebRtcAvailable at that moment. The await methods wrap a
 * pause or start request in a Completable that ends only when the controller reports the expected
 * stream state.
 */
package com.zennotor.vcc.android.components.video

import android.view.SurfaceView

import com.zennotor.vcc.android.IVideoPreviewSurfaceRenderer
import com.zennotor.vcc.android.OpenGlSurfaceRenderer
import com.zennotor.vcc.android.activities.opengl.GlYuvSurfaceView
import com.zennotor.vcc.android.business.ClientStreamStateListener
import com.zennotor.vcc.android.business.ClientVideoStreamerStateListener
import com.zennotor.vcc.android.business.ConsultantVideoStateListener
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.video.callbacks.ClientVideoListener
import com.zennotor.vcc.android.components.video.callbacks.ConsultantVideoListener
import com.zennotor.vcc.android.events.screensharing.AgentScreenSharingStartedEvent
import com.zennotor.vcc.android.events.screensharing.PictureInPictureAspectRatioChangedEvent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.android.webrtc.WebRtcObject
import com.zennotor.vcc.android.webrtc.WebRtcPresenter
import com.zennotor.vcc.shared.configuration.IAccessibilityProvider
import com.zennotor.vcc.shared.events.IInteractionEventAggregator

import javax.inject.Inject
import javax.inject.Singleton

import io.reactivex.Completable
import io.reactivex.CompletableEmitter

import io.reactivex.schedulers.Schedulers

import org.webrtc.SurfaceViewRenderer

import timber.log.Timber

/** Keeping two callbacks. Two listeners for client and two types for remote.
 *
 * Setting views is done separated.
 */
@Singleton
class LivebankVideoComponent @Inject constructor(
    private val webRtcController: WebRtcController,
    private val openGlSurfaceRenderer: OpenGlSurfaceRenderer,
    private val videoPreviewRenderer: IVideoPreviewSurfaceRenderer,
    internal val mediaServicesController: VccMediaServicesController,
    private val webRtcPresenter: WebRtcPresenter,
    private val webRtcObject: WebRtcObject,

    private val accessibilityProvider: IAccessibilityProvider
) : VideoComponent {
    /**
     * Remembers the view last given to attachClientView so that detachClientView clears it only
     * when it is called with that same view.
     */
    var clientView: SurfaceView? = null

    @Inject
    lateinit var interactionEventAggregator: IInteractionEventAggregator

    /**
     * Held only so the WebRTC presenter can be handed the view being attached; detaching sets it
     * back to null.
     */
    private var consultantViewGuest: SurfaceView? = null
    private var consultantViewHost: SurfaceView? = null

    /**
     * Each of the five states starts as STOPPED and changes only through the controller callbacks
     * registered in init, apart from the two host states seeded at the end of init.
     */
    override var clientVideoState = ServicesState.STOPPED
    override var consultantHostVideoState = ServicesState.STOPPED
    override var consultantHostScreenState = ServicesState.STOPPED
    override var consultantGuestVideoState = ServicesState.STOPPED
    override var consultantGuestScreenState = ServicesState.STOPPED

    /**
     * Read by resumeVideoStreams and handed to the controller when streams are resumed.
     */
    override var shouldResumeClientVideo: Boolean = false

    /**
     * Every entry gets each consultant state change, and a newly attached entry first gets a
     * replay of the current states.
     */
    val consultantVideoListeners = mutableListOf<ConsultantVideoListener>()
    val clientVideoListeners = mutableListOf<ClientVideoListener>()

    /**
     * Runs once per instance, and the class is a singleton, so these controller listeners are
     * registered a single time and never removed here.
     */
    init {
        mediaServicesController.addConsultantVideoStateListener(object : ConsultantVideoStateListener {
            override fun onVideoStarted(directionId: String) {
                Timber.d("mediaServicesController.videoStateListener.onVideoStarted directionId:$directionId")
                // Id "a" updates the host state and "aII" the guest state; any other id changes no
                // state but is still passed on to the listeners below.
                when (directionId) {
                    "a" -> consultantHostVideoState = ServicesState.RUNNING
                    "aII" -> consultantGuestVideoState = ServicesState.RUNNING
                }
                consultantVideoListeners.forEach { listener ->
                    listener.consultantVideoStarted(directionId)
                }
            }

            override fun onVideoStopped(directionId: String) {
                Timber.w("mediaServicesController.videoStateListener.onVideoStopped directionId:$directionId")
                when (directionId) {
                    "a" -> consultantHostVideoState = ServicesState.STOPPED
                    "aII" -> consultantGuestVideoState = ServicesState.STOPPED
                }
                consultantVideoListeners.forEach { listener ->
                    listener.consultantVideoStopped(directionId)
                }
            }

            override fun onScreenStarted(directionId: String) {
                // An AgentScreenSharingStartedEvent(true) is published before the state is stored,
                // for either direction id.
                interactionEventAggregator.publish(AgentScreenSharingStartedEvent(true))

                Timber.w("mediaServicesController.videoStateListener.onScreenStarted directionId:$directionId")
                when (directionId) {
                    "a" -> consultantHostScreenState = ServicesState.RUNNING
                    "aII" -> consultantGuestScreenState = ServicesState.RUNNING
                }
                consultantVideoListeners.forEach { listener ->
                    listener.consultantScreenStarted(directionId)
                }
            }

            override fun onScreenStopped(directionId: String) {
                // Published with the values 2 and 3 whenever any direction stops screen sharing,
                // before the state is updated.
                interactionEventAggregator.publish(PictureInPictureAspectRatioChangedEvent(2, 3))
                Timber.w("mediaServicesController.videoStateListener.onScreenStopped directionId:$directionId")
                when (directionId) {
                    "a" -> consultantHostScreenState = ServicesState.STOPPED
                    "aII" -> consultantGuestScreenState = ServicesState.STOPPED
                }
                consultantVideoListeners.forEach { listener ->
                    listener.consultantScreenStopped(directionId)
                }
            }
        })
        mediaServicesController.addClientVideoStreamerStateListener(object : ClientVideoStreamerStateListener {
            override fun onVideoStreamerPaused() {
                Timber.d("mediaServicesController.videoStreamerStateListener.onVideoStreamerPaused")
                clientVideoState = ServicesState.PAUSED
                clientVideoListeners.forEach { listener ->
                    listener.clientVideoPaused()
                }
            }

            override fun onVideoStreamerRunning() {
                Timber.d("mediaServicesController.videoStreamerStateListener.onVideoStreamerRunning")
                clientVideoState = ServicesState.RUNNING
                clientVideoListeners.forEach { listener ->
                    listener.clientVideoStarted()
                }
            }

            // Listeners get clientVideoPaused for a stop as well as for a pause, and only
            // clientVideoState tells the two apart, through isClientVideoStopped.
            override fun onVideoStreamerStopped() {
                Timber.d("mediaServicesController.videoStreamerStateListener.onVideoStreamerStopped")
                clientVideoState = ServicesState.STOPPED
                clientVideoListeners.forEach { listener ->
                    listener.clientVideoPaused()
                }
            }
        })

        // Events sent before this object existed were missed, so the host states are seeded from
        // the controller's last known values; the guest states stay STOPPED until an "aII" event
        // arrives.
        consultantHostVideoState = mediaServicesController.lastConsultantVideoState
        consultantHostScreenState = mediaServicesController.lastConsultantScreenState
    }

    /**
     * Adding a client listener does not replay clientVideoState; the listener hears only later
     * changes, unlike attachConsultantVideoListener.
     */
    override fun attachClientVideoListener(listener: ClientVideoListener) {
        clientVideoListeners.add(listener)
        Timber.v("attachClientVideoListener, listener: $listener, listeners: $clientVideoListeners")
    }

    override fun attachClientView(view: SurfaceView) {
        Timber.v("attachClientView, view: $view")
        clientView = view
        // On Android this draws the client surface above other SurfaceViews in the same window, so
        // the preview stays visible over the consultant video.
        view.setZOrderMediaOverlay(true)
        // On the WebRTC path the view must be a SurfaceViewRenderer or the cast throws, and
        // nothing is set if localVideo is null.
        if (webRtcController.isWebRtcAvailable()) {
            webRtcObject.localVideo?.localSurface = view as SurfaceViewRenderer
        } else {
            videoPreviewRenderer.localSurface = view
        }
    }


    /**
     * On the WebRTC path the surface is handed to the presenter and the presenter is registered
     * for "aII"; without WebRTC only the field is stored, because the guest direction has no
     * fallback renderer here.
     */
    override fun attachConsultantGuestView(view: SurfaceView?) {
        Timber.v("attachConsultantGuestView, view: $view")
        consultantViewGuest = view
        if (webRtcController.isWebRtcAvailable()) {
            webRtcPresenter.setRemoteSurface(consultantViewGuest as SurfaceViewRenderer, "aII")
            mediaServicesController.registerVideoRenderer(webRtcPresenter, "aII")
        }
    }

    /**
     * The host view must be a SurfaceViewRenderer when WebRTC is available and a GlYuvSurfaceView
     * otherwise, since each branch casts to its own renderer type.
     */
    override fun attachConsultantHostView(view: SurfaceView) {
        Timber.v("attachConsultantHostView, view: $view")
        consultantViewHost = view
        if (
            webRtcController.isWebRtcAvailable()
        ) {
            webRtcPresenter.setRemoteSurface(consultantViewHost as SurfaceViewRenderer, "a")
            mediaServicesController.registerVideoRenderer(webRtcPresenter, "a")
        } else {
            openGlSurfaceRenderer.setRemoteSurface(consultantViewHost as GlYuvSurfaceView, "a")
            mediaServicesController.registerVideoRenderer(openGlSurfaceRenderer, "a")
        }
    }

    /**
     * Replays the current states so a late listener does not wait for the next change. Example:
     * with host video RUNNING, host screen STOPPED and both guest states STOPPED, the listener
     * gets consultantVideoStarted("a") and then consultantVideoStopped("aII").
     */
    override fun attachConsultantVideoListener(listener: ConsultantVideoListener) {
        consultantVideoListeners.add(listener)
        // PAUSED and STOPPED are both reported as stopped, as the listener has no separate pause
        // callback.
        when (consultantHostVideoState) {
            ServicesState.RUNNING -> listener.consultantVideoStarted("a")
            ServicesState.PAUSED -> listener.consultantVideoStopped("a")
            ServicesState.STOPPED -> listener.consultantVideoStopped("a")
            else -> {}
        }
        // Screen sharing is replayed only when it is running; a stopped screen produces no call.
        when (consultantHostScreenState) {
            ServicesState.RUNNING -> listener.consultantScreenStarted("a")
            else -> {}
        }

        when (consultantGuestVideoState) {
            ServicesState.RUNNING -> listener.consultantVideoStarted("aII")
            ServicesState.PAUSED -> listener.consultantVideoStopped("aII")
            ServicesState.STOPPED -> listener.consultantVideoStopped("aII")
            else -> {}
        }
        when (consultantGuestScreenState) {
            ServicesState.RUNNING -> listener.consultantScreenStarted("aII")
            else -> {}
        }
        Timber.v("attachConsultantVideoListener, consultantHostVideoState: $consultantHostVideoState, listener: $listener, listeners: $consultantVideoListeners")
    }

    /**
     * Completes once the controller reports the client stream as paused and fails if it reports
     * running or stopped first; subscription runs on the computation scheduler.
     */
    override fun awaitPauseClientVideo(pausedManually: Boolean): Completable =
        Completable
            .create { emitter ->
                if (emitter.isDisposed) {
                    return@create
                }

                val listener = createClientVideoPausedListener(emitter)

                // RxJava runs this cancellable when the subscriber disposes and also when the
                // emitter completes or fails, so the state listener is removed in each of those
                // cases.
                emitter.setCancellable {
                    mediaServicesController.removeClientVideoStreamStateListener(listener)
                }

                // The listener is added before the pause is requested, so a state change that the
                // controller reports at once is not missed.
                mediaServicesController.addClientVideoStreamStateListener(listener)

                pauseClientVideo(pausedManually)
            }
            .subscribeOn(Schedulers.computation())

    /**
     * Works like awaitPauseClientVideo, except that only a running stream completes it, and paused
     * or stopped fails it.
     */
    override fun awaitStartClientVideo(senderMode: SenderMode): Completable =
        Completable
            .create { emitter ->
                if (emitter.isDisposed) {
                    return@create
                }

                val listener = createClientVideoStartedListener(emitter)

                emitter.setCancellable {
                    mediaServicesController.removeClientVideoStreamStateListener(listener)
                }

                mediaServicesController.addClientVideoStreamStateListener(listener)

                startClientVideo(senderMode)
            }
            .subscribeOn(Schedulers.computation())

    override fun detachClientVideoListener(listener: ClientVideoListener) {
        clientVideoListeners.remove(listener)
        Timber.v("detachClientVideoListener, listener: $listener, listeners: $clientVideoListeners")
    }

    /**
     * On the WebRTC path, with the current client view, the local surface is released before being
     * cleared; in every other case the fallback preview renderer's surface is cleared.
     */
    override fun detachClientView(view: SurfaceView) {
        Timber.v("detachClientView")
        if (
            webRtcController.isWebRtcAvailable() &&
            view == clientView
        ){
            webRtcObject.localVideo?.localSurface?.release()
            webRtcObject.localVideo?.localSurface = null
        } else {
            videoPreviewRenderer.localSurface = null
        }

        if (view == clientView) {
            clientView = null
        }
    }

    /**
     * Without WebRTC only the field is cleared, matching attachConsultantGuestView, which
     * registers nothing in that case.
     */
    override fun detachConsultantGuestView() {
        Timber.v("detachConsultantGuestView")
        consultantViewGuest = null
        if (
            webRtcController.isWebRtcAvailable()
        ) {
            webRtcPresenter.setRemoteSurface(null, "aII")
            mediaServicesController.unregisterVideoRenderer("aII")
        }
    }

    /**
     * Both branches unregister the renderer for "a"; they differ only in which renderer's surface
     * is cleared.
     */
    override fun detachConsultantHostView() {
        Timber.v("detachConsultantHostView")
        consultantViewHost = null
        if (webRtcController.isWebRtcAvailable()) {
            webRtcPresenter.setRemoteSurface(null, "a")
            mediaServicesController.unregisterVideoRenderer("a")
        } else {
            openGlSurfaceRenderer.setRemoteSurface(null, "a")
            mediaServicesController.unregisterVideoRenderer("a")
        }

    }

    override fun detachConsultantVideoListener(listener: ConsultantVideoListener) {
        consultantVideoListeners.remove(listener)
        Timber.v("detachConsultantVideoListener, consultantHostVideoState: $consultantHostVideoState, listener: $listener, listeners: $consultantVideoListeners")
    }

    /**
     * These three getters read clientVideoState, which only the streamer callbacks in init change,
     * so they lag any request still in progress.
     */
    override val isClientVideoPaused: Boolean
        get() {
        return clientVideoState == ServicesState.PAUSED
    }

    override val isClientVideoRunning: Boolean
        get() {
        return clientVideoState == ServicesState.RUNNING
    }

    override val isClientVideoStopped: Boolean
        get() {
        return clientVideoState == ServicesState.STOPPED
    }

    override val isGuestScreenSharingRunning: Boolean
        get() {
        return consultantGuestScreenState == ServicesState.RUNNING
    }

    override fun isUsingFrontCamera(): Boolean {
        return mediaServicesController.isUsingFrontCamera()
    }

    /**
     * Only forwards the size to the controller; no local state changes here.
     */
    override fun notifyConsultantViewSizeChanged(width: Int, height: Int, directionId: String) {
        Timber.d("notifyConsultantViewSizeChanged, width: $width, height: $height, directionId: $directionId")
        mediaServicesController.requestVideoResolutionChange(width, height, directionId)
    }

    /**
     * The camera is released before the recorder is paused, and the change of state arrives later
     * through the listeners registered in init.
     */
    override fun pauseClientVideo(pausedManually: Boolean) {
        Timber.d("pauseClientVideo")
        mediaServicesController.releaseCamera()
        mediaServicesController.pauseVideoRecorder(pausedManually)
    }

    /**
     * The name says the streams stop while the channel is kept; the controller does the work and
     * no state field changes here.
     */
    override fun pauseVideoStreams() {
        mediaServicesController.stopVideoStreamsWithoutStoppingChannel()
    }

    override fun resumeVideoStreams(shouldResumeClientStream: Boolean) {
        // Passes the component's shouldResumeClientVideo field to the controller.
        mediaServicesController.resumeVideoStreamsWithoutStoppingChannel(shouldResumeClientVideo)
    }

    /**
     * Returns as soon as the controller has the request; awaitStartClientVideo is the way to wait
     * for the stream to actually run.
     */
    override fun startClientVideo( senderMode: SenderMode) {
        Timber.d("startClientVideo senderMode:$senderMode")
        mediaServicesController.startVideoRecorder(senderMode)
    }

    /**
     * Goes straight to the controller's videoHandler and updates no consultant state here; that
     * comes through the init listeners.
     */
    override fun startConsultantVideo() {
        Timber.d("startConsultantVideo")
        mediaServicesController.videoHandler.startPublishing()
    }

    /**
     * Stopping goes through the same camera release and recorder pause as pauseClientVideo, with
     * the flag passed on as the manual-pause argument.
     */
    override fun stopClientVideo(stoppedManually: Boolean) {
        pauseClientVideo( stoppedManually )
    }

    override fun swapCamera() {
        Timber.d("swapCamera requesting: current isFrontCamera:" + isUsingFrontCamera())
        // The request is asynchronous; the accessibility announcement is made from the
        // controller's callback with the camera side it reports.
        mediaServicesController.requestCameraChange { isFrontCamera, error ->
            Timber.d("swapCamera callback call isFrontCamera:" + isFrontCamera + ", error:" + error)
            accessibilityProvider.announceCameraSwap(isFrontCamera!!)
        }
    }


    /** creates listener which awaits for paused stream
     * and emits it to passed completable emitter
     * when any other will be given, the expected error will be emitted
     */
    private fun createClientVideoPausedListener(emitter: CompletableEmitter) =
        object : ClientStreamStateListener {
            // It removes itself before completing, so later state changes no longer reach this
            // emitter.
            override fun onStreamPaused() {
                mediaServicesController.removeClientVideoStreamStateListener(this)
                emitter.onComplete()
            }

            // Errors leave removal of the listener to the emitter's cancellable, which RxJava runs
            // once the emitter terminates.
            override fun onStreamRunning() {
                emitter.onError(IllegalStateException("Expected video paused but running was given"))
            }

            override fun onStreamStopped() {
                emitter.onError(IllegalStateException("Expected video Paused but stopped was given"))
            }
        }

    /** creates listener which awaits for running stream
     * and emits it to passed completable emitter
     * when any other will be given, the expected error will be emitted
     */
    private fun createClientVideoStartedListener(emitter: CompletableEmitter) =
        object : ClientStreamStateListener {
            override fun onStreamPaused() {
                emitter.onError(IllegalStateException("Expected video running but paused was given"))
            }

            // Mirror of the paused listener: only running completes, and paused or stopped fails.
            override fun onStreamRunning() {
                mediaServicesController.removeClientVideoStreamStateListener(this)
                emitter.onComplete()
            }

            override fun onStreamStopped() {
                emitter.onError(IllegalStateException("Expected video running but stopped was given"))
            }
        }
}
