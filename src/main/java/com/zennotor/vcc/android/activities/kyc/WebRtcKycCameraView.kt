/*
 * Renders the client's WebRTC video for a KYC step and reports to listeners through the same
 * callbacks a camera view uses. start attaches this renderer to the shared VideoComponent, pauses
 * any running client stream, starts it again in KYC mode and then reports onCameraOpened. stop
 * cancels a pending start, reports onCameraClosed and detaches the renderer. takePhoto registers
 * an EglRenderer frame listener, encodes the captured bitmap off the main thread and hands the
 * bytes, or null on failure, to the callbacks. After that the listener is removed. A change of
 * facing swaps the component's camera, while flash and face detection are only stored.
 */
package com.zennotor.vcc.android.activities.kyc

import android.content.Context
import android.graphics.Bitmap
import android.media.Image
import android.util.AttributeSet
import com.zennotor.libraries.cameraview.library.src.main.base.com.google.android.cameraview.CameraViewImpl
import com.zennotor.libraries.cameraview.library.src.main.java.com.google.android.cameraview.CameraCallback
import com.zennotor.util.extensions.asString
import com.zennotor.util.extensions.isNotInEditMode
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.onlinelegitimation.FaceDetectedStatus
import com.zennotor.vcc.android.activities.onlinelegitimation.facingToStringName
import com.zennotor.vcc.android.activities.onlinelegitimation.flashToStringName
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.helpers.BitmapHelper
import app.di11.LivebankSdkBootstrap
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single
import javax.inject.Inject
import org.webrtc.EglRenderer
import org.webrtc.SurfaceViewRenderer
import timber.log.Timber

class WebRtcKycCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceViewRenderer(context, attrs) {

    @Inject
    lateinit var videoComponent: VideoComponent

    /**
     * Holds the registered CameraCallback listeners and passes each event on to them, with this
     * view as the source.
     */
    private val mCallbacks: CallbackBridge = CallbackBridge()

    /**
     * Disposer for the subscription made by start. It is null before any start and after stop.
     */
    private var cancelStart: (() -> Unit)? = null

    /**
     * Value 1 is treated as front-facing by swapCameraIfNeeded and isFrontCamera, and any other
     * value as back-facing.
     */
    var facing: Int = 1
        set(value) {
            Timber.d("WebRtc KYC view setting facing from:${facingToStringName(field)} to ${facingToStringName(value)}")
            // Only a real change calls swapCameraIfNeeded, so setting the same value again leaves
            // the camera alone.
            if (field != value) {
                field = value
                swapCameraIfNeeded()
            }
        }

    var faceDetectedSubject: BehaviorSubject<FaceDetectedStatus> = BehaviorSubject.create()
        set(value) {
            Timber.w("Setting WebRtc face detection not supported")
            field = value
        }

    var flash: Int = 0
        set(value) {
            Timber.d("WebRtc KYC view setting flash from:${flashToStringName(field)} to ${flashToStringName(value)}")
            Timber.w("Setting WebRtc flash not supported")
            field = value
        }

    /**
     * Lazy, so the same listener instance goes to both addFrameListener and removeFrameListener. A
     * fresh lambda each time could not be removed.
     */
    private val frameListener: EglRenderer.FrameListener by lazy {
        EglRenderer.FrameListener { bitmap -> takePhoto(bitmap) }
    }

    init {
        // Skipped in the layout editor preview, where videoComponent therefore stays
        // uninitialized.
        if (isNotInEditMode) {
            LivebankSdkBootstrap.getComponent().injectWebRtcKycCameraView(this)
        }
    }

    /**
     * Switches the video component's camera when it does not match [facing].
     */
    private fun swapCameraIfNeeded() {
        // Example: if the camera is front (true) and facing is 0 (false), the two differ and one
        // swap is made. If both are front, nothing happens.
        val cameraFrontBeforeSwap = videoComponent.isUsingFrontCamera()
        val facingFrontBeforeSwap = facing == 1
        if (cameraFrontBeforeSwap != facingFrontBeforeSwap) {
            videoComponent.swapCamera()
        }
        Timber.d("WebRtc KYC view swapCameraIfNeeded cameraFrontAfterSwap:${videoComponent.isUsingFrontCamera()}, facingFrontAfterSwap:${facing == 1}, cameraFrontBeforeSwap:$cameraFrontBeforeSwap, facingFrontBeforeSwap:$facingFrontBeforeSwap")
    }

    private fun takePhoto(bitmap: Bitmap) {
        Timber.d("WebRtc KYC view takePhoto bitmap:${bitmap.asString()}")
        var data: ByteArray? = null
        // Encoding runs on the computation scheduler and the result is delivered on the main
        // thread, so callbacks run on the UI thread. A failed encode reaches them as null data.
        Single
            .fromCallable { data = BitmapHelper.convertToByteArray(bitmap) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
                onError = { error ->
                    Timber.e(error, "takePhoto: error ")
                    mCallbacks.onPictureTaken(null)
                },
                onSuccess = {
                    mCallbacks.onPictureTaken(data)
                })
    }

    val isFrontCamera: Boolean
        get() = facing == 1

    fun addCallback(cameraViewCallback: CameraCallback) {
        Timber.d("WebRtc KYC view addCallback callback:$cameraViewCallback")
        Timber.i("addCallback, callback: %s", cameraViewCallback)
        mCallbacks.add(cameraViewCallback)
    }

    fun removeCallback(cameraViewCallback: CameraCallback) {
        Timber.d("WebRtc KYC view removeCallback:$cameraViewCallback")
        mCallbacks.remove(cameraViewCallback)
    }

    fun start() {
        Timber.d("WebRtc KYC view start with facing:${facingToStringName(facing)} and flash:${flashToStringName(flash)}")
        videoComponent.attachClientView(this)

        // A client stream that is already running is paused first, before it is started again in
        // KYC mode. Otherwise the chain begins from an already completed step.
        val streamStarted = if (videoComponent.isClientVideoRunning)
            videoComponent.awaitPauseClientVideo(true)
        else
            io.reactivex.Completable.complete()

        val startSubscription = streamStarted
            .andThen(videoComponent.awaitStartClientVideo(SenderMode.KYC))
            .subscribeWithDefaults {
                // Reports the facing value as it is when the start completes, not as it was when
                // start was called.
                mCallbacks.onCameraOpened(/*isFrontCamera*/ isFrontCamera)
            }
        // Kept so that stop can cancel a start that has not finished yet.
        cancelStart = { startSubscription.dispose() }
    }

    fun stop() {
        Timber.d("WebRtc KYC view stop")
        // After disposal, a pending start no longer reports onCameraOpened. onCameraClosed is
        // reported even if the camera never opened.
        cancelStart?.invoke()
        cancelStart = null
        mCallbacks.onCameraClosed()
        videoComponent.detachClientView(this)
    }

    fun takePhoto() {
        Timber.d("WebRtc KYC view takePhoto frameListener addFrameListener")
        // A scale of 1.0f captures the frame at full size. The listener stays registered until
        // onPictureTaken removes it.
        addFrameListener(frameListener, 1.0f)
    }

    private inner class CallbackBridge : CameraViewImpl.Callback {

        /**
         * Callbacks are kept in insertion order. A callback added twice receives each event twice,
         * and remove drops only one occurrence.
         */
        private val callbacks = ArrayList<CameraCallback>()

        fun add(callback: CameraCallback) {
            callbacks.add(callback)
        }

        fun remove(callback: CameraCallback) {
            callbacks.remove(callback)
        }

        override fun onCameraOpened(isFrontCamera: Boolean) {
            Timber.d("onCameraOpened, isFrontCamera:$isFrontCamera, callbacks: $callbacks")
            for (callback in callbacks) {
                callback.onCameraOpened(this@WebRtcKycCameraView, isFrontCamera)
            }
        }

        override fun onCameraClosed() {
            Timber.d("onCameraClosed, callbacks: $callbacks")
            for (callback in callbacks) {
                callback.onCameraClosed(this@WebRtcKycCameraView)
            }
        }

        override fun onPictureTaken(data: ByteArray?) {
            Timber.d("onPictureTaken, data:${data?.size}, callbacks: $callbacks")
            for (callback in callbacks) {
                callback.onPictureTaken(this@WebRtcKycCameraView, data)
            }
            Timber.d("WebRtc KYC view takePhoto frameListener removeFrameListener")
            // Removing the listener here ends the capture that takePhoto began, after every
            // callback has received the data.
            removeFrameListener(frameListener)
        }

        override fun onPreviewFrame(data: Image?) {
            Timber.d("onPreviewFrame, data:$data, callbacks: $callbacks")
            for (callback in callbacks) {
                callback.onPreviewFrame(data)
            }
        }
    }
}
