package com.zennotor.vcc.android.helpers

import android.content.Context
import android.graphics.Typeface

/** Loads the typefaces of the assets once and keeps them by asset path; null for a path with no font. */
object Typefaces {
    private val cache = HashMap<String, Typeface?>()

    @JvmStatic
    fun get(context: Context, assetPath: String): Typeface? = synchronized(cache) {
        cache.getOrPut(assetPath) {
            try {
                Typeface.createFromAsset(context.assets, assetPath)
            } catch (e: RuntimeException) {
                null
            }
        }
    }
}
