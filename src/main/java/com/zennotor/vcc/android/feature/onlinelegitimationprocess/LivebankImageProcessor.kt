/*
 * Decodes a photo, scales it into a requested box, applies its EXIF orientation, optionally flips
 * it horizontally and re-encodes it as JPEG. compressAndFixOrientation runs the pipeline: it reads
 * the stored size, picks a portrait or landscape target from it and decodes. It then passes the
 * bitmap through resizeBitmap, rotateBitmapIfNeeded and mirrorBitmapIfNeeded in that order. Steps
 * that create a new bitmap recycle their input, and nothing is kept between calls.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import timber.log.Timber

class LivebankImageProcessor @Inject constructor() : ImageProcessor {

    /**
     * Reads the orientation tag from the original bytes and falls back to ORIENTATION_NORMAL when
     * the tag is absent. BitmapFactory ignores this tag, so the rotation has to be applied by
     * hand.
     */
    @Throws(IOException::class)
    private fun getOrientation(target: ByteArray): Int {
        val exif = ExifInterface(ByteArrayInputStream(target))
        val orientationAttribute = ExifInterface.TAG_ORIENTATION
        val orientation = exif.getAttributeInt(
            orientationAttribute,
            ExifInterface.ORIENTATION_NORMAL
        )
        return orientation
    }

    /**
     * Maps EXIF orientation values to a transform: 3, 6 and 8 rotate, 2 flips horizontally, and 4,
     * 5 and 7 rotate then flip. Any other value keeps the identity matrix.
     */
    private fun getRotationMatrix(orientation: Int) = Matrix().apply {
        when (orientation) {
            2 -> setScale(-1f, 1f)
            3 -> setRotate(180F)
            4 -> {
                setRotate(180F)
                postScale(-1f, 1f)
            }
            5 -> {
                setRotate(90F)
                postScale(-1f, 1f)
            }
            6 -> setRotate(90F)
            7 -> {
                setRotate(-90F)
                postScale(-1f, 1f)
            }
            8 -> setRotate(-90F)
        }
    }

    /**
     * Scaling x by -1 flips the image, and createBitmap moves the result back to the origin, so
     * its size is unchanged. The input is recycled once it has been copied.
     */
    private fun mirrorBitmapIfNeeded(bitmap: Bitmap, mirror: Boolean): Bitmap {
        return if (mirror) {
            val matrix = Matrix().apply {
                preScale(-1f, 1f)
            }
            val newBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
            bitmap.recycle()
            newBitmap
        } else bitmap
    }

    private fun resizeBitmap(
        inWidth: Int,
        inHeight: Int,
        outWidth: Int,
        outHeight: Int,
        bitmap: Bitmap
    ): Bitmap {
        Timber.d("resizeBitmap, inWidth: $inWidth, inHeight: $inHeight, outWidth: $outWidth, outHeight: $outHeight, bitmap: $bitmap")
        // The two scale ratios must match exactly. 4000x3000 to 1920x1440 gives 2.083 on both axes
        // and is scaled directly. 4000x3000 to 1920x1080 gives 2.083 against 2.778 and takes the
        // fit path.
        return if (inWidth.toFloat() / outWidth == inHeight.toFloat() / outHeight) {
            Bitmap.createScaledBitmap(
                bitmap, outWidth, outHeight, true
            )
        } else {
            resizeBitmapFitXY(inWidth, inHeight, outWidth, outHeight, bitmap)
        }
    }

    private fun resizeBitmapFitXY(
        inWidth: Int,
        inHeight: Int,
        outWidth: Int,
        outHeight: Int,
        bitmap: Bitmap
    ): Bitmap {
        Timber.d("resizeBitmapFitXY, inWidth: $inWidth, inHeight: $inHeight, outWidth: $outWidth, outHeight: $outHeight, bitmap: $bitmap")

        val background = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)

        val originalWidth = bitmap.width.toFloat()
        val originalHeight = bitmap.height.toFloat()

        val canvas = Canvas(background)

        val scale: Float
        var xTranslation = 0.0f
        var yTranslation = 0.0f

        // The shorter source side fills its target exactly and the other side is centred.
        // 4000x3000 into 1920x1080 gives a scale of 0.36, a scaled width of 1440 and an
        // xTranslation of 240, leaving a transparent 240-pixel band on each side.
        if (originalWidth > originalHeight) {
            scale = (outHeight / originalHeight)
            xTranslation = (outWidth - originalWidth * scale) / 2.0f
        } else {
            scale = (outWidth / originalWidth)
            yTranslation = (outHeight - originalHeight * scale) / 2.0f
        }

        val transformation = Matrix()
        transformation.postTranslate(xTranslation, yTranslation)
        // Because the scale is applied as a pre-operation after the translation, points are scaled
        // first and then shifted, so the translation is in output pixels.
        transformation.preScale(scale, scale)

        val paint = Paint().apply {
            isFilterBitmap = true
        }

        canvas.drawBitmap(bitmap, transformation, paint)

        return background
    }

    /**
     * Undefined and normal orientations return the input as it is, and it is not recycled.
     */
    private fun rotateBitmapIfNeeded(bitmap: Bitmap, orientation: Int): Bitmap {
        return if (orientation != ExifInterface.ORIENTATION_UNDEFINED &&
            orientation != ExifInterface.ORIENTATION_NORMAL
        ) {
            val matrix = getRotationMatrix(orientation)
            val newBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
            bitmap.recycle()
            newBitmap
        } else bitmap
    }

    @Throws(IOException::class)
    override fun compressAndFixOrientation(
        target: ByteArray,
        width: Int,
        height: Int,
        quality: Int,
        mirror: Boolean
    ): ByteArray {
        Timber.d("compressAndFixOrientation, target: ${target.size}, width: $width, height: $height, quality: $quality, mirror:$mirror")
        val os = ByteArrayOutputStream()

        val options = BitmapFactory.Options()
        // Fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(target, 0, target.size, options)
        Timber.d("compressAndFixOrientation, optionsBeforeDecode source: ${target.size}, width: ${options.outWidth}, height: ${options.outHeight}, quality: $quality")

        val targetWidth: Int
        val targetHeight: Int

        // The box follows the source's shape: width 1920 and height 1080 become a 1080x1920 target
        // for a 3000x4000 source. Square sources take the landscape branch.
        if (options.outWidth < options.outHeight) {
            targetWidth = min(width, height)
            targetHeight = max(width, height)
        } else {
            targetWidth = max(width, height)
            targetHeight = min(width, height)
        }

        val orientation = getOrientation(target)

        val decodeOptions = BitmapFactory.Options()
        val bitmap: Bitmap? = BitmapFactory
            .decodeByteArray(target, 0, target.size, decodeOptions)

        Timber.d("compressAndFixOrientation, optionsAfterDecode source: ${target.size}, width: ${decodeOptions.outWidth}, height: ${decodeOptions.outHeight}, quality: $quality")

        // Resizing uses the stored, unrotated size, so a 4000x3000 shot tagged for 90 degrees
        // becomes 1920x1080 here and 1080x1920 after rotation. The !! throws if the bytes cannot
        // be decoded.
        val _bitmap1 = resizeBitmap(
            options.outWidth,
            options.outHeight,
            targetWidth,
            targetHeight,
            bitmap!!
        )

        val _bitmap2 = rotateBitmapIfNeeded(_bitmap1, orientation)
        val _bitmap3 = mirrorBitmapIfNeeded(_bitmap2, mirror)

        // JPEG quality is expected to lie between 0 and 100.
        _bitmap3.compress(Bitmap.CompressFormat.JPEG, quality, os)

        bitmap.recycle()
        _bitmap1.recycle()
        _bitmap2.recycle()
        _bitmap3.recycle()

        val array = os.toByteArray()
        return array
    }
}
