/*
 * Fades this layout in or out over 400 ms whenever its visibility is set, and delays the real
 * visibility change and the subclass callback to a fitting point of the fade. setVisibility
 * chooses show or hide, each builds an alpha animator and hands it to playAnimation, which keeps
 * at most one running set. When showing, super.setVisibility and onViewVisible run at animation
 * start so the fade-in can be seen. When hiding, they run at the end, once alpha reaches 0.
 */
package com.zennotor.vcc.android.activities.upgrade.contract

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeView
import timber.log.Timber

abstract class BaseUpgradeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), UpgradeView {

    /**
     * The set now playing, if any, so a new show or hide can cancel it; it is cleared in
     * onAnimationEnd.
     */
    private var currentAnimation: AnimatorSet? = null

    private fun hide(onEnd: () -> Unit) {
        val hideAlpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
            duration = 400
        }
        playAnimation(
            animator = hideAlpha,
            onEnd = onEnd
        )
    }

    private fun show(onStart: () -> Unit) {
        val showAlpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
            duration = 400
        }
        playAnimation(
            animator = showAlpha,
            onStart = onStart
        )
    }

    private fun playAnimation(
        animator: ObjectAnimator,
        onStart: () -> Unit = {},
        onEnd: () -> Unit = {}
    ) {
        // Cancelling an AnimatorSet also dispatches onAnimationEnd, so an interrupted hide still
        // runs its onEnd (visibility change and onViewHidden) before the new fade starts.
        currentAnimation?.cancel()

        currentAnimation = AnimatorSet().apply {
            play(animator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    onStart()
                }

                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                    currentAnimation = null
                }
            })
            start()
        }
    }

    override fun setVisibility(visibility: Int) {
        Timber.d("setVisibility, visibility: $visibility")
        if (visibility == View.VISIBLE) {
            show {
                super.setVisibility(visibility)
                onViewVisible()
            }
        } else {
            hide {
                super.setVisibility(visibility)
                onViewHidden()
            }
        }
    }

    abstract fun onViewVisible()

    abstract fun onViewHidden()
}
