/*
 * Turns bitmaps into WebRTC video frames. initialize stores the texture helper and observer.
 * startCapture allocates a GL texture wrapped in a texture buffer of the requested size. render or
 * clear then uploads a bitmap into that texture, converts it to I420 and passes the frame to the
 * observer. The upload runs on the texture helper's handler thread. render sends the shared
 * WebRtcObject's latest screenshot, or a 100x100 fallback bitmap when there is none, and clear
 * sends a 1x1 black bitmap. Without startCapture, yuvConverter stays null and no frame is
 * produced.
 */
package com.zennotor.vcc.android.webrtc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.opengl.GLES20
import android.opengl.GLUtils
import com.zennotor.util.extensions.asString
import com.zennotor.vcc.android.feature.screensharing.FalconConfig
import com.zennotor.vcc.android.helpers.BitmapHelper
import javax.inject.Inject
import javax.inject.Singleton
import org.webrtc.CapturerObserver
import org.webrtc.SurfaceTextureHelper
import org.webrtc.TextureBufferImpl
import org.webrtc.VideoFrame
import org.webrtc.YuvConverter
import timber.log.Timber

@Singleton
class LivebankScreenSharingCapturer @Inject constructor(
    private val webRtcObject: WebRtcObject
) : ScreenSharingCapturer {

    private val TAG = "[LiScShCa]"

    /**
     * The nanoTime recorded at startCapture. Frame timestamps are the nanoseconds elapsed since
     * it.
     */
    private var start: Long = 0
    private var surTexture: SurfaceTextureHelper? = null
    private var appContext: Context? = null
    private var capturerObs: CapturerObserver? = null
    private var buffer: TextureBufferImpl? = null
    private var yuvConverter: YuvConverter? = null

    /**
     * A 1x1 bitmap is enough because the converter samples the texture in normalized coordinates,
     * so the whole output frame comes out black.
     */
    private val clearBitmap: Bitmap = BitmapHelper.createColorBitmap(1, 1, Color.BLACK)
    private val testBitmap: Bitmap = BitmapHelper.createColorWithBorderBitmap(100, 100, Color.BLACK, 10, Color.WHITE)

    override fun initialize(
        surfaceTextureHelper: SurfaceTextureHelper,
        applicationContext: Context,
        capturerObserver: CapturerObserver
    ) {
        Timber.d("$TAG initialize")

        surTexture = surfaceTextureHelper
        appContext = applicationContext
        capturerObs = capturerObserver
    }

    override fun startCapture(width: Int, height: Int, fps: Int) {
        Timber.d("$TAG startCapture width:$width, height:$height, fps:$fps")

        start = System.nanoTime()

        // Success is reported to the observer before the texture is even generated.
        capturerObs?.onCapturerStarted(true)

        val textureIdentifier = IntArray(1)

        GLES20.glGenTextures(1, textureIdentifier, 0)

        yuvConverter = YuvConverter()

        // The buffer has an RGB type because it is filled from bitmaps. It has an identity
        // transform and is tied to the helper's handler. The release callback only logs.
        buffer = TextureBufferImpl(
            width,
            height,
            VideoFrame.TextureBuffer.Type.RGB,
            textureIdentifier[0],
            Matrix(), //transformMatrix
            surTexture?.handler,
            yuvConverter,
            Runnable { Timber.e("$TAG startCapture releaseCallback") }
        )
    }

    override fun stopCapture() {
        Timber.d("$TAG stopCapture")

        capturerObs?.onCapturerStopped()
    }

    override fun changeCaptureFormat(width: Int, height: Int, fps: Int) {
        Timber.d("$TAG changeCaptureFormat width:$width, height:$height, fps:$fps")
    }

    override fun dispose() {
        Timber.e("$TAG dispose")
    }

    override fun isScreencast(): Boolean = false

    override fun render() {
        processBitmap(false)
    }

    override fun clear() {
        processBitmap(true)
    }

    private fun processBitmap(clear: Boolean) {
        try {
            Timber.d("$TAG processBitmap:$clear")

            // An uninitialized capturer, or a helper without a handler, produces no frame at all.
            if(surTexture?.handler == null) {
                Timber.w("$TAG surTexture handler is null")
                return
            }

            // The GL calls must run on the helper's handler thread, where its EGL context is
            // current. For that reason the whole upload is posted there rather than run on the
            // caller's thread.
            surTexture?.handler?.post {
                buffer?.let { GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, it.textureId) }

                // Nearest filtering keeps pixels unblended when the bitmap size differs from the
                // frame size.
                GLES20.glTexParameteri(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MAG_FILTER,
                    GLES20.GL_NEAREST
                )
                GLES20.glTexParameteri(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_NEAREST
                )

                var localBitmap: Bitmap?

                if (clear) {
                    localBitmap = clearBitmap
                } else {
                    localBitmap = webRtcObject.localScreenshot

                    if (localBitmap != null) {

                        if (FalconConfig.EXTRA_LOGS) {
                            Timber.d("$TAG processBitmap:[${localBitmap.asString()}]")
                        }

                    } else {
                        Timber.w("$TAG localScreenshot is null")

                        localBitmap = testBitmap
                    }
                }

                // The upload at level 0 redefines the texture's size to the bitmap's size. The
                // buffer keeps the width and height from startCapture.
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, localBitmap, 0)

                // This is null when startCapture never ran, because of the safe call on
                // yuvConverter. In that case the frame is skipped.
                val i420Buffer = yuvConverter?.convert(buffer)

                if(i420Buffer != null) {
                    // For example, a render 2 seconds after startCapture gets a timestamp of
                    // 2,000,000,000 ns.
                    val lastFrameTimeNs = System.nanoTime() - start

                    val videoFrame =
                        VideoFrame(i420Buffer, 0, lastFrameTimeNs)

                    capturerObs?.let {
                        it.onFrameCaptured(videoFrame)
                    } ?: run {
                        Timber.w("$TAG capturerObs is null")
                    }

                    // Consumers that keep the frame retain it themselves, so this releases only
                    // this method's own reference.
                    videoFrame.release()
                }
            }

        } catch (e: Exception) {
            // Only exceptions raised while posting are caught here. The posted block runs later on
            // the handler thread, outside this try.
            Timber.e(e, "$TAG processBitmap error")
        }
    }
}
