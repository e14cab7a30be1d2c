/*
 * Stores chat image previews as JPEG files in a "preview" folder under the app's internal files
 * directory and keeps decoded bitmaps in an in-memory LRU cache measured in kilobytes. savePreview
 * writes a new file and returns its name, and that name is the key later passed to loadPreview or
 * loadPreviewAsync, which decode the file and cache the bitmap. Saving and synchronous loading
 * lock on the same instance, so they never run in parallel.
 */
package com.zennotor.vcc.android.components.chat.files.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import com.zennotor.vcc.android.helpers.BitmapHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class PreviewCacheManager @Inject constructor(
    private val context: Context) {

    /**
     * Capacity is fixed when the manager is constructed; adding entries beyond it evicts the least
     * recently used bitmaps.
     */
    private val bitmapCache = object : LruCache<String, Bitmap>(calculateAllocationSize())

    {
        // Entry size in kilobytes, matching the unit of the cache capacity
        override fun sizeOf(key: String, bitmap: Bitmap?): Int {
            // Example: a 100 x 100 RGB_565 bitmap is 20000 bytes, counted as 19; a bitmap under
            // 1024 bytes counts as 0.
            return bitmap?.byteCount?.div(1024)?.toInt() ?: 0
        }

    }

    // One eighth of the maximum heap, in kilobytes
    private fun calculateAllocationSize(): Int {
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()

        // Example: a 256 MB maximum heap is 262144 KB, so the cache gets 32768 KB.
        val cacheSize = maxMemory / 8
        return cacheSize
    }

    companion object {
        const val PREVIEW_EXTENSION = ".jpg"

        const val PREVIEW_DIR = "preview"

        /**
         * Expects the leading dot; ".JPG" passes after lowercasing, while "jpg" does not.
         */
        fun isSupportedExtension(extension: String): Boolean {
            val ext = extension.lowercase(Locale.getDefault())
            return ext == PREVIEW_EXTENSION || ext == ".jpeg"
        }
    }

    /**
     * Creates the folder on demand, so it exists again after deleteFiles has removed it.
     */
    private fun getPreviewDirectory(): File {
        val filesDir = context.filesDir
        val file = File(filesDir, PREVIEW_DIR)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    fun deleteFiles() {
        getPreviewDirectory().deleteRecursively()
    }

    /**
     * Always decodes from disk without consulting the cache, and returns null when decoding fails
     * or throws.
     */
    fun loadPreview(picName: String): Bitmap? {
        var bitmap: Bitmap? = null
        synchronized (this)
        {
            try {
                val file = File(getPreviewDirectory(), picName)
                val options = BitmapFactory.Options()
                // RGB_565 uses two bytes per pixel and drops alpha, half the memory of ARGB_8888.
                options.inPreferredConfig = Bitmap.Config.RGB_565
                bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
                bitmapCache.put(picName, bitmap)
            } catch (ex: Exception) {
                Timber.e("loadPreview for picName:[$picName] error:$ex")
            }
        }
        return bitmap
    }

    fun loadPreviewAsync(picName: String): Single<Bitmap> {
        return Single.just(picName)
                .flatMap {
                    // A cache hit emits on the subscribing thread; a miss decodes on the IO
                    // scheduler and delivers on the main thread, and a null decode result fails
                    // the Single through the non-null assertion.
                    if (bitmapCache.get(it) != null) {
                        return@flatMap Single.just(bitmapCache.get(it))
                    }
                    return@flatMap Single.fromCallable<Bitmap> { loadPreview(picName)!! }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
    }

    fun savePreview(byteArray: ByteArray): String  {
        synchronized(this)
        {
            val bitmap = BitmapHelper.getBitmap(
                    context,
                    byteArray,
                    BitmapHelper.BitmapScaleType.None,
                    false)
            // The file name is the current millisecond timestamp followed by ".jpg".
            val fileName = Calendar.getInstance().timeInMillis
            val file = File(getPreviewDirectory(), "$fileName$PREVIEW_EXTENSION")
            try {
                val out = FileOutputStream(file)

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return file.name
        }
    }
}
