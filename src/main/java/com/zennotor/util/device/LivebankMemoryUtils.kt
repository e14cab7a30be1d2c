/*
 * Implements MemoryUtils by reading ActivityManager.MemoryInfo and converting bytes to whole
 * megabytes. Each public method takes its own fresh snapshot, and any failure while fetching turns
 * into -1 sizes.
 */
package com.zennotor.util.device

import android.app.ActivityManager
import android.content.Context
import javax.inject.Inject
import timber.log.Timber

class LivebankMemoryUtils @Inject constructor(private val context: Context) :
    MemoryUtils {
    private fun getMemoryInfo(): ActivityManager.MemoryInfo? {
        var memoryInfo: ActivityManager.MemoryInfo? = null

        try {
            memoryInfo = ActivityManager.MemoryInfo()
            // A missing service makes the !! throw; the catch logs it and nulls the result.
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            activityManager!!.getMemoryInfo(memoryInfo)
        } catch (e: Exception) {
            Timber.e(e, "getMemoryInfo error")
            memoryInfo = null
        }

        return memoryInfo
    }

    override fun getAvailableMemorySizeMb(): Long {
        val memoryInfo: ActivityManager.MemoryInfo? = getMemoryInfo()

        return if (memoryInfo != null) (memoryInfo.availMem / (1024 * 1024)) else -1
    }

    override fun getAvailableMemorySizePercent(): Long {
        // Uses two separate snapshots; for example, 1536 MB available of 6144 MB total gives
        // 153600 / 6144 = 25.
        return getAvailableMemorySizeMb() * 100 / getTotalMemorySizeMb()
    }

    override fun getTotalMemorySizeMb(): Long {
        val memoryInfo: ActivityManager.MemoryInfo? = getMemoryInfo()
        return if (memoryInfo != null) (memoryInfo.totalMem / (1024 * 1024)) else -1
    }
}
