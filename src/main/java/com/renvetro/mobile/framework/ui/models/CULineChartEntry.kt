/*
 * Extends the chart library's Entry with an x label and a y label; both default to empty strings,
 * and each labelled constructor passes x and y on to Entry before storing the labels.
 */
package com.renvetro.mobile.framework.ui.models

import android.graphics.drawable.Drawable
import com.github.mikephil.charting.data.Entry

class CULineChartEntry : Entry {

    /**
     * Label to identify a data point.
     * */
    private var xLabel: String = ""

    /**
     * Label to identify a data point.
     * */
    private var yLabel: String = ""

    constructor() : super()

    /**
     * Delegates with empty labels, so both getters return "" for entries built this way.
     */
    constructor(x: Float, y: Float) : this(x, "", y, "")

    constructor(x: Float, xLabelText: String, y: Float, yLabelText: String) : super(x, y) {
        this.xLabel = xLabelText
        this.yLabel = yLabelText
    }

    constructor(x: Float, xLabelText: String, y: Float, yLabelText: String, data: Any) : super(x, y, data) {
        this.xLabel = xLabelText
        this.yLabel = yLabelText
    }

    constructor(x: Float, xLabelText: String, y: Float, yLabelText: String, icon: Drawable) : super(x, y, icon) {
        this.xLabel = xLabelText
        this.yLabel = yLabelText
    }

    constructor(x: Float, xLabelText: String, y: Float, yLabelText: String, icon: Drawable, data: Any) : super(x, y, icon, data) {
        this.xLabel = xLabelText
        this.yLabel = yLabelText
    }

    /**
     * The copy keeps x, y and both labels. It is built with the four-argument constructor, so no
     * icon or data is passed to it.
     */
    fun copyEntry(): CULineChartEntry {
        val entry = CULineChartEntry(this.x, this.xLabel, this.y, this.yLabel)
        return entry
    }

    fun getXLabelText(): String {
        return xLabel
    }

    fun getYLabelText(): String {
        return yLabel
    }
}
