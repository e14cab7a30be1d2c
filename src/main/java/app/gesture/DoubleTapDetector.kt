/*
 * Builds a GestureDetector at construction whose only handled gesture is a double tap. That
 * handler stores the tap's x and y in focusX and focusY and sets state to 1. The other constructor
 * values are only kept in fields.
 */
package app.gesture

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * JvmOverloads gives Java callers overloads that omit minSpan, or both spanSlop and minSpan;
 * spanSlop defaults to twice the scaled touch slop, e.g. 8 gives 16.
 */
class DoubleTapDetector @SuppressLint("ExecutorRegistration") @JvmOverloads constructor(
    private val context: Context,
    private val spanSlop: Int = ViewConfiguration.get(context).scaledTouchSlop * 2,
    private val minSpan: Int = 0,
    private val listener: DoubleTapListener
) {
    private var detector: GestureDetector
    private var enabled: Boolean = true

    private var active = true

    // Position of the last double tap; state becomes 1 once one was seen
    private var focusX = 0f
    private var focusY = 0f
    private var state = 0

    interface DoubleTapListener

    init {
        this.detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true tells GestureDetector the double tap was handled.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                focusX = e.x
                focusY = e.y
                state = 1
                return true
            }
        })
    }

    companion object
}
