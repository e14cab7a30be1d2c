/*
 * Media service kinds that parse builds from lowercase names.
 */
package com.zennotor.vcc.android.business

import com.zennotor.vcc.android.VccSystemException

enum class ServicesType {
    AUDIO,
    VIDEO,
    SCREEN;

    companion object {

        /**
         * Matching is exact and case-sensitive, so "Audio" or any other string throws
         * VccSystemException.
         */
        fun parse(input: String) =
                when (input) {
                    "audio" -> AUDIO
                    "video" -> VIDEO
                    "screen" -> SCREEN
                    else -> throw VccSystemException("Invalid ServicesType parameter")
                }
    }
}
