/*
 * A ConstraintLayout base for OLP views that maps each setVisibility call to onViewVisible or
 * onViewHidden, which subclasses implement.
 */
package com.zennotor.vcc.android.activities.onlinelegitimation

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.OLPPresenter
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.OLPView

import javax.inject.Inject

import timber.log.Timber

abstract class BaseOLPView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), OLPView {
    /**
     * Field-injected, and nothing here injects it, so reading it first throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: OLPPresenter


    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        Timber.d("setVisibility, visibility: $visibility")

        // Fires on every call, even an unchanged value, and runs after super so the view already
        // has its new state; INVISIBLE and GONE both go to onViewHidden.
        if (visibility == VISIBLE) {
            onViewVisible()
        } else {
            onViewHidden()
        }
    }

    abstract fun onViewVisible()

    abstract fun onViewHidden()
}
