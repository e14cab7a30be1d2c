/*
 * Holds the display state for a composite tile with an accordion: text values with content
 * descriptions, two tags, a text link, click handlers, and expand and collapse handlers. All
 * fields are mutable and start null or false. The right icon is kept private and is reached only
 * through a presence check, a getter and a setter.
 */
package com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview

import android.graphics.drawable.Drawable
import android.view.View
import com.renvetro.mobile.framework.ui.cpb.CGWTile
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem

/**
 * JvmOverloads lets Java callers omit trailing arguments, so even a no-argument constructor works.
 */
class CompositeTileAccordion @JvmOverloads constructor(
    var mainValue: String? = null,
    var mainValueContentDesc: String? = null,
    var subValue: String? = null,
    var subValueContentDesc: String? = null,
    var onTileClickListener: View.OnClickListener? = null,
    var onRightIconClickListener: View.OnClickListener? = null,
    var tagType1: CitiRecyclerItem.CompositeTileTagType? = null,
    var tagText1: String? = null,
    var tagType2: CitiRecyclerItem.CompositeTileTagType? = null,
    var tagText2: String? = null,
    var accordionTextLinkText: String? = null,
    var accordionTextLinkImage: Int? = null,
    var accordionTextLinkImageStyle: String? = null,
    var textLinkContentDesc: String? = null,
    var textLinkRoleDesc: String? = null,
    var textLinkClickListener: View.OnClickListener? = null,
    var mainValueStyle: CGWTile.CGWMainValueStyle? = null,
    var accordionRotate: Boolean = false,
    var accordionExpandClick: View.OnClickListener? = null,
    var accordionCollapseClick: View.OnClickListener? = null
) {
    /**
     * Null until setRightIconDrawable runs; nothing here clears it afterwards.
     */
    private var rightIconDrawable: Drawable? = null
    /**
     * Null until set, either directly or through setSubValueMaxLines.
     */
    var subValueMaxLines: Int? = null

    // Throws if no drawable was set; check isRightIconDrawablePresent() first.
    @JvmName(name = "getRightIconDrawable1")
    fun getRightIconDrawable(): Drawable {
        // Throws NullPointerException when nothing is set.
        return rightIconDrawable!!
    }

    fun isRightIconDrawablePresent(): Boolean {
        return rightIconDrawable != null
    }

    /**
     * Java callers see this as setRightIconDrawable1.
     */
    @JvmName(name = "setRightIconDrawable1")
    fun setRightIconDrawable(drawable: Drawable) {
        rightIconDrawable = drawable
    }

    fun setSubValueMaxLines(maxLines: Int) {
        subValueMaxLines = maxLines
    }
}
