package com.renvetro.mobile.framework.ui.views.imageset.models

/** The display type of an image-set entry, which picks its layout in ImageSetAdaptor. */
open class BaseImageSetModel(private val type: Int) {

    fun getType(): Int = type
}
