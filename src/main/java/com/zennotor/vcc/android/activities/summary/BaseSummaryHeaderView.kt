/*
 * Base for ConstraintLayout header views that declares only init; the JvmOverloads constructor
 * also lets layouts inflate subclasses.
 */
package com.zennotor.vcc.android.activities.summary

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

abstract class BaseSummaryHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    abstract fun init()
}
