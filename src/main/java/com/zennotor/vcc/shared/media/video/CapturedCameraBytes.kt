/*
 * Bundles one captured camera frame's raw bytes with its size and pixel format. The companion's
 * two create methods build it either from a camera wrapper plus a byte array or from an
 * android.media.Image. Equality and hashing are written by hand so that the byte array is compared
 * by content rather than by reference.
 */
package com.zennotor.vcc.shared.media.video

import android.media.Image

import com.zennotor.vcc.android.encoding.jpeg.common.ImageSize

data class CapturedCameraBytes(
    val cameraWrapper: CameraWrapper?,
    val capturedBytes: ByteArray?,
    val previewSize: ImageSize?,
    val previewFormat: Int?
) {
    /**
     * Two instances holding separate arrays with the same bytes compare equal, and a null array
     * only equals another null array.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CapturedCameraBytes

        if (cameraWrapper != other.cameraWrapper) return false
        if (capturedBytes != null) {
            if (other.capturedBytes == null) return false
            if (!capturedBytes.contentEquals(other.capturedBytes)) return false
        } else if (other.capturedBytes != null) return false
        if (previewSize != other.previewSize) return false
        if (previewFormat != other.previewFormat) return false

        return true
    }

    /**
     * Mirrors equals by hashing the array through contentHashCode, so equal instances hash alike;
     * with every field null the result is 0.
     */
    override fun hashCode(): Int {
        var result = cameraWrapper?.hashCode() ?: 0
        result = 31 * result + (capturedBytes?.contentHashCode() ?: 0)
        result = 31 * result + (previewSize?.hashCode() ?: 0)
        result = 31 * result + (previewFormat ?: 0)
        return result
    }

    companion object Creator {
        fun create(cameraWrapper: CameraWrapper?, capturedBytes: ByteArray?): CapturedCameraBytes {
            // Size and format come out null together when there is no wrapper, no parameters or a
            // released camera; otherwise both are read from the current preview parameters.
            val (previewSize, previewFormat) = cameraWrapper?.parameters
                .let { params ->
                    if (params == null || cameraWrapper == null || cameraWrapper.isReleased)
                        null to null
                    else
                        ImageSize(params.previewSize.width, params.previewSize.height) to params.previewFormat
                }

            return CapturedCameraBytes(
                cameraWrapper = cameraWrapper,
                capturedBytes = capturedBytes,
                previewSize = previewSize,
                previewFormat = previewFormat
            )
        }

        fun create(image: Image?): CapturedCameraBytes {
            val imageSize: ImageSize?
            val imageFormat: Int?
            val capturedBytes: ByteArray?
            if (image != null) {
                imageSize = ImageSize(image.width, image.height)
                imageFormat = image.format
                // Only the first plane is copied, and duplicate() reads through an independent
                // position, so the Image's own buffer position stays unchanged.
                val buffer = image.planes[0].buffer
                capturedBytes = ByteArray(buffer.remaining()).also { buffer.duplicate().get(it) }
            } else {
                imageSize = null
                imageFormat = null
                capturedBytes = null
            }

            return CapturedCameraBytes(
                cameraWrapper = null,
                capturedBytes = capturedBytes,
                previewSize = imageSize,
                previewFormat = imageFormat
            )
        }
    }
}
