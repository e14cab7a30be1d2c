/*
 * Holds an image's width and height plus four margins, all mutable; the margins stay zero unless
 * the six-argument constructor sets them.
 */
package com.zennotor.vcc.android.encoding.jpeg.common

class ImageSize(var width: Int, var height: Int) {
    var marginLeft: Int = 0
    var marginTop: Int = 0
    var marginRight: Int = 0
    var marginBottom: Int = 0

    /**
     * Passes width and height to the primary constructor, then overwrites the zero margin defaults
     * with the given values.
     */
    constructor(
        width: Int,
        height: Int,
        marginLeft: Int,
        marginTop: Int,
        marginRight: Int,
        marginBottom: Int
    ) : this(width, height) {
        this.marginLeft = marginLeft
        this.marginTop = marginTop
        this.marginRight = marginRight
        this.marginBottom = marginBottom
    }

    override fun toString(): String = "ImageSize{  width:${this.width} height:$height marginLeft:$marginLeft marginTop:$marginTop marginRight:$marginRight marginBottom:$marginBottom }"
}
