package com.zennotor.vcc.android.helpers

import android.graphics.Bitmap

/** How far the presentation pointer arrow is shifted so that its tip, not its corner, marks the point. */
interface PresentationArrowTranslator {
    fun getTranslationX(arrowBitmap: Bitmap): Int
}
