/*
 * An image view that shows one of five file states as a custom drawable state, so a state-list
 * drawable can pick the matching icon. setFileIconState stores the state and calls
 * refreshDrawableState, and the framework then calls onCreateDrawableState, which merges the
 * attribute for the current state into the view's state set.
 */
package com.zennotor.vcc.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.zennotor.vcc.R

class FileIconImageView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {


    // Starts as TRANSFER, so a new view is drawn in the transfer state until told otherwise.
    private var fileIconState = FileIconState.TRANSFER

    private val STATE_TRANSFER = intArrayOf(R.attr.ailleron_state_transfer)
    private val STATE_FINISHED = intArrayOf(R.attr.ailleron_state_finished)
    private val STATE_IN_QUEUE = intArrayOf(R.attr.ailleron_state_in_queue)
    private val STATE_CANCELED = intArrayOf(R.attr.ailleron_state_canceled)
    private val STATE_OUTDATED = intArrayOf(R.attr.ailleron_state_outdated)

    fun setFileIconState(newFileIconState: FileIconState) {
        fileIconState = newFileIconState
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Extra space is reserved past the base states, because mergeDrawableStates writes into
        // those free slots; only one of the five custom states is added on each call.
        val COUNT_CUSTOM_STATES = 5
        val drawableState = super.onCreateDrawableState(extraSpace + COUNT_CUSTOM_STATES)

        // The when covers every enum value, so exactly one custom attribute is merged, for example
        // only STATE_FINISHED after setFileIconState(FINISHED).
        when (fileIconState) {
            FileIconState.TRANSFER -> View.mergeDrawableStates(drawableState, STATE_TRANSFER)
            FileIconState.FINISHED -> View.mergeDrawableStates(drawableState, STATE_FINISHED)
            FileIconState.IN_QUEUE -> View.mergeDrawableStates(drawableState, STATE_IN_QUEUE)
            FileIconState.CANCELLED -> View.mergeDrawableStates(drawableState, STATE_CANCELED)
            FileIconState.OUTDATED -> View.mergeDrawableStates(drawableState, STATE_OUTDATED)
        }

        return drawableState
    }

    enum class FileIconState {
        TRANSFER, FINISHED, IN_QUEUE, CANCELLED, OUTDATED
    }

}
