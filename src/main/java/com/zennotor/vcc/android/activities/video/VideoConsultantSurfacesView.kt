/*
 * Shows the consultant's video for two directions, "a" on the host surface and "aII" on the guest
 * surface, inside a zoomable container that a guideline splits. Calling setVisibility is the
 * lifecycle trigger: VISIBLE subscribes to frame events, picks WebRTC or GL YUV fallback surfaces,
 * hands them to videoComponent and reports their sizes, while any other value disposes
 * subscriptions and detaches both views. Frame sizes become distinct aspect ratios per direction,
 * are stored, and are applied as constraint dimension ratios only while that direction is screen
 * sharing. setVisibility(VISIBLE) must run before validateConsultantView, since the host surface
 * fields are lateinit and are only assigned on becoming visible.
 */
package com.zennotor.vcc.android.activities.video

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.zennotor.libraries.cameraview.library.src.main.base.com.google.android.cameraview.AspectRatio
import com.zennotor.libraries.zoomableconstraintlayout.ZoomableLayout
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.getDimensions
import com.zennotor.util.extensions.plusAssign
import com.zennotor.util.extensions.setLayoutParams
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.opengl.GlYuvSurfaceView
import com.zennotor.vcc.android.activities.opengl.IGlYuvRenderer
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.components.video.rvframe.RvFrameEventAggregator
import com.zennotor.vcc.android.components.video.rvframe.RvFrameListener
import com.zennotor.vcc.android.events.av.RVFrameChangedEvent
import com.zennotor.vcc.android.events.screensharing.PictureInPictureAspectRatioChangedEvent
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.view.debugview.ScreenDebugView
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.IAccessibilityProvider
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import app.di11.LivebankSdkBootstrap
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Acts as an RvFrameListener by exposing rvFrameChangedEventStream, which rvFrameEventAggregator
 * feeds once subscribeEvents attaches this view.
 */
class VideoConsultantSurfacesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RvFrameListener {


    /**
     * Injected fields are filled by the inject call at the top of init, so nothing may read them
     * before the constructor body runs.
     */
    @Inject
    lateinit var accessibilityProvider: IAccessibilityProvider

    @Inject
    lateinit var clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider

    @Inject
    lateinit var iGlYuvRenderer: IGlYuvRenderer

    @Inject
    lateinit var interactionEventAggregator: IInteractionEventAggregator

    @Inject
    lateinit var rvFrameEventAggregator: RvFrameEventAggregator

    @Inject
    lateinit var vccMediaServicesController: VccMediaServicesController

    @Inject
    lateinit var videoComponent: VideoComponent

    @Inject
    lateinit var webRtcController: WebRtcController


    /**
     * Bound by id to children of the layout inflated in init, so they are only usable after that
     * inflate.
     */
    private val zoomableLayout by bindView<ZoomableLayout>(R.id.zoomable_container)
    private val splitGuideline by bindView<Guideline>(R.id.split_guideline)


    /**
     * Assigned in attachVideoSurfaces; reading either before the view first becomes visible throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var consultantSurfaceHost: SurfaceView
    private lateinit var consultantVideoSurfaceHostMeasurementView: View

    /**
     * init casts this to GlYuvSurfaceView, so the layout must declare that type here or
     * construction fails with a ClassCastException.
     */
    private val fallbackConsultantSurface by bindView<SurfaceView>(R.id.consultant_video_surface_new)
    private val webRtcConsultantSurfaceHost by bindView<SurfaceView>(R.id.consultant_video_surface_webrtc_host_new)

    private val webRtcConsultantSurfaceGuest by bindView<SurfaceView>(R.id.consultant_video_surface_webrtc_guest_new)
    private val videoAgentHostScreenDebugView by bindView<ScreenDebugView>(R.id.video_agent_host_onscreen_debug_view)
    private val videoAgentGuestScreenDebugView by bindView<ScreenDebugView>(R.id.video_agent_guest_onscreen_debug_view)

    private val parentLayout by bindView<ConstraintLayout>(R.id.video_consultant_surfaces)

    /**
     * A PublishSubject keeps no history, so only frame events emitted after subscribeEvents has
     * subscribed are seen.
     */
    override val rvFrameChangedEventStream: Subject<RVFrameChangedEvent> = PublishSubject.create()
    /**
     * Cleared rather than disposed on hide, so the same container can collect subscriptions again
     * on the next show.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Set only when WebRTC is available; with the fallback surface they stay null and every guest
     * step is skipped through the null checks.
     */
    private var consultantSurfaceGuest: SurfaceView? = null
    private var consultantVideoSurfaceGuestMeasurementView: View? = null


    /**
     * Written by setupConsultantSurface and read by the filters in subscribeEvents; each flag
     * decides whether that direction's latest ratio is applied to its measurement view.
     */
    private val hostScreenSharingActive = AtomicBoolean(false)
    private val guestScreenSharingActive = AtomicBoolean(false)
    /**
     * Passed to ConstraintLayout dimensionRatio as a "width:height" string; stays "16:9" until a
     * frame event for that direction arrives.
     */
    private var hostScreenRatio = "16:9"
    private var guestScreenRatio = "16:9"

    init {
        // Injection comes first because the renderer set a few lines below is an injected field.
        LivebankSdkBootstrap.getComponent().inject(this)

        // attachToRoot is true, so the layout's children become children of this ConstraintLayout
        // and bindView can find them.
        LayoutInflater.from(context)
            .inflate(R.layout.video_consultant_surfaces_layout, this, true)

        (fallbackConsultantSurface as GlYuvSurfaceView)
            .setGlRenderer(iGlYuvRenderer)

    }

    /**
     * Records the screen-sharing state and zoom mode first, then shows or hides both the surface
     * and the debug box for one direction. For example, ("aII", false, splitModeEnabled = false)
     * makes the guest surface GONE and moves the guideline to 1.
     */
    fun    validateConsultantView(
        directionId: String,
        viewVisible: Boolean,
        screenSharingActive: Boolean = false,
        splitModeEnabled: Boolean = true
    ) {
        Timber.d("validateConsultantView directionId:$directionId, viewVisible:$viewVisible, screenSharingActive:$screenSharingActive")

        // Runs before the visibility changes so that the dimension ratio and zoom state are
        // already in place when the surface appears.
        setupConsultantSurface(directionId, screenSharingActive)
        when (viewVisible) {
            true -> {
                showConsultantVideoPlayerView(directionId, splitModeEnabled)
                showConsultantVideoQualityBox(directionId)
            }
            false -> {
                hideConsultantVideoPlayerView(directionId, splitModeEnabled)
                hideConsultantVideoQualityBox(directionId)
            }
        }
    }


    /**
     * Turns raw frame events into a stream of aspect ratios for one direction. Events with a zero
     * width or height are dropped, and the Long sizes are truncated with toInt.
     * distinctUntilChanged compares AspectRatio values, so two 1280x720 frames in a row emit only
     * once, and a following 720x1280 frame emits again. Later operators run on the Android main
     * thread because of the final observeOn.
     */
    private fun asDistinctAspectRatio(
        events: Observable<RVFrameChangedEvent>,
        directionId: String
    ): Observable<AspectRatio> {
        return events
                .filter { event -> event.directionId == directionId }
                .filter { event ->
                    event.lastRVFrameWidth != 0L &&
                    event.lastRVFrameHeight != 0L
                }
                .map { event ->
                    AspectRatio.of(
                        event.lastRVFrameWidth.toInt(),
                        event.lastRVFrameHeight.toInt()
                    )
                }
                .distinctUntilChanged()
                .doOnNext { aspectRatio ->
                    Timber.d("New AspectRatio for directionId $directionId: $aspectRatio")
                }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * Turns zoom gestures on or off; turning them off also calls resetZoom on the layout, whereas
     * setupConsultantSurface calls restore instead.
     */
    fun resetZoom(isEnabled: Boolean) {
        with(zoomableLayout) {
            isZoomEnabled = isEnabled
            if (!isEnabled) {
                resetZoom()
            }
        }
    }

    /**
     * These zoom and move methods delegate straight to ZoomableLayout and keep no state of their
     * own.
     */
    fun zoomInScreenSharing() {
        zoomableLayout.zoomInScreenSharing()
    }

    fun zoomInScreenSharingWithLoop() {
        zoomableLayout.zoomInScreenSharingWithLoop()
    }

    fun zoomOutScreenSharing() {
        zoomableLayout.zoomOutScreenSharing()
    }

    fun moveRightScreenSharing() {
        zoomableLayout.moveRightScreenSharing()
    }

    fun moveLeftScreenSharing() {
        zoomableLayout.moveLeftScreenSharing()
    }

    fun moveUpScreenSharing() {
        zoomableLayout.moveUpScreenSharing()
    }

    fun moveDownScreenSharing() {
        zoomableLayout.moveDownScreenSharing()
    }

    /**
     * Every call with a value other than VISIBLE, whether INVISIBLE or GONE, runs the hide path,
     * so visibility doubles as subscribe and unsubscribe.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        if (visibility == VISIBLE)
            onViewVisible()
        else
            onViewHidden()
    }

    /**
     * The order matters: attachVideoSurfaces assigns the surface fields that setupDependencies
     * then reads and hands to videoComponent.
     */
    private fun onViewVisible() {
        Timber.d("onViewVisible")
        subscribeEvents()
        attachVideoSurfaces()
        setupDependencies()
        initScreenDebugView()
    }

    /**
     * Undoes the subscriptions and detaches both consultant views from videoComponent; the surface
     * fields keep their last values.
     */
    private fun onViewHidden() {
        Timber.d("onViewHidden")
        disposeEvents()
        videoComponent.detachConsultantHostView()
        videoComponent.detachConsultantGuestView()
    }

    private fun disposeEvents() {
        // Detaching comes first so the aggregator stops pushing into the subject before its
        // subscribers are removed.
        rvFrameEventAggregator.detachRVFrameChangedListener(this)
        compositeDisposable.clear()
    }

    private fun subscribeEvents() {
        // publish shares one upstream subscription between the host and guest branches, so each
        // event is traced and filtered by direction once per branch.
        compositeDisposable += rvFrameChangedEventStream
            .doOnNext { TraceLog.trace("RVFrameChangedEvent called: $it") }
            .publish { observable ->
                val hostObservable = asDistinctAspectRatio(observable, "a")
                    .doOnNext { aspectRatio ->
                        hostScreenRatio = aspectRatio.toString()
                        // Only the host branch publishes this, and it does so for every new
                        // distinct ratio whether or not sharing is active.
                        interactionEventAggregator.publish(
                            // Lets the picture-in-picture view follow the host's aspect ratio
                            PictureInPictureAspectRatioChangedEvent(
                                aspectRatio.x,
                                aspectRatio.y
                            )
                        )
                    }
                    .filter {
                        // The ratio is only applied while the host is screen sharing
                        hostScreenSharingActive.get()
                    }
                    .doOnNext {
                        // Applies the ratio just stored, on the main thread set by
                        // asDistinctAspectRatio.
                        setDimensionRatio(
                            consultantVideoSurfaceHostMeasurementView,
                            hostScreenRatio
                        )
                    }
                // Mirrors the host branch for "aII" but publishes no picture-in-picture event.
                val guestObservable = asDistinctAspectRatio(observable, "aII")
                    .doOnNext { aspectRatio ->
                        guestScreenRatio = aspectRatio.toString()
                    }
                    .filter {
                        // The ratio is only applied while the guest is screen sharing
                        guestScreenSharingActive.get()
                    }
                    .doOnNext {
                        // The guest measurement view is null when the fallback surface is used, so
                        // the ratio is then only stored.
                        consultantVideoSurfaceGuestMeasurementView?.apply {
                            setDimensionRatio(this, guestScreenRatio)
                        }
                    }
                // Merging both branches lets one disposable in compositeDisposable cover host and
                // guest.
                Observable.merge(hostObservable, guestObservable)
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .subscribeWithDefaults()

        // Attached after the subscription exists, so the first forwarded event is not lost by the
        // PublishSubject.
        rvFrameEventAggregator.attachRVFrameChangedListener(this)
    }



    /**
     * Passing null as the ratio clears dimensionRatio, so the measurement view sizes by its other
     * constraints. Zoom follows both flags: host sharing true and guest false still enables zoom,
     * and only both false restores the layout. Any direction id other than "a" or "aII" changes no
     * flag but still recomputes zoom.
     */
    private fun setupConsultantSurface(directionId: String, screenSharingActive: Boolean) {
        if (directionId == "a") {
            hostScreenSharingActive.set(screenSharingActive)
            Timber.d("agent host ratio: ${if (hostScreenSharingActive.get()) hostScreenRatio else null}")
            // The measurement view only gets a fixed ratio while screen sharing is active
            setDimensionRatio(
                consultantVideoSurfaceHostMeasurementView,
                if (hostScreenSharingActive.get()) hostScreenRatio else null
            )
        } else if (directionId == "aII") {
            guestScreenSharingActive.set(screenSharingActive)
            Timber.d("agent guest ratio: ${if (guestScreenSharingActive.get()) guestScreenRatio else null}")
            // The measurement view only gets a fixed ratio while screen sharing is active
            consultantVideoSurfaceGuestMeasurementView?.apply {
                setDimensionRatio(
                    this,
                    if (guestScreenSharingActive.get()) guestScreenRatio else null
                )
            }
        }

        // Both flags are checked, so turning off guest sharing keeps zoom while the host is still
        // sharing.
        val isZoomEnabled = (hostScreenSharingActive.get() || guestScreenSharingActive.get())

        with(zoomableLayout) {
            this.isZoomEnabled = isZoomEnabled
            if (!isZoomEnabled) {
                restore()
            }
            // If accessibility is active or a physical keyboard is connected, the zoomable layout is neither focusable nor clickable.
            if (accessibilityProvider.isAccessibilityServiceEnabled || isKeyboardConnected()) {
                // Nothing here sets these back to true once they have been turned off.
                setFocusable(false)
                setClickable(false)
            }
        }
    }

    /**
     * Any keyboard type other than KEYBOARD_NOKEYS counts as connected, including
     * KEYBOARD_UNDEFINED.
     */
    private fun isKeyboardConnected(): Boolean {
        val orientation = resources.configuration.keyboard
        return orientation != Configuration.KEYBOARD_NOKEYS
    }

    /**
     * INVISIBLE keeps the surface's layout space while the agent is active; GONE collapses it.
     */
    private fun getConsultantSurfaceVisibilityMode(directionId: String): Int {
        if (vccMediaServicesController.getVccAgentVisibility(directionId).isActive()) {
            return View.INVISIBLE
        } else {
            return View.GONE
        }
    }

    /**
     * In split mode the host keeps or collapses its space depending on whether the agent is
     * active. Outside split mode the guideline moves to 1 and the host is removed.
     */
    private fun hideConsultantVideoPlayerView(directionId: String, splitModeEnabled: Boolean = true) {
        Timber.i("""hideConsultantVideoPlayerView directionId:$directionId""")

        if (directionId == "a") {
            consultantSurfaceHost.visibility = if (splitModeEnabled) {
                getConsultantSurfaceVisibilityMode(directionId)
            } else {
                splitGuideline.setGuidelinePercent(1f)
                View.GONE
            }
        } else if (directionId == "aII") {
            // The visibility and guideline values are computed now, from the agent state at call
            // time, and are applied together in a posted runnable on the UI thread.
            consultantSurfaceGuest?.let { surface ->
                val visibilityMode = if (splitModeEnabled) getConsultantSurfaceVisibilityMode(directionId) else View.GONE
                val guidelineValue = if (splitModeEnabled) getConsultantSplitGuidelinePercent(directionId) else 1f
                post {
                    splitGuideline.setGuidelinePercent(guidelineValue)
                    surface.visibility = visibilityMode
                }
            }
        } else {
            Timber.e("""hideConsultantVideoPlayerView wrong direction id:$directionId""")
        }
    }

    /**
     * Hides that direction's debug overlay; an unknown id is only logged.
     */
    private fun hideConsultantVideoQualityBox(directionId: String) {
        Timber.d("""hideConsultantVideoQualityBox directionId:$directionId""")

        if (directionId == "a") {
            videoAgentHostScreenDebugView.visibility = View.GONE
        } else if (directionId == "aII") {
            videoAgentGuestScreenDebugView.visibility = View.GONE
        } else {
            Timber.e("""hideConsultantVideoQualityBox wrong direction id:$directionId""")
        }
    }

    /**
     * Tells each debug overlay which direction it reports on.
     */
    private fun initScreenDebugView() {
        Timber.d("initScreenDebugView")
        videoAgentHostScreenDebugView.agentDirectionId = "a"
        videoAgentGuestScreenDebugView.agentDirectionId = "aII"
    }

    /**
     * @param directionId - direction of "incoming video"
     * @param splitModeEnabled - when disabled, showing the guest surface moves the split guideline to 0
     * */
    private fun showConsultantVideoPlayerView(directionId: String, splitModeEnabled: Boolean = true) {
        Timber.d("""showConsultantVideoPlayerView directionId:$directionId""")

        if (directionId == "a") {
            consultantSurfaceHost.visibility = View.VISIBLE
        } else if (directionId == "aII") {
            consultantSurfaceGuest?.let { surface ->
                post {
                    surface.visibility = View.VISIBLE
                    // Unlike the hide path, the guideline is read inside the posted runnable, so
                    // it reflects the agent state when the runnable runs.
                    val guidelineValue = if (splitModeEnabled) getConsultantSplitGuidelinePercent(directionId) else 0f
                    splitGuideline.setGuidelinePercent(guidelineValue)
                }
            }
        } else {
            Timber.e("""showConsultantVideoPlayerView wrong direction id:$directionId""")
        }
    }

    /**
     * 0.5 splits the area halfway for an active agent; 1 moves the guideline to the end of the
     * layout.
     */
    private fun getConsultantSplitGuidelinePercent(directionId: String): Float {
        return if (vccMediaServicesController.getVccAgentVisibility(directionId).isActive())
            0.5f
        else
            1f
    }

    /**
     * The overlay shows only when configuration allows debug options and no accessibility service
     * is enabled; the accessibility check runs last, so it wins.
     */
    private fun showConsultantVideoQualityBox(directionId: String) {
        Timber.d("""showConsultantVideoQualityBox directionId:$directionId""")

        if (directionId == "a") {
            videoAgentHostScreenDebugView.visibility = if (clientApplicationConfigurationProvider.customerAllowDisplayDebugOptions) View.VISIBLE else View.GONE
            if (accessibilityProvider.isAccessibilityServiceEnabled) {
                videoAgentHostScreenDebugView.visibility = View.GONE
            }
        } else if (directionId == "aII") {
            videoAgentGuestScreenDebugView.visibility = if (clientApplicationConfigurationProvider.customerAllowDisplayDebugOptions) View.VISIBLE else View.GONE
            if (accessibilityProvider.isAccessibilityServiceEnabled) {
                videoAgentGuestScreenDebugView.visibility = View.GONE
            }
        } else {
            Timber.e("""showConsultantVideoQualityBox wrong direction id:$directionId""")
        }
    }

    /**
     * Hands the current surfaces to videoComponent, where the guest may be null. It then registers
     * layout listeners that report each measurement view's size with its direction id on every
     * layout change.
     */
    private fun setupDependencies() {
        Timber.d("""setupDependencies""")

        with(videoComponent) {
            attachConsultantHostView(consultantSurfaceHost)
            attachConsultantGuestView(consultantSurfaceGuest)
        }

        consultantVideoSurfaceHostMeasurementView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            Timber.d("consultantVideoSurfaceHostMeasurementView.onLayoutChangeListener")
            val size = this.consultantVideoSurfaceHostMeasurementView.getDimensions()
            videoComponent.notifyConsultantViewSizeChanged(
                size.width(),
                size.height(),
                "a"
            )
        }

        consultantVideoSurfaceGuestMeasurementView?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            Timber.d("consultantVideoSurfaceGuestMeasurementView.onLayoutChangeListener")
            // If the guest measurement view is null when the callback runs, the size is reported
            // as 0 by 0.
            val size = consultantVideoSurfaceGuestMeasurementView?.let { it.getDimensions() }
            videoComponent.notifyConsultantViewSizeChanged(
                size?.width() ?: 0,
                size?.height() ?: 0,
                    "aII"
            )
        }
    }


    /**
     * With WebRTC, each surface also serves as its own measurement view. Without it, only the host
     * fields are set to the GL fallback surface, and the guest fields keep their previous values.
     */
    private fun attachVideoSurfaces()
    {
        Timber.d("""attachVideoSurfaces""")

        if (webRtcController.isWebRtcAvailable()) {
            consultantSurfaceHost = webRtcConsultantSurfaceHost
            consultantSurfaceGuest = webRtcConsultantSurfaceGuest
            consultantVideoSurfaceHostMeasurementView = webRtcConsultantSurfaceHost
            consultantVideoSurfaceGuestMeasurementView = webRtcConsultantSurfaceGuest
        } else {
            consultantSurfaceHost = fallbackConsultantSurface
            consultantVideoSurfaceHostMeasurementView = fallbackConsultantSurface
        }
    }

    /**
     * Mirrored onto the zoomable container so clicks it receives reach the same listener.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(onClickListener)
        zoomableLayout.setOnClickListener(onClickListener)
    }

    /**
     * Mirrored so the zoomable container announces the same text to accessibility services.
     */
    override fun setContentDescription(contentDescription: CharSequence?) {
        super.setContentDescription(contentDescription)
        zoomableLayout.setContentDescription(contentDescription)
    }

    /**
     * Writes the ratio into the view's ConstraintLayout.LayoutParams through the util extension;
     * null removes any fixed ratio.
     */
    private fun setDimensionRatio(view: View, dimensionRatio: String?) {
        view.setLayoutParams<ConstraintLayout.LayoutParams> { params -> params.dimensionRatio = dimensionRatio }
    }
}
