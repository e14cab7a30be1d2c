/*
 * Audio call view base that ties presenter attachment to visibility. Setting VISIBLE attaches this
 * view to the injected presenter, and any other value detaches it. The presenter must be injected
 * before the first setVisibility call, since reading an unset lateinit property throws.
 */
package com.zennotor.vcc.android.view.audio

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.zennotor.vcc.android.feature.interactionView.audio.AudioView
import com.zennotor.vcc.android.feature.interactionView.audio.presenter.AudioPresenter

import javax.inject.Inject

import timber.log.Timber

abstract class BaseAudioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AudioView {

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // INVISIBLE and GONE both count as hidden and detach the presenter.
        if (visibility == View.VISIBLE) onViewVisible() else onViewHidden()
    }

    @Inject
    lateinit var presenter: AudioPresenter

    open fun onViewHidden() {
        Timber.d("onViewHidden")
        presenter.detach(this)
    }

    open fun onViewVisible() {
        Timber.d("onViewVisible")
        presenter.attach(this)
    }

    override fun onTimerUpdated(time: String, ticks: Long) {
        // Only defers to the AudioView default implementation.
        super.onTimerUpdated(time, ticks)
    }

    /**
     * Consultant name and title changes are ignored by this view.
     */
    override fun onChangeConsultantInfo(name: String, title: String) = Unit
}
