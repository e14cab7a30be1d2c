/*
 * Holds camera and media constants and static helpers that pick camera preview sizes and work out
 * preview buffer sizes. getCameraBestPreviewSize passes the camera's supported preview sizes
 * through getSupportedSizeWithScaleRatio. That filter compares each size's getCameraRatio with a
 * target ratio, within cameraScaleRatioPrecision, and the best size is then picked from what
 * remains. getCameraPreviewCallbackBufferSize gives the byte size of one preview frame for a
 * format and size. getAllCameraInfo opens every camera through CameraWrapper, but only when camera
 * permission is granted, and returns a text dump of them.
 */
package com.zennotor.vcc.android.helpers

import android.Manifest
import android.graphics.ImageFormat
import android.hardware.Camera
import com.zennotor.util.extensions.asString
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.shared.media.video.CameraWrapper
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Has only companion members, so instances hold no state.
 */
class CameraHelper {
    companion object {
        /**
         * Max bitrate values, grouped by the mode prefixes DEFAULT, SS and OLP.
         */
        const val WEBRTC_DEFAULT_AUDIO_MAX_BITRATE = 50

        const val WEBRTC_SS_AUDIO_MAX_BITRATE = 0
        const val WEBRTC_SS_VIDEO_MAX_BITRATE = 500

        const val WEBRTC_DEFAULT_VIDEO_MAX_BITRATE = 300
        const val WEBRTC_OLP_AUDIO_MAX_BITRATE = 50
        const val WEBRTC_OLP_VIDEO_MAX_BITRATE = 900

        /**
         * The default 640x480 and OLP 1440x1080 previews are both 4:3, so they pass a
         * cameraScaleRatio43 filter.
         */
        const val WEBRTC_DEFAULT_VIDEO_PREVIEW_WIDTH = 640
        const val WEBRTC_DEFAULT_VIDEO_PREVIEW_HEIGHT = 480
        const val WEBRTC_OLP_VIDEO_PREVIEW_WIDTH = 1440
        const val WEBRTC_OLP_VIDEO_PREVIEW_HEIGHT = 1080

        const val WEBRTC_DEFAULT_VIDEO_PREVIEW_FRAMERATE = 15
        const val WEBRTC_OLP_VIDEO_PREVIEW_FRAMERATE = 15
        const val WEBRTC_SS_VIDEO_PREVIEW_FRAMERATE = 15

        /**
         * The VP8 defaults form a separate, smaller 4:3 profile of 320x240.
         */
        const val VP8_DEFAULT_VIDEO_PREVIEW_WIDTH = 320
        const val VP8_DEFAULT_VIDEO_PREVIEW_HEIGHT = 240
        const val VP8_DEFAULT_VIDEO_PREVIEW_BITRATE = 55
        const val VP8_DEFAULT_VIDEO_PREVIEW_FRAMERATE = 15

        const val cameraPreviewFormat = ImageFormat.NV21
        /**
         * The suggested preview and picture sizes of 1920x1440 are also 4:3.
         */
        const val suggestedCameraPreviewSizeWidth = 1920
        const val suggestedCameraPreviewSizeHeight = 1440
        /**
         * Smallest preview size; getAllCameraInfo initialises each camera with it and the 4:3
         * ratio.
         */
        const val minimumCameraPreviewSizeWidth = 320
        const val minimumCameraPreviewSizeHeight = 240

        const val suggestedCameraPictureSizeWidth = 1920
        const val suggestedCameraPictureSizeHeight = 1440

        const val cameraScaleRatio43 = 4.0 / 3.0
        const val cameraScaleRatio169 = 16.0 / 9.0
        /**
         * Tolerance of about 0.0033 on the long/short ratio: 854x480 (1.7792) still counts as 16:9
         * (1.7778), while 800x480 (1.6667) does not.
         */
        const val cameraScaleRatioPrecision = 1.0 / 300.0

        /**
         * Implemented in native code, so calling it before the native library is loaded throws
         * UnsatisfiedLinkError; each array comes with its length, and the caller supplies the
         * output array.
         */
        @JvmStatic
        external fun trimYuv420888PaddingJNI(
            inputP0: ByteArray, inputP0Length: Int, inputP2: ByteArray, inputP2Length: Int,
            rowStride: Int, imageWidth: Int, imageHeight: Int, output: ByteArray, outputLength: Int
        )

        /**
         * Native method that writes an outputWidth x outputHeight NV21 frame into a
         * caller-supplied array, taken from an inputWidth x inputHeight one.
         */
        @JvmStatic
        external fun rescaleNV21NearestNeighbourJNI(inputWidth : Int, inputHeight : Int, input : ByteArray, outputWidth : Int, outputHeight : Int, output : ByteArray)

        @JvmStatic
        @SuppressWarnings("deprecation", "unused")
        fun getAllCameraInfo(permissionsComponent: PermissionsComponent): String {
            val info = StringBuilder("AllCameraInfo{")
            try {
                // Without CAMERA permission no camera is opened and the dump holds only this
                // notice.
                if (!permissionsComponent.hasPermission(Manifest.permission.CAMERA)) {
                    info.append("\nNO CAMERA PERMISSION!")
                } else {
                    val numOfCameras = Camera.getNumberOfCameras()
                    for (i in 0 until numOfCameras) {
                        // Each camera is opened, initialised at the minimum 4:3 preview size and
                        // described through its toString, then closed before the next index.
                        val cameraWrapper = CameraWrapper(i)
                        cameraWrapper.init(
                            minimumCameraPreviewSizeWidth,
                            minimumCameraPreviewSizeHeight,
                            cameraScaleRatio43
                        )
                        info.append("\nCamera id:").append(i).append(cameraWrapper)
                        cameraWrapper.close()
                    }
                }
                info.append("\n}")
            } catch (e: Exception) {
                Timber.w("Error during getAllCameraInfo:$e")
                // On an exception the closing brace is never appended, and the error text follows
                // whatever was gathered before it.
                info.append("Error during getAllCameraInfo:").append(e.toString())
            }
            return info.toString()
        }


        @JvmStatic
        fun getCameraRatio(width: Int, height: Int): Double {
            // Divides the longer side by the shorter, so 640x480 and 480x640 both give 1.3333 and
            // portrait sizes match landscape ratios.
            val ratio: Double = if (width > height) {
                (width.toDouble()) / height.toDouble()
            } else {
                (height.toDouble()) / width.toDouble()
            }
            Timber.d("[CPS] getCameraRatio for maxW:$width, maxH:$height is:$ratio")
            return ratio
        }

        @JvmStatic
        private fun getSupportedSizeWithScaleRatio(
            supportedSizes: List<Camera.Size>,
            scaleRatio: Double
        ): List<Camera.Size> {
            val result = ArrayList<Camera.Size>()
            result.clear()
            // Keeps the order of supportedSizes; an empty input or no match gives an empty list.
            for (size in supportedSizes) {
                val currentRatio = getCameraRatio(size.width, size.height)
                if (abs(currentRatio - scaleRatio) < cameraScaleRatioPrecision) {
                    result.add(size)
                }
            }
            Timber.d("getSupportedSizeWithScaleRatio supportedSizes:$supportedSizes, result:$result")
            return result
        }

        @JvmStatic
        fun getCameraBestPreviewSize(
            parameters: Camera.Parameters,
            width: Int,
            height: Int,
            scaleRatio: Double
        ): Camera.Size? {
            val supportedSizes = parameters.supportedPreviewSizes
            val filteredSupportedSizes = getSupportedSizeWithScaleRatio(supportedSizes, scaleRatio)

            var result: Camera.Size? = null
            // Keeps the largest area within width x height, and strict > keeps the first of equal
            // areas. Example: limits 640x480 with 4:3 sizes 320x240, 640x480 and 1440x1080 give
            // 640x480.
            for (size in filteredSupportedSizes) {
                if ((size.width <= width) && (size.height <= height)) {
                    if (result == null || size.width * size.height > result.width * result.height) {
                        result = size
                    }
                }
            }

            // No size fits the limits: fall back to the largest size with the requested ratio
            if (result == null) {
                // With limits of 100x100 in that example this returns 1440x1080; the result is
                // null only when no supported size matches the ratio.
                for (size in filteredSupportedSizes) {
                    if (result == null || size.width * size.height > result.width * result.height) {
                        result = size
                    }
                }
            }
            Timber.d(
                "[CPS] getCameraBestPreviewSize for maxW:$width, maxH:$height is:${
                    result?.asString()
                }"
            )
            return result
        }

        @JvmStatic
        fun getCameraPreviewCallbackBufferSize(format: Int, width: Int, height: Int): Int {
            val result: Int
            if (format == ImageFormat.YV12) {
                // YV12 rows are aligned to 16: the Y stride rounds width up, and the chroma stride
                // rounds half the Y stride (integer division) up. Example 100x50: yStride 112,
                // uvStride 64, ySize 5600, uvSize 1600, so 5600 + 2*1600 = 8800 bytes.
                val yStride = ceil(width / 16.0).toInt() * 16
                val uvStride: Int = (ceil(yStride / 2 / 16.0).toInt() * 16)
                val ySize = yStride * height
                val uvSize = uvStride * height / 2
                result = ySize + uvSize * 2
            } else {
                // Other formats use no stride alignment; NV21 at 12 bits per pixel and 640x480
                // gives 460800 bytes.
                result = width * height * ImageFormat.getBitsPerPixel(format) / 8
            }
            Timber.d(
                "[${this.hashCode()}] [AV] getCameraPreviewCallbackBufferSize:$result " +
                        "format:$format, width:$width, height:$height"
            )
            return result
        }
    }
}
