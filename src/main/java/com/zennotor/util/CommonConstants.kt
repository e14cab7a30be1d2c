/*
 * Shared labels and binary size constants for byte units, each unit 1024 times the previous, plus
 * NaN and zero values.
 */
package com.zennotor.util

object CommonConstants {
    const val NOT_A_NUMBER = "NaN"
    const val ZERO = 0

    const val BYTES = "B"
    const val KILO_BYTES = "KB"
    const val MEGA_BYTES = "MB"
    const val GIGA_BYTES = "GB"
    const val TERA_BYTES = "TB"
    const val KILOBYTE = 1024
    const val MEGABYTE = KILOBYTE * KILOBYTE
    const val GIGABYTE: Long = KILOBYTE.toLong() * KILOBYTE * KILOBYTE
    /**
     * Long math from the start keeps 1024^4 from overflowing Int.
     */
    const val TERABYTE: Long = KILOBYTE.toLong() * KILOBYTE * KILOBYTE * KILOBYTE
}
