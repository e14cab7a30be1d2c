/*
 * Base for ConstraintLayout views that subclasses fill through initView and describe through
 * hasAnyContent, while holding one replaceable open-file listener.
 */
package com.zennotor.vcc.android.activities.summary

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

abstract class BaseResourcesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var openFileClickedListener: OpenFileClickedListener? = null

    /**
     * Returns null until setOpenFileClickedListener is called, so subclasses must handle a missing
     * listener.
     */
    protected fun getOpenFileClickedListener() = openFileClickedListener

    fun setOpenFileClickedListener(listener: OpenFileClickedListener) {
        openFileClickedListener = listener
    }

    abstract fun initView()
    abstract fun hasAnyContent(): Boolean
}
