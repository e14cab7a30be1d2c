/*
 * Builds a big-picture notification style from a push payload, trying an animated image first and
 * falling back to a static bitmap. The animated path needs API 34 or later, an OEM not flagged by
 * isAnimatedImageUnsupportedOem and a URL accepted by isSupportedAnimatedUrl. It caches the
 * downloaded file per campaign through FileManager and points the style at a FileProvider URI. The
 * static path downloads a bitmap and scales it on API 30 and below. Whichever style is produced
 * gets the payload's title and message before it is set on the builder.
 */
package com.moengage.pushbase.internal

import model.SdkInstance
import android.content.Context
import android.graphics.drawable.Icon
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import app.richpush.TextContent
import com.moengage.core.internal.storage.FileManager
import com.moengage.core.internal.utils.CoreUtils
import java.io.File
import java.net.URL
import push.PushPayload

internal class BigPictureNotificationBuilder(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) {

    private val logTag = "PushBase_9.0.1_BigPictureNotificationBuilder"

    /**
     * Returns true only when a style was set on the builder; on false the builder's style is left
     * untouched.
     */
    fun buildNotificationWithBigPicture(
        builder: NotificationCompat.Builder,
        notificationPayload: PushPayload,
        textContent: TextContent,
    ): Boolean {
        sdkInstance.logger.log {
            "$logTag buildNotificationWithBigPicture: Attempting to add big picture style."
        }
        // The static image is fetched only when the animated path yields null, e.g. a payload with
        // both URLs on API 33 shows the static image.
        val result = applyAnimatedImageStyle(notificationPayload)
            ?: applyStaticImageStyle(notificationPayload)

        if (result == null) {
            sdkInstance.logger.log(3) {
                "$logTag buildNotificationWithBigPicture: No valid image style found."
            }
            return false
        }
        // The title and message are set on the style itself because the expanded view uses the
        // style's title and summary.
        result.setBigContentTitle(textContent.title)
        result.setSummaryText(textContent.message)
        builder.setStyle(result)
        return true
    }

    private fun applyAnimatedImageStyle(notificationPayload: PushPayload): NotificationCompat.BigPictureStyle? {
        if (notificationPayload.animatedImageUrl.isNullOrBlank()) {
            sdkInstance.logger.log {
                "$logTag applyAnimatedImageStyle(): Animated Image URL is null or blank."
            }
            return null
        }

        // Below API 34 the animated path is skipped entirely, which lets the static image take
        // over.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            sdkInstance.logger.log {
                "$logTag applyAnimatedImageStyle(): Animated Image not supported on current Android version."
            }

            return null
        }

        if (isAnimatedImageUnsupportedOem(sdkInstance)) {
            sdkInstance.logger.log {
                "$logTag applyAnimatedImageStyle(): Animated Image not supported on current OEM"
            }
            return null
        }

        if (isSupportedAnimatedUrl(notificationPayload.animatedImageUrl).not()) {
            sdkInstance.logger.log {
                "$logTag applyAnimatedImageStyle(): " +
                    "Animated Image URL is not in a supported format , ${notificationPayload.animatedImageUrl}"
            }
            return null
        }

        val fileManager = FileManager(context, sdkInstance)
        // A failed cache lookup or download returns null here, which abandons the animated path so
        // the static path runs instead.
        val cachedImageFile = getAnimatedImageFile(
            notificationPayload.animatedImageUrl,
            notificationPayload.campaignId,
            fileManager,
        ) ?: run {
            sdkInstance.logger.log {
                "$logTag applyAnimatedImageStyle():  Cannot fetch animated image url"
            }
            return null
        }

        // Turns the cached file into a content URI under this app's FileProvider authority, so the
        // cached file must lie in a location that provider shares.
        val imageUri = FileProvider.getUriForFile(
            context,
            CoreUtils.authority(context),
            cachedImageFile,
        )

        sdkInstance.logger.log {
            "$logTag applyAnimatedImageStyle(): Applied Big Picture with Animated Image : ${notificationPayload.animatedImageUrl}"
        }

        return NotificationCompat.BigPictureStyle()
            .bigPicture(Icon.createWithFilePath(imageUri.toString()))
    }

    /**
     * This function navigates to a cached directory, either fetches an animated image from the cache
     * or downloads and caches it if not found.
     *
     * @param imageUrl The URL from which the animated image can be downloaded.
     * @param campaignId The unique identifier of the campaign to which the image belongs.
     *
     * @return A file representing the animated image. Returns null if the image is neither
     * cached nor can it be downloaded.
     */
    private fun getAnimatedImageFile(
        imageUrl: String,
        campaignId: String,
        fileManager: FileManager,
    ): File? {
        try {
            // Any URL not ending in .gif is stored as webp, e.g. an image URL ending in .webp or
            // with no extension gets a .webp name.
            val extension = if (imageUrl.endsWith(".gif")) "gif" else "webp"
            val fileName = CoreUtils.fileNameFromUrl(imageUrl) + "." + extension

            // The cache is keyed by campaign id plus file name, so the same URL used by a
            // different campaign is downloaded again.
            if (fileManager.isFileAvailable(campaignId, fileName)) {
                return fileManager.getFile(campaignId, fileName)
            }

            // The network stream is opened on the calling thread, and the file that saveFile
            // returns becomes the result.
            val inputStream = URL(imageUrl).openStream()
            return fileManager.saveFile(campaignId, fileName, inputStream)
        } catch (throwable: Throwable) {
            // A failure in naming, lookup, download or saving ends here and yields null instead of
            // propagating to the builder.
            sdkInstance.logger.log(1, throwable) {
                "$logTag  getAnimatedImageFile() : ${throwable.message}"
            }
        }
        return null
    }

    private fun applyStaticImageStyle(notificationPayload: PushPayload): NotificationCompat.BigPictureStyle? {
        if (notificationPayload.imageUrl.isNullOrBlank()) {
            sdkInstance.logger.log {
                "$logTag applyImageStyleIfExists(): Image Url is null or blank"
            }
            return null
        }
        // A failed download leaves the bitmap null, and the null check comes only after scaling.
        var bitmap = CoreUtils.bitmapFromUrl(notificationPayload.imageUrl)
        // Scaling applies only on API 30 and below; later versions use the downloaded bitmap
        // unchanged.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            bitmap = scaleBitmap(context, bitmap)
        }
        // A null bitmap here returns null, so buildNotificationWithBigPicture reports false when
        // both paths fail.
        if (bitmap == null) {
            sdkInstance.logger.log {
                "buildImageNotification(): Bitmap is null, cannot build Big Picture style"
            }
            return null
        }

        sdkInstance.logger.log {
            "buildImageNotification(): Applied Big Picture with Image : ${notificationPayload.imageUrl}"
        }
        return NotificationCompat.BigPictureStyle()
            .bigPicture(bitmap)
    }
}
