/*
 * An image view that exposes a file's status as one of five custom drawable states, so a
 * state-list drawable can pick the matching icon. Each setter clears the other four flags, sets
 * its own, and refreshes the drawable state. That refresh makes Android call
 * onCreateDrawableState, which merges the custom state of any flag still set into the base states.
 */
package com.zennotor.vcc.android.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.zennotor.vcc.android.ResourceIds
import kotlin.jvm.JvmOverloads

class CitiFileIconImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {
    private var isOutdated: Boolean = false
    private var isCanceled: Boolean = false
    private var isInQueue: Boolean = false
    private var isFinished: Boolean = false
    private var isTransfer: Boolean = false

    /**
     * These are single-element arrays because mergeDrawableStates copies a whole array into the
     * state array.
     */
    private val STATE_TRANSFER = intArrayOf(ResourceIds.attr.ailleron_state_transfer)
    private val STATE_FINISHED = intArrayOf(ResourceIds.attr.ailleron_state_finished)
    private val STATE_IN_QUEUE = intArrayOf(ResourceIds.attr.ailleron_state_in_queue)
    private val STATE_CANCELED = intArrayOf(ResourceIds.attr.ailleron_state_canceled)
    private val STATE_OUTDATED = intArrayOf(ResourceIds.attr.ailleron_state_outdated)

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves five extra slots, one per custom state, because mergeDrawableStates writes into
        // the array's unused tail and fails if there is no room.
        val drawableState = super.onCreateDrawableState(extraSpace + 5)
        if (isTransfer) {
            mergeDrawableStates(drawableState, STATE_TRANSFER)
        }
        if (isFinished) {
            mergeDrawableStates(drawableState, STATE_FINISHED)
        }
        if (isInQueue) {
            mergeDrawableStates(drawableState, STATE_IN_QUEUE)
        }
        if (isCanceled) {
            mergeDrawableStates(drawableState, STATE_CANCELED)
        }
        if (isOutdated) {
            mergeDrawableStates(drawableState, STATE_OUTDATED)
        }

        return drawableState
    }

    /**
     * Passing false leaves all five flags cleared, so the view falls back to its base drawable
     * state. The same holds for every setter below.
     */
    fun setIsCanceled(isCanceled: Boolean) {
        this.isTransfer = false
        this.isFinished = false
        this.isInQueue = false
        this.isCanceled = isCanceled
        this.isOutdated = false
        // Without this call, the drawable keeps showing the previous state until something else
        // refreshes it.
        this.refreshDrawableState()
    }

    fun setIsFinished(isFinished: Boolean) {
        this.isTransfer = false
        this.isFinished = isFinished
        this.isInQueue = false
        this.isCanceled = false
        this.isOutdated = false
        this.refreshDrawableState()
    }

    fun setIsInQueue(isInQueue: Boolean) {
        this.isTransfer = false
        this.isFinished = false
        this.isInQueue = isInQueue
        this.isCanceled = false
        this.isOutdated = false
        this.refreshDrawableState()
    }

    fun setIsOutdated(isOutdated: Boolean) {
        this.isTransfer = false
        this.isFinished = false
        this.isInQueue = false
        this.isCanceled = false
        this.isOutdated = isOutdated
        this.refreshDrawableState()
    }

    fun setIsTransfer(isTransfer: Boolean) {
        this.isTransfer = isTransfer
        this.isFinished = false
        this.isInQueue = false
        this.isCanceled = false
        this.isOutdated = false
        this.refreshDrawableState()
    }
}
