/*
 * Cuts a string into consecutive pieces of at most maxLogSize characters; a null string gives an
 * empty list.
 */
@file:JvmName("LogcatTreeKt")

package com.zennotor.vcc.android.logging

import java.util.ArrayList

private const val MAX_LOG_LENGTH = 4000

/**
 * Split string to chunks
 */
internal fun String?.chunkedSimple(maxLogSize: Int): List<String> {
    return ArrayList<String>()
        .apply {
            this@chunkedSimple
                ?.apply {
                    // Always loops length/size+1 times, so an exact multiple such as 8000 with
                    // size 4000 ends with one empty chunk, and an empty string gives one empty
                    // chunk.
                    repeat(length / maxLogSize + 1) { i ->
                        val startIndex = i * maxLogSize
                        add(substring(startIndex, minOf(startIndex + maxLogSize, length)))
                    }
                }
        }
}
