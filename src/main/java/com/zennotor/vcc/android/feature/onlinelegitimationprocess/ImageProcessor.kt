/*
 * Contract for recompressing encoded image bytes to a target size and quality, fixing orientation
 * and optionally mirroring.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess

import java.io.IOException

interface ImageProcessor {
    @Throws(IOException::class)
    fun compressAndFixOrientation(
        target: ByteArray,
        width: Int,
        height: Int,
        quality: Int,
        mirror: Boolean = false
    ): ByteArray
}
