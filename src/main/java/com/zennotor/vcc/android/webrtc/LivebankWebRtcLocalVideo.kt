/*
 * Builds and runs the outgoing local video for a WebRTC session, using either a device camera or
 * the injected screen-sharing capturer depending on the sender mode. start builds or reuses the
 * capturer, video source and track, stores them on the shared WebRtcObject, and starts capture
 * with the parameters chosen while building. stop only halts capture and disables video, so a
 * later start can reuse the track. Frames reach the preview through a proxy sink whose target
 * follows localSurface. switchCamera keeps switching until the requested facing is reached.
 */
package com.zennotor.vcc.android.webrtc

import android.content.Context
import com.zennotor.util.Action2
import com.zennotor.util.device.MemoryUtils
import com.zennotor.util.extensions.isFacingCameraSelectedMode
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling
import com.zennotor.vcc.android.webrtc.connection.WebRtcStreamReadinessHandler
import com.zennotor.vcc.shared.media.video.VideoStreamingConfig
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.PeerConnectionFactory
import org.webrtc.RendererCommon
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoCapturer
import timber.log.Timber
import kotlin.math.max

class LivebankWebRtcLocalVideo(
    private val webRtcObject: WebRtcObject, webRtcStreamReadinessHandler: WebRtcStreamReadinessHandler,
    webRtcSignalling: WebRtcSignalling, private val context: Context,
    private val videoStreamingConfig: VideoStreamingConfig,
    private val peerConnectionFactory: PeerConnectionFactory,
    webRtcSenderCreator: WebRtcSenderCreator,
    private val screenSharingCapturer: ScreenSharingCapturer,
    private val memoryUtils: MemoryUtils
) : LivebankWebRtcLocalMedia(
    webRtcStreamReadinessHandler, webRtcObject, webRtcSignalling, webRtcSenderCreator
), WebRtcLocalVideo {

    /**
     * Set each time the track is rebuilt; start reads it for startCapture and throws
     * IllegalArgumentException if it is still null while a capturer exists.
     */
    private var parameters: CaptureParameters? = null
    /**
     * Created once on first track build and reused by every later capturer, since it is never
     * cleared here.
     */
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    /**
     * Compared in createLocalVideoTrack so that a change of mode between starts forces a new
     * capturer; updated only at the end of start.
     */
    private var lastSenderMode: SenderMode = SenderMode.DEFAULT

    /**
     * Set true when a camera switch fails so the next start rebuilds the capturer; reset to false
     * after a rebuild.
     */
    var cameraChangeRequested: Boolean = false

    /**
     * The setter re-initialises the renderer with the shared EGL context and retargets the proxy
     * sink; assigning null detaches the preview without touching the track.
     */
    override var localSurface: SurfaceViewRenderer? = null
        set(value) {
            // Releasing first lets a renderer that was already initialised be initialised again
            // here.
            value?.release()
            value?.init(webRtcObject.localEglBaseContext, LocalSurfaceRendererEvents())
            value?.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
            value?.setEnableHardwareScaler(true)
            field = value
            if(field == null) {
                Timber.w("proxyVideoSink setTarget field IS NULL")
            }
            proxyVideoSink.setTarget(field)
        }

    /**
     * The track always feeds this one sink, so swapping preview views only changes its target and
     * never needs a track rebuild.
     */
    private val proxyVideoSink = ProxyVideoSink()

    /**
     * Divides the size and fps by a factor chosen from total RAM, with integer division, keeping
     * width and height at least the minimum sizes and fps at least 1. Example: 1080x2340 at 15 fps
     * with 1800 MB total gives factor 4, so 270x585 at 3 fps, unless the minimums are larger.
     * Available RAM and percentage are only logged.
     */
    private fun calculateSssSize(captureParameters: CaptureParameters): CaptureParameters {

        val totalRam = memoryUtils.getTotalMemorySizeMb()
        val availableRam = memoryUtils.getAvailableMemorySizeMb()
        val availablePercent = memoryUtils.getAvailableMemorySizePercent()

        val reductionFactor = when {
            totalRam < 0L -> 1      // No reduction when the memory size is unknown
            totalRam <= 1000L -> 5  // Divide by 5 for very low memory
            totalRam <= 2000L -> 4  // Divide by 4 for low memory
            totalRam <= 3000L -> 3  // Divide by 3 for moderate memory
            totalRam <= 4000L -> 2  // Divide by 2 for higher memory
            else -> 1               // No reduction: default factor for abundant memory
        }

        val newCaptureParameters = CaptureParameters(
            width = max(captureParameters.minSizeWidth, (captureParameters.width / reductionFactor)),
            height = max(
                captureParameters.minSizeHeight,
                (captureParameters.height / reductionFactor)
            ),
            fps = max(1, captureParameters.fps / reductionFactor)
        )

        Timber.d(
            "calculateSssSize for:\ntotalRam = $totalRam,\n" +
                    "availableRam = $availableRam,\navailablePercent = $availablePercent,\n" +
                    "divider = $reductionFactor,\n" +
                    "captureParameters = $captureParameters,\nnewCaptureParameters = $newCaptureParameters"
        )
        return newCaptureParameters
    }

    /**
     * Makes two passes over the device names: first cameras whose facing matches the request, then
     * all others, returning the first capturer that is created. Returns null if none can be
     * opened. The log text says front facing whichever facing was asked for.
     */
    private fun createCameraCapturer(enumerator: CameraEnumerator, usingFrontCamera: Boolean): VideoCapturer? {
        val deviceNames = enumerator.deviceNames

        Timber.d("Looking for front facing cameras.")
        for (deviceName in deviceNames) {
            if (enumerator.isFacingCameraSelectedMode(deviceName, usingFrontCamera)) {
                Timber.d("Creating front facing camera capturer.")
                val videoCapturer = enumerator.createCapturer(deviceName, WebrtcCameraEventsHandler())

                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }

        Timber.d("Looking for other cameras.")
        for (deviceName in deviceNames) {
            if (!enumerator.isFacingCameraSelectedMode(deviceName, usingFrontCamera)) {
                Timber.d("Creating other camera capturer.")
                val videoCapturer = enumerator.createCapturer(deviceName, WebrtcCameraEventsHandler())

                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }

        return null
    }

    /**
     * The returned parameters are always just the base values passed in; only the capturer can be
     * missing (null when no camera opens).
     */
    private fun createCapturerAndParams(
        baseWidth: Int,
        baseHeight: Int,
        baseFps: Int,
        usingFrontCamera: Boolean,
        senderMode: SenderMode
    ): Pair<VideoCapturer?, CaptureParameters> {

        // Screen sharing reuses the single injected capturer instead of enumerating cameras.
        val capturer: VideoCapturer? = when (senderMode) {
            SenderMode.SCREENSHARING -> {
                screenSharingCapturer
            }
            else -> {
                when (useCamera2()) {
                    true -> {
                        Timber.d("Creating capturer using camera2 API.")
                        createCameraCapturer(Camera2Enumerator(context), usingFrontCamera = usingFrontCamera)
                    }
                    else -> {
                        Timber.d("Creating capturer using camera1 API.")
                        createCameraCapturer(Camera1Enumerator(false), usingFrontCamera = usingFrontCamera)
                    }
                }
            }
        }

        val constParams = CaptureParameters(width = baseWidth, height = baseHeight, fps = baseFps)

        if (capturer == null) {
            Timber.e("Failed to open camera")
            return Pair(null, constParams)
        }
        return Pair(capturer, constParams)
    }

    /**
     * Always false, so cameras are always opened through the Camera1 enumerator.
     */
    private fun useCamera2() = false

    /**
     * Order matters: createLocalVideoTrack must set the capturer and parameters before
     * startCapture reads them.
     */
    override fun start(usingFrontCamera: Boolean, senderMode: SenderMode) {

        Timber.d("start, usingFrontCamera: $usingFrontCamera, senderMode:$senderMode, lastSenderMode:$lastSenderMode")
        createLocalVideoTrack(usingFrontCamera, senderMode)
        webRtcObject.shouldEnableVideo = true
        // With no capturer the safe call skips the whole call, including the null checks on the
        // arguments, so nothing is captured and no exception is thrown.
        webRtcObject.localVideoCapturer?.startCapture(
            this.parameters?.width ?: throw IllegalArgumentException("Required value was null."),
            this.parameters?.height ?: throw IllegalArgumentException("Required value was null."),
            this.parameters?.fps ?: throw IllegalArgumentException("Required value was null.")
        )

        enable(true, "video", senderMode)
        lastSenderMode = senderMode

        // Mirroring follows the requested facing, which can differ from the real camera if the
        // fallback pass picked another one.
        localSurface?.setMirror(usingFrontCamera)
    }

    override fun stop() {
        Timber.d("stop")
        webRtcObject.shouldEnableVideo = false
        webRtcObject.localVideoCapturer?.stopCapture()

        enable(false, "video")
    }

    override fun switchCamera(frontCamera: Boolean?, callback: Action2<Boolean?, String>) {

        Timber.d("Webrtc switchCamera, frontCamera: $frontCamera, callback: $callback")

        // Each switchCamera call moves to the next camera; the result is checked against the
        // request in the handler below.
        webRtcObject.localVideoCapturer?.apply {
            (this as CameraVideoCapturer).switchCamera(object : CameraVideoCapturer.CameraSwitchHandler {
                override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                    Timber.d("Webrtc switchCamera camera switch done. isFrontCamera:$isFrontCamera")
                    // Example: frontCamera = true but the switch landed on a back camera, so it
                    // switches again. With frontCamera null, the first result is accepted.
                    if (frontCamera == true && !isFrontCamera || frontCamera == false && isFrontCamera) {
                        this@LivebankWebRtcLocalVideo.switchCamera(
                            frontCamera,
                            callback
                        )
                    } else {
                        callback.call(isFrontCamera, "")
                        localSurface?.setMirror(isFrontCamera)
                    }
                }

                override fun onCameraSwitchError(errorDescription: String) {
                    Timber.d("Webrtc switchCamera camera switch problem:$errorDescription")
                    // Reports failure with the description; the flag makes the next start build a
                    // fresh capturer.
                    callback.call(false, errorDescription)
                    cameraChangeRequested = true
                }
            })
        } ?: Timber.e("Webrtc switchCamera error, localVideoCapturer is null, frontCamera: $frontCamera, callback: $callback")
    }

    /**
     * Rebuilds only when there is no track yet, a camera switch failed, or the sender mode differs
     * from the last start. Otherwise the existing capturer and track are kept.
     */
    private fun createLocalVideoTrack(usingFrontCamera: Boolean, senderMode: SenderMode) {
        if (webRtcObject.localVideoTrack == null || cameraChangeRequested || lastSenderMode != senderMode) {
            Timber.d("createLocalVideoTrack")

            if (surfaceTextureHelper == null) {
                surfaceTextureHelper = SurfaceTextureHelper.create(CaptureThreadId, webRtcObject.localEglBaseContext)
            }

            // The old capturer is stopped and disposed before it is replaced, so two capturers
            // never hold the camera at once.
            webRtcObject.localVideoCapturer?.also {
                it.stopCapture()
                it.dispose()
                webRtcObject.localVideoCapturer = null
            }

            // The display size at 15 fps, reduced by memory, is used only for screen sharing.
            val captureParameters = CaptureParameters(
                width = DeviceInfoHelper.getDisplayWidth(),
                height = DeviceInfoHelper.getDisplayHeight(),
                fps = 15
            )
            val newCaptureParams = calculateSssSize(captureParameters)

            // OLP and KYC send 1440x1080 at 15 fps, screen sharing uses the reduced display size
            // and fps, and every other mode sends 640x480 at 15 fps. Example: SCREENSHARING with
            // reduced 270x585 at 3 fps sends exactly that.
            val userInSlowMode = senderMode == SenderMode.OLP || senderMode == SenderMode.KYC
            val widthSize =  if (userInSlowMode) 1440 else if (senderMode == SenderMode.SCREENSHARING) newCaptureParams.width else 640
            val heightSize =  if (userInSlowMode) 1080 else if (senderMode == SenderMode.SCREENSHARING) newCaptureParams.height else 480
            val fpsSize =  if (userInSlowMode || senderMode != SenderMode.SCREENSHARING) 15 else newCaptureParams.fps

            val (videoCapturer, params) =
                createCapturerAndParams(widthSize, heightSize, fpsSize, usingFrontCamera, senderMode)
            Timber.d("createCapturerAndParams for:\nsenderMode = $senderMode,\nusingFrontCamera = $usingFrontCamera,\n" +
                    "w = ${params.width},\nh = ${params.height}")

            webRtcObject.localVideoCapturer = videoCapturer
            this@LivebankWebRtcLocalVideo.parameters = params

            // This step requires a capturer: with none opened, the !! throws NullPointerException.
            // isScreencast selects the source type.
            webRtcObject.localVideoSource =
                peerConnectionFactory.createVideoSource(webRtcObject.localVideoCapturer!!.isScreencast)

            // Binds the capturer to the texture helper and to the source's observer, so captured
            // frames flow into the source.
            webRtcObject.localVideoCapturer?.initialize(
                surfaceTextureHelper,
                context,
                webRtcObject.localVideoSource?.capturerObserver
            )

            webRtcObject.localVideoTrack =
                peerConnectionFactory.createVideoTrack(LocalVideoTrackId, webRtcObject.localVideoSource)
            webRtcObject.localVideoTrack?.addSink(proxyVideoSink)
            // Cleared only after a full rebuild, so a failed build leaves the request pending.
            cameraChangeRequested = false
        }
    }

    /**
     * Renderer callbacks are accepted but ignored.
     */
    private class LocalSurfaceRendererEvents : RendererCommon.RendererEvents {
        override fun onFirstFrameRendered() {
        }

        override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
        }
    }

    companion object {
        /**
         * Name of the thread the SurfaceTextureHelper runs on.
         */
        private const val CaptureThreadId = "CaptureThread"
        private const val LocalVideoTrackId = "WebRtcLocalVideoTrackId"
        private const val OVERRIDE_VIDEO_PREVIEW_SERVER_PARAMETERS = true
    }
}
