package com.zennotor.util.device

/**
 * Memory figures of the device; -1 where they are unavailable.
 */
interface MemoryUtils {
    fun getAvailableMemorySizeMb(): Long

    fun getAvailableMemorySizePercent(): Long

    fun getTotalMemorySizeMb(): Long
}
