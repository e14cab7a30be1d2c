package com.zennotor.vcc.android.helpers

import android.os.Debug

/**
 * Samples the app's memory (Java heap and native heap) and keeps the minimum, maximum and average
 * of the samples taken with readMemoryUsage, for the diagnostic memory log.
 */
object MemoryInfoHelper {
    private const val KB = 1024L

    private var samples = 0L
    private var heapUsedSumKb = 0L
    private var heapUsedMinKb = Long.MAX_VALUE
    private var heapUsedMaxKb = 0L
    private var nativeUsedMaxKb = 0L
    private var lastHeapUsedKb = 0L
    private var lastHeapMaxKb = 0L
    private var lastNativeUsedKb = 0L

    /** Takes one sample of the current memory use. */
    @JvmStatic
    @Synchronized
    fun readMemoryUsage() {
        val runtime = Runtime.getRuntime()
        val heapUsedKb = (runtime.totalMemory() - runtime.freeMemory()) / KB
        val nativeUsedKb = Debug.getNativeHeapAllocatedSize() / KB
        lastHeapUsedKb = heapUsedKb
        lastHeapMaxKb = runtime.maxMemory() / KB
        lastNativeUsedKb = nativeUsedKb
        samples++
        heapUsedSumKb += heapUsedKb
        heapUsedMinKb = minOf(heapUsedMinKb, heapUsedKb)
        heapUsedMaxKb = maxOf(heapUsedMaxKb, heapUsedKb)
        nativeUsedMaxKb = maxOf(nativeUsedMaxKb, nativeUsedKb)
    }

    /** The last sample and the statistics over all samples, on one line. */
    @JvmStatic
    @Synchronized
    fun getActualMemoryInfoWithStatistics(): String {
        if (samples == 0L) return "no memory samples"
        return "heap used: ${lastHeapUsedKb}kB of ${lastHeapMaxKb}kB, native: ${lastNativeUsedKb}kB;" +
            " over $samples samples heap min/avg/max: $heapUsedMinKb/${heapUsedSumKb / samples}/${heapUsedMaxKb}kB," +
            " native max: ${nativeUsedMaxKb}kB"
    }
}
