/*
 * A bar that slides a hint down from above its own position, keeps it for a given number of
 * seconds, then slides it back up and hides it. Subclasses draw the text through setHint. showHint
 * cancels any pending auto-hide timer and, if a hint is already visible, hides it before showing
 * the new one. The timer starts only after the show animation has finished. When onTouch is
 * attached as a touch listener, the user can drag the bar upward to dismiss it early.
 */
package com.zennotor.vcc.android.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.dialogs.SimpleAnimatorListener

import java.util.concurrent.TimeUnit

import io.reactivex.Observable

import app.mainthread.MainScheduler

import io.reactivex.disposables.Disposable as RxDisposable

import interpolation.MotionInterpolator

abstract class HintBarView : LinearLayout, View.OnTouchListener {

    constructor(context: Context) : super(context) {
        this.init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.init()
    }

    abstract fun setHint(hint: String)

    private var timerDisposable: RxDisposable? = null

    fun init() {
        // The bar starts invisible, so the first showHint skips the hide step and slides in
        // directly.
        this@HintBarView.visibility = View.INVISIBLE
    }

    fun showHint(text: String, time: Int) {
        clearCounter()
        // When a hint is already visible, the new one waits for the hide animation: animateHide
        // runs animateShow as its onHidden callback.
        if (visibility == View.VISIBLE) {
            animateHide { animateShow(text, time) }
        } else {
            animateShow(text, time)
        }
    }

    fun hideHint(onHidden: (() -> Unit)? = null) {
        animateHide(onHidden)
    }

    private fun animateHide(onHidden: (() -> Unit)? = null) {
        // A translation of minus the height moves the bar fully above where it is laid out; for
        // example, a height of 90 gives -90.
        val hideTranslation = -height.toFloat()
        animate().translationY(hideTranslation)
            .setInterpolator(MotionInterpolator())
            .setListener(object : SimpleAnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    // The bar becomes invisible only when the hide animation ends, and onHidden
                    // runs after that.
                    this@HintBarView.visibility = View.INVISIBLE
                    onHidden?.invoke()
                }
            })
            .setDuration(150)
            .start()
    }

    private fun animateShow(text: String, time: Int) {
        // The bar is placed at the hidden offset before it is made visible, so it slides in from
        // above instead of jumping into place.
        translationY = -height.toFloat()
        this@HintBarView.visibility = View.VISIBLE
        setHint(text)
        animate().translationY(0f)
            .setInterpolator(MotionInterpolator())
            .setListener(object : SimpleAnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    translationY = 0f
                    // The countdown starts at the end of the show animation, so the time does not
                    // include the 300 ms slide.
                    enableCounter(time)
                }
            })
            .setDuration(300)
            .start()
    }

    // Dragging the bar up by more than a third of its height dismisses the hint.
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val viewHeight = height

        val shouldMove = motionEvent.rawY - this.bottom
        val action = motionEvent.action

        when (action) {
            // Consuming the down event keeps the later move and up events of the same gesture
            // coming to this listener.
            MotionEvent.ACTION_DOWN -> {
            }

            MotionEvent.ACTION_UP -> {
                // viewHeight / 3 uses integer division: with a height of 90 the threshold is -30,
                // so a drag to -40 dismisses the bar and a drag to -20 springs it back.
                if (this@HintBarView.translationY <= 0 - viewHeight / 3) {
                    clearCounter()
                    hideHint()
                } else {
                    resetPosition()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Clamping to 0 lets the bar move up but never below where it rests.
                val translationY = Math.min(0f, shouldMove)
                this@HintBarView.translationY = translationY
            }

            else -> return false
        }

        return true
    }

    private fun resetPosition() {
        // The listener is cleared because animate() reuses one animator whose listener would
        // otherwise stay set; the end callback from the show animation would then start the timer
        // again.
        animate().translationY(0f)
            .setInterpolator(MotionInterpolator())
            .setListener(null)
            .setDuration(300)
            .start()
    }


    private fun enableCounter(time: Int) {
        // The timer emits once after the given number of seconds and hideHint runs on the main
        // scheduler, since it changes views; a time of 0 hides the bar straight away.
        timerDisposable = Observable.timer(time.toLong(), TimeUnit.SECONDS)
            .observeOn(MainScheduler.getScheduler())
            .subscribeWithDefaults { hideHint() }
    }

    private fun clearCounter() {
        // Disposing and clearing the timer stops an old one from hiding a newer hint.
        timerDisposable?.dispose()
        timerDisposable = null
    }

}
