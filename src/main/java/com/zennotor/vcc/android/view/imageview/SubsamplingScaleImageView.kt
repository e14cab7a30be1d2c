package com.zennotor.vcc.android.view.imageview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The zoomable image of the in-chat image preview: it shows the image of an [ImageSource] and tells
 * its listener once the image is ready.
 */
class SubsamplingScaleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    interface OnImageEventListener {
        fun onReady()
    }

    open class DefaultOnImageEventListener : OnImageEventListener {
        override fun onReady() {}
    }

    private var onImageEventListener: OnImageEventListener? = null

    fun setOnImageEventListener(listener: OnImageEventListener?) {
        onImageEventListener = listener
    }

    fun setImage(imageSource: ImageSource) {
        imageSource.bitmap?.let { setImageBitmap(it) } ?: setImageURI(imageSource.uri)
        onImageEventListener?.onReady()
    }
}
