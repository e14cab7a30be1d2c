package com.zennotor.vcc.android.view.imageview

import android.graphics.Bitmap
import android.net.Uri
import java.io.File

/** Where a [SubsamplingScaleImageView] takes its image from: a file or content uri, or a bitmap. */
class ImageSource private constructor(val uri: Uri?, val bitmap: Bitmap?) {

    companion object {
        /** A plain path is read as a file. */
        @JvmStatic
        fun uri(uri: String): ImageSource =
            ImageSource(if (uri.contains("://")) Uri.parse(uri) else Uri.fromFile(File(uri)), null)

        @JvmStatic
        fun bitmap(bitmap: Bitmap): ImageSource = ImageSource(null, bitmap)
    }
}
