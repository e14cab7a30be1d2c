/*
 * Holds the display data for one image-set entry: drawable resource ids, an optional bitmap icon,
 * description, caption and accessibility text, a background URL and color resource ids. Each
 * constructor passes its type to BaseImageSetModel and fills only the fields its case needs, and
 * the getters and setters read or replace single fields afterwards. Each constructor's first
 * parameter has a default and @JvmOverloads, so Java callers also get every constructor without
 * contentDescpText.
 */
package com.renvetro.mobile.framework.ui.views.imageset.models

import android.graphics.Bitmap

open class ImageSetModel : BaseImageSetModel {

    private var imageDrawable: Int = 0
    private var globleImageDrawable: Int = 0
    /**
     * Only the Bitmap constructor fills this; every other constructor leaves it null.
     */
    private var buttonIcon: Bitmap? = null
    private var descriptionText: String? = null
    private var contentDescpText: String? = null
    private var captionText: String? = null
    private var bgUrl: String? = null
    /**
     * The three color ids start at -1, not 0 like the drawable ids, and stay -1 unless a
     * constructor or setter assigns them.
     */
    private var bgColorRes: Int = -1
    private var textColorRes: Int = -1
    private var captionColorRes: Int = -1

    fun getGlobleImageDrawable(): Int {
        return globleImageDrawable
    }

    fun setGlobleImageDrawable(globleImageDrawable: Int) {
        this.globleImageDrawable = globleImageDrawable
    }

    fun getImageDrawable(): Int {
        return imageDrawable
    }

    fun setImageDrawable(imageDrawable: Int) {
        this.imageDrawable = imageDrawable
    }

    fun getButtonIcon(): Bitmap? {
        return buttonIcon
    }

    fun setButtonIcon(buttonIcon: Bitmap?) {
        this.buttonIcon = buttonIcon
    }

    fun getDescriptionText(): String? {
        return descriptionText
    }

    fun getContentDescpText(): String? {
        return contentDescpText
    }

    fun setDescriptionText(descriptionText: String?) {
        this.descriptionText = descriptionText
    }

    fun setContentDescpText(contentDescpText: String?) {
        this.contentDescpText = contentDescpText
    }

    fun getBgUrl(): String? {
        return bgUrl
    }

    fun setBgUrl(bgUrl: String?) {
        this.bgUrl = bgUrl
    }

    fun getCaptionText(): String? {
        return captionText
    }

    fun setCaptionText(captionText: String?) {
        this.captionText = captionText
    }

    fun getBgColorRes(): Int {
        return bgColorRes
    }

    fun setBgColorRes(bgColorRes: Int) {
        this.bgColorRes = bgColorRes
    }

    fun getTextColorRes(): Int {
        return textColorRes
    }

    fun setTextColorRes(textColorRes: Int) {
        this.textColorRes = textColorRes
    }

    fun getCaptionColorRes(): Int {
        return captionColorRes
    }

    fun setCaptionColorRes(captionColorRes: Int) {
        this.captionColorRes = captionColorRes
    }

    /*Case:2: with common img with text view*/
    @JvmOverloads
    constructor(contentDescpText: String? = null, type:Int, img: Int, aDescriptionText: String?) : super(type) {
        // Mirrors the Bitmap constructor below, but the icon is a resource id; Kotlin chooses
        // between the two by the type of img, so a null img can only select the Bitmap? one.
        imageDrawable = img
        descriptionText = aDescriptionText
        this.contentDescpText = contentDescpText
    }
    @JvmOverloads
    constructor(contentDescpText: String? = null, type:Int, img: Bitmap?, aDescriptionText: String?) : super(type) {
        buttonIcon = img
        descriptionText = aDescriptionText
        this.contentDescpText = contentDescpText
    }

    /*Case:1: with bg img*/
    @JvmOverloads
    constructor(contentDescpText: String? = null, type:Int, img: Int, aDescriptionText: String?, aBgUrl: String?) : super(type) {
    // Adds the background URL to the image and description of the case above.
    imageDrawable = img
    descriptionText = aDescriptionText
    bgUrl = aBgUrl
    this.contentDescpText = contentDescpText
}
    @JvmOverloads
    constructor(contentDescpText: String? = null, type:Int, aDescriptionText: String?, aCaptionText: String?,
                aBgColorRes: Int,aCaptionColorRes: Int, img: Int, globleImageDrawable: Int)
            : super(type) {
        // Of the three color ids, textColorRes is never set by any constructor and stays -1 until
        // setTextColorRes is called.
        bgColorRes = aBgColorRes
        descriptionText = aDescriptionText
        bgUrl = bgUrl
        captionColorRes = aCaptionColorRes
        captionText = aCaptionText
        imageDrawable = img
        this.globleImageDrawable = globleImageDrawable
        this.contentDescpText = contentDescpText
    }
    /* Adding Color */
    @JvmOverloads
    constructor(contentDescpText: String? = null, aType :Int, aBgColorRes: Int,
                aCaptionColorRes:  Int, aGlobalImage: Int)
            : super(aType) {
        // Color-only case: imageDrawable stays 0 and the shared image goes into
        // globleImageDrawable.
        bgColorRes = aBgColorRes
        captionColorRes = aCaptionColorRes
        globleImageDrawable = aGlobalImage
        this.contentDescpText = contentDescpText
    }
    /*Case:2: with common img with text view*/
    @JvmOverloads
    constructor(contentDescpText: String? = null, type: Int, aDescriptionText: String?, aCaptionText: String?,
                    aCaptionColorRes: Int, img: Int, globleImageDrawable: Int)
            : super(type) {
        // Same as the eight-parameter constructor above minus aBgColorRes, so bgColorRes stays -1;
        // the counts, seven against eight, keep the two signatures apart.
        descriptionText = aDescriptionText
        bgUrl = bgUrl
        captionColorRes = aCaptionColorRes
        captionText = aCaptionText
        imageDrawable = img
        this.globleImageDrawable = globleImageDrawable
        this.contentDescpText = contentDescpText
    }
}
