/*
 * Shows the local WebRTC client video for the OLP flow behind a camera-view style API built on the
 * shared VideoComponent. start attaches this renderer and starts OLP video before callbacks hear
 * the camera opened, and stop reports closing before detaching. facing drives front/back camera
 * swaps, while flash and faceDetectedSubject are only stored. takePhoto grabs one rendered frame,
 * converts it off the main thread and hands the bytes to every callback through CallbackBridge.
 */
package com.zennotor.vcc.android.activities.onlinelegitimation

import android.content.Context
import android.graphics.Bitmap
import android.media.Image
import android.util.AttributeSet

import com.zennotor.libraries.cameraview.library.src.main.base.com.google.android.cameraview.CameraViewImpl
import com.zennotor.libraries.cameraview.library.src.main.java.com.google.android.cameraview.CameraCallback
import com.zennotor.util.extensions.asString
import com.zennotor.util.extensions.isNotInEditMode
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.helpers.BitmapHelper

import app.di11.LivebankSdkBootstrap

import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import io.reactivex.Single

import org.webrtc.EglRenderer
import org.webrtc.SurfaceViewRenderer

import timber.log.Timber

class WebRtcOLPCameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SurfaceViewRenderer(context, attrs) {

    /**
     * Injected in init outside edit mode; start, stop and facing changes all rely on it.
     */
    @Inject
    lateinit var videoComponent : VideoComponent

    private val mCallbacks = CallbackBridge()
    var faceDetectedSubject: BehaviorSubject<FaceDetectedStatus> = BehaviorSubject.create()
        set(value) {
            Timber.w("Setting WebRtc face detection not supported")
            field = value
        }

    /**
     * Brings the component in line with facing, where 1 means front: facing 0 while the component
     * uses the front camera gives cameraFront true and facingFront false, so swapCamera runs once;
     * the after-swap values are only logged.
     */
    private fun swapCameraIfNeeded() {
        val cameraFront = videoComponent.isUsingFrontCamera()
        val facingFront = facing == 1

        if (cameraFront != facingFront) {
            videoComponent.swapCamera()
        }

        val cameraFrontAfterSwap = videoComponent.isUsingFrontCamera()
        val facingFrontAfterSwap = facing == 1
        Timber.d("WebRtc OLP view swapCameraIfNeeded cameraFrontAfterSwap:$cameraFrontAfterSwap, facingFrontAfterSwap:$facingFrontAfterSwap, cameraFrontBeforeSwap:$cameraFront, facingFrontBeforeSwap:$facingFront")
    }

    var flash = 0
        set(value) {
            Timber.d("WebRtc OLP view setting flash from:${flashToStringName(field)} to ${flashToStringName(value)}")
            Timber.w("Setting WebRtc flash not supported")
            field = value
        }

    var facing = 1
        set(value) {
            Timber.d("WebRtc OLP view setting facing from:${facingToStringName(field)} to ${facingToStringName(value)}")
            if (field != value) {
                field = value
                swapCameraIfNeeded()
            }
        }

    init {
        // Skipped in the layout editor, leaving videoComponent unset there.
        if (isNotInEditMode) {
            LivebankSdkBootstrap.getComponent().inject(this)
        }
    }

    fun addCallback(cameraViewCallback: CameraCallback) {
        Timber.d("WebRtc OLP view addCallback callback:$cameraViewCallback")
        Timber.i("addCallback, callback: %s", cameraViewCallback)
        mCallbacks.add(cameraViewCallback)
    }

    /**
     * Lazy so the same instance is passed to addFrameListener and later to removeFrameListener in
     * CallbackBridge.onPictureTaken.
     */
    private val frameListener: EglRenderer.FrameListener by lazy {
        EglRenderer.FrameListener { bitmap -> takePhoto(bitmap) }
    }

    /**
     * BitmapHelper converts the frame on the computation scheduler and the result reaches
     * callbacks on the main thread; a failure is logged and reported as null bytes.
     */
    private fun takePhoto(bitmap: Bitmap) {
        Timber.d("WebRtc OLP view takePhoto bitmap:${bitmap.asString()}")
        // Written by the background callable and read in the success handler after observeOn moves
        // to the main thread.
        var pictureBytes : ByteArray? = null

        // Convert in the background, report the result on the observing scheduler
        val single = Single.fromCallable {
            pictureBytes = BitmapHelper.convertToByteArray(bitmap)}
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        single.subscribeWithDefaults ({ throwable ->
            Timber.e(throwable, "takePhoto: error ")
            mCallbacks.onPictureTaken(null)
        }, {
            mCallbacks.onPictureTaken(pictureBytes)
        })
    }

    val isFrontCamera: Boolean
        get() = facing == 1

    fun removeCallback(cameraViewCallback: CameraCallback) {
        Timber.d("WebRtc OLP view removeCallback:$cameraViewCallback")
        mCallbacks.remove(cameraViewCallback)
    }

    /**
     * The view is attached and OLP video started before callbacks hear the camera opened.
     */
    fun start() {
        Timber.d("WebRtc OLP view start with facing:${facingToStringName(facing)} and flash:${flashToStringName(flash)}")
        videoComponent.attachClientView(this)
        videoComponent.startClientVideo(SenderMode.OLP)
        mCallbacks.onCameraOpened(isFrontCamera)
    }

    /**
     * Callbacks hear of the close while the view is still attached; detaching comes last.
     */
    fun stop() {
        Timber.d("WebRtc OLP view stop")
        mCallbacks.onCameraClosed()
        videoComponent.detachClientView(this)
    }

    /**
     * Requests a frame at full scale (1.0f); the listener stays registered until onPictureTaken
     * removes it.
     */
    fun takePhoto() {
        Timber.d("WebRtc OLP view takePhoto frameListener addFrameListener")
        addFrameListener(frameListener, 1.0f)
   }

    /**
     * Relays each CameraViewImpl.Callback event to every registered CameraCallback, passing this
     * view as the source where the callback takes one.
     */
    private inner class CallbackBridge : CameraViewImpl.Callback {
        /**
         * Plain list: adding a callback twice delivers events twice, and remove drops one
         * occurrence.
         */
        private val callbacks: ArrayList<CameraCallback> = arrayListOf()

        override fun onCameraClosed() {
            Timber.d("onCameraClosed, callbacks: $callbacks")
            for (callback in callbacks) {
                callback.onCameraClosed(this@WebRtcOLPCameraView)
            }
        }

        override fun onCameraOpened(isFrontCamera: Boolean) {
            Timber.d("onCameraOpened, isFrontCamera:$isFrontCamera, callbacks: $callbacks")
            for (callback in callbacks) {
                callback.onCameraOpened(this@WebRtcOLPCameraView, isFrontCamera)
            }
        }

        /**
         * Also ends a capture by removing the frame listener after all callbacks, on the error
         * path as well as success.
         */
        override fun onPictureTaken(data: ByteArray?) {
            Timber.d("onPictureTaken, data:$data, callbacks: $callbacks")
            for (callback in callbacks) {
                callback.onPictureTaken(this@WebRtcOLPCameraView, data)
            }

            Timber.d("WebRtc OLP view takePhoto frameListener removeFrameListener")
            removeFrameListener(frameListener)
        }

        override fun onPreviewFrame(data: Image?) {
            Timber.d("onPreviewFrame, data:$data, callbacks: $callbacks")
            for (callback in callbacks) {
                callback.onPreviewFrame(data)
            }
        }

        fun add(callback: CameraCallback) {
            callbacks.add(callback)
        }

        fun remove(callback: CameraCallback) {
            callbacks.remove(callback)
        }
    }

}
