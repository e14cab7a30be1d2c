package com.zennotor.util.extensions

import android.graphics.Bitmap

/**
 * Provides some basic information about the [Bitmap] object.
 *
 * @param source a [Bitmap] object that will be used to read its properties
 */
fun toString(source: Bitmap): String =
    "res: ${source.width}x${source.height}, bytes: ${source.byteCount}, alloc: ${source.allocationByteCount}"
