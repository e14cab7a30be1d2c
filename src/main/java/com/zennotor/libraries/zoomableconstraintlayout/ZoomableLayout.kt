/*
 * Draws its child views through a pan-and-zoom transform held in one matrix, and turns touches
 * into drags, pinches, double-tap zoom steps and delayed clicks. dispatchTouchEvent maps each
 * touch through the inverse matrix so children get content coordinates. When zoom is enabled,
 * onTouchEvent maps the touch back to screen coordinates and passes it to the down, move, up and
 * pointer handlers. Those handlers rebuild the matrix from savedMatrix and an anchor, start or
 * mid, and dispatchDraw applies its translation and scale to the canvas while caching scaleFactor
 * and topLeftCorner. Zoom steps come from the injected configuration, and fixScreenSharingFrame
 * then clamps the content inside the view and refreshes matrixInverse, which must follow every
 * matrix change.
 */
package com.zennotor.libraries.zoomableconstraintlayout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import app.di11.LivebankSdkBootstrap
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.sqrt

class ZoomableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    /**
     * NONE ignores moves, DRAG pans from start, and ZOOM scales around mid, either by pinch
     * spacing or, with one finger, by vertical movement.
     */
    enum class ZoomMode {
        // ZOOM LOGIC
        NONE,
        DRAG,
        ZOOM
    }

    /**
     * Set by the injection in init; zoomIfNeeded needs it before any zoom step.
     */
    @Inject
    lateinit var zoomConfiguration: IZoomableLayoutConfiguration

    // ZOOM LOGIC
    private var topLeftCorner = floatArrayOf(0f, 0f)
    /**
     * Cached from the matrix in dispatchDraw and fixScreenSharingFrame; zoomIfNeeded divides by
     * it, so it must match the matrix's current x scale.
     */
    private var scaleFactor = 0f

    // ZOOM LOGIC
    private var mode = ZoomMode.NONE

    // ZOOM LOGIC
    // Matrix with current zoom
    private lateinit var matrix: Matrix

    // ZOOM LOGIC
    // Inverse Matrix to zoom matrix
    private lateinit var matrixInverse: Matrix

    // ZOOM LOGIC
    // Saved matrix for relative transforms
    private lateinit var savedMatrix: Matrix

    // ZOOM LOGIC
    // for pan gesture
    private lateinit var start: PointF

    // ZOOM LOGIC
    // for zoom gesture
    private lateinit var mid: PointF

    // ZOOM LOGIC
    // distance between touch pointers
    private var oldDist = 1f

    /**
     * Reused for every event instead of allocating; onTouchEvent maps it through matrix, and
     * dispatchTouchEvent maps its sibling through matrixInverse.
     */
    private lateinit var mOnTouchEventWorkingArray: FloatArray
    private lateinit var mDispatchTouchEventWorkingArray: FloatArray

    var isZoomEnabled: Boolean = true

    init {
        // Both matrices start as identity, so content is drawn unscaled and touches pass through
        // unchanged.
        matrix = Matrix().apply { setValues(floatArrayOf(1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f)) }
        matrixInverse = Matrix().apply { invert(matrix) }
        savedMatrix = Matrix()
        start = PointF()
        mid = PointF()
        oldDist = 1f
        mDispatchTouchEventWorkingArray = FloatArray(2)
        mOnTouchEventWorkingArray = FloatArray(2)
        isZoomEnabled = true
        // Fills zoomConfiguration; this must happen before any touch or zoom call reaches
        // zoomIfNeeded.
        LivebankSdkBootstrap.getComponent().inject(this)
    }

    /**
     * Keeps content edges inside the view. With width 1000 and scale 2.5, x translation must stay
     * in [-1500, 0]. At 100 it shifts by -100, and at -1600 it shifts by +100. It refreshes
     * topLeftCorner and scaleFactor from the current matrix before clamping.
     */
    private fun fixScreenSharingFrame() {
        // Posted rather than run inline, so the clamp reads the matrix as it stands when the main
        // looper runs it; it also rewrites scaleFactor, so the next zoom step does not depend on a
        // redraw.
        Handler(Looper.getMainLooper()).postDelayed({
            val values = FloatArray(9)
            matrix.getValues(values)
            topLeftCorner = floatArrayOf(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y])
            scaleFactor = values[Matrix.MSCALE_X]
            if (topLeftCorner[0] >= 0) {
                matrix.postTranslate(-topLeftCorner[0], 0f)
            } else if (topLeftCorner[0] < -width * (scaleFactor - 1)) {
                matrix.postTranslate(-topLeftCorner[0] - width * (scaleFactor - 1), 0f)
            }
            if (topLeftCorner[1] >= 0) {
                matrix.postTranslate(0f, -topLeftCorner[1])
            } else if (topLeftCorner[1] < -height * (scaleFactor - 1)) {
                matrix.postTranslate(0f, -topLeftCorner[1] - height * (scaleFactor - 1))
            }
            // Every matrix change must be followed by a new inverse, or dispatchTouchEvent maps
            // touches to stale positions.
            matrix.invert(matrixInverse)
            invalidate()
        }, 1)
    }

    // ZOOM LOGIC
    private fun midPoint(point: PointF, event: MotionEvent) {
        // Average of the first two pointers: fingers at (100, 200) and (300, 400) give (200, 300).
        val x = event.getX(0) + event.getX(1)
        val y = event.getY(0) + event.getY(1)
        point[x / 2] = y / 2
    }

    // ZOOM LOGIC
    private fun moveMatrix(dx: Float, dy: Float) {
        matrix.postTranslate(dx, dy)
        matrix.invert(matrixInverse)
    }

    // ZOOM LOGIC
    private fun moveScreenSharing(notTransformedEvent: MotionEvent) {
        val fingerDiameter = resources.displayMetrics.density * 20
        // Restarting from savedMatrix on each move makes the pan the total offset from start, so
        // moves do not compound.
        matrix.set(savedMatrix)
        moveMatrix(notTransformedEvent.x - start.x, notTransformedEvent.y - start.y)
        // Once the finger has travelled more than 20 dp on either axis, the next tap is not taken
        // as the second half of a double tap.
        if (spaceBetween(start, notTransformedEvent) > fingerDiameter) {
            lastDownTime = 0
        }
    }

    private var downTime = 0L

    // ZOOM LOGIC
    private fun performClickIfDoubleTapChangedAfterDelay(delay: Long = DOUBLE_TAP_DELAY_IN_MILLIS) {
        // Runs 255 ms later and clicks only if doubleTap is still false, so a tap followed quickly
        // by a second tap, which sets doubleTap in touchDown, produces no click.
        handler.postDelayed({
            if (!doubleTap) {
                performClick()
            }
        }, delay + 5)
    }

    // ZOOM LOGIC
    private fun scaledPointsToScreenPoints(a: FloatArray): FloatArray {
        matrix.mapPoints(a)
        return a
    }

    // ZOOM LOGIC
    private fun screenPointsToScaledPoints(a: FloatArray): FloatArray {
        matrixInverse.mapPoints(a)
        return a
    }

    // ZOOM LOGIC
    private fun spaceBetween(startTouch: PointF, endTouch: MotionEvent): Float {
        // Largest single-axis distance, not Euclidean: a move of (30, 10) gives 30.
        val difX = abs(startTouch.x - endTouch.x)
        val difY = abs(startTouch.y - endTouch.y)
        return difX.coerceAtLeast(difY)
    }

    // ZOOM LOGIC
    /** Determine the space between the first two fingers */
    private fun spacing(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt(x * x + y * y)
    }

    // ZOOM LOGIC
    private var lastDownTime = 0L

    // ZOOM LOGIC
    private var doubleTap = false

    // ZOOM LOGIC
    // Called once when a finger touches screen. Make sure that ALL fingers have been released between two touches
    private fun touchDown(event: MotionEvent) {
        // Snapshot the matrix so each move can re-apply the gesture from this state.
        savedMatrix.set(matrix)
        mode = ZoomMode.DRAG
        lastEvent = null
        downTime = SystemClock.elapsedRealtime()
        // A down within 250 ms of the last recorded down is a double tap; lastDownTime is 0 after
        // a double tap or a long drag, which lies far in the past, so no double tap matches then.
        if (downTime - lastDownTime < DOUBLE_TAP_DELAY_IN_MILLIS) {
            var numberOfMovedPixels = 40f
            doubleTap = true
            val fingerDiameter = resources.displayMetrics.density * numberOfMovedPixels
            // start still holds the first tap's point here, so a second tap within 40 dp of it
            // enters one-finger zoom anchored at the tap.
            if (spaceBetween(start, event) < fingerDiameter) {
                savedMatrix.set(matrix)
                mid[event.x] = event.y
                mode = ZoomMode.ZOOM
                lastEvent = FloatArray(4)
                lastEvent?.let {
                    it[1] = event.x
                    it[0] = it[1]
                    it[3] = event.y
                    it[2] = it[3]
                }
            }
            // Cleared so a third quick tap starts a new sequence instead of counting as another
            // double tap.
            lastDownTime = 0
        } else {
            doubleTap = false
            lastDownTime = downTime
        }
        // Set last, after the comparison above has used the previous tap's position.
        start[event.x] = event.y
    }

    private var lastEvent: FloatArray? = null

    // ZOOM LOGIC
    private fun touchMove(event: MotionEvent) {
        when (mode) {
            ZoomMode.ZOOM -> {
                // IF ZOOMING USING TWO FINGERS
                if (event.pointerCount > 1) {
                    val newDist = spacing(event)
                    val fingerDiameter = resources.displayMetrics.density * 10
                    // 10 dp
                    if (newDist > fingerDiameter) {
                        // REPLACE CURRENT MATRIX WITH SAVED
                        matrix.set(savedMatrix)
                        // Relative to savedMatrix: a spread from 100 to 150 px gives 1.5 on top of
                        // the scale at gesture start.
                        var scale = newDist / oldDist
                        val values = FloatArray(9) {0f}
                        matrix.getValues(values)
                        val scaleX = values[0]
                        // Clamps the total scale to [1, 5]: at x scale 2 a ratio of 3 would give
                        // 6, so it becomes 2.5.
                        if (scale * scaleX >= MAX_ZOOM) {
                            scale = MAX_ZOOM / scaleX
                        }
                        if (scale * scaleX <= MIN_ZOOM) {
                            scale = MIN_ZOOM / scaleX
                        }
                        // scale matrix is applied in respect to center
                        matrix.postScale(scale, scale, mid.x, mid.y)
                        matrix.invert(matrixInverse)
                    }
                } else {
                    // A finger held longer than the double tap delay no longer counts as a double tap
                    if (SystemClock.elapsedRealtime() - downTime > DOUBLE_TAP_DELAY_IN_MILLIS) {
                        doubleTap = false
                    }
                    matrix.set(savedMatrix)
                    // Dragging below the start point zooms in and dragging above it zooms out:
                    // start.y 200 and event.y 300 give 1.5.
                    var scale = event.y / start.y
                    val values = FloatArray(9)
                    matrix.getValues(values)
                    val scaleX = values[Matrix.MSCALE_X]
                    if (scale * scaleX >= MAX_ZOOM) {
                        scale = MAX_ZOOM / scaleX
                    }
                    if (scale * scaleX <= MIN_ZOOM) {
                        scale = MIN_ZOOM / scaleX
                    }
                    matrix.postScale(scale, scale, mid.x, mid.y) // mid is start in zoom mode
                    matrix.invert(matrixInverse)
                }
            }
            ZoomMode.DRAG -> {
                moveScreenSharing(event)
            }
            ZoomMode.NONE -> {
                // do nothing
            }
        }
    }

    // ZOOM LOGIC
    // Called on every finger touching screen. Make sure all fingers are released between two touches.
    private fun touchPointerDown(event: MotionEvent) {
        // Euclidean distance between the first two fingers; touchMove divides the pinch spacing by
        // it.
        oldDist = spacing(event)
        // At 10 pixels or less, the mode and anchor stay as they were, so the second finger does
        // not start a pinch.
        if (oldDist > 10f) {
            savedMatrix.set(matrix)
            midPoint(mid, event)
            mode = ZoomMode.ZOOM
        }
        lastEvent = FloatArray(4)
        lastEvent?.let {
            it[0] = event.getX(0)
            it[1] = event.getX(1)
            it[2] = event.getY(0)
            it[3] = event.getY(1)
        }
    }

    // ZOOM LOGIC
    private fun touchPointerUp() {
        // Lifting any finger ends the gesture, so the remaining finger neither pans nor zooms
        // until a new down arrives.
        mode = ZoomMode.NONE
        lastEvent = null
    }

    // ZOOM LOGIC
    private fun touchUp() {
        // Applies a zoom step only if this up ends a double tap, then clamps the frame and
        // refreshes the inverse that zoomIfNeeded leaves stale.
        zoomIfNeeded(true, true)
        fixScreenSharingFrame()
    }

    private fun zoomIfNeeded(zoomIn: Boolean, loopZooming: Boolean) {
        // Changes nothing unless doubleTap was set, either by touchDown or by the zoom button
        // methods.
        if (!doubleTap) return
        val previousZoom = scaleFactor
        // Loop steps and Pair(false, true) both call getNextScaleFactor; only the two non-loop
        // cases use the IfPossible methods.
        val nextZoom = when (Pair(zoomIn, loopZooming)) {
            Pair(true, true) -> zoomConfiguration.getNextScaleFactor(previousZoom)
            Pair(true, false) -> zoomConfiguration.getNextScaleFactorIfPossible(previousZoom)
            Pair(false, true) -> zoomConfiguration.getNextScaleFactor(previousZoom)
            Pair(false, false) -> zoomConfiguration.getPreviousScaleFactorIfPossible(previousZoom)
            else -> zoomConfiguration.getNextScaleFactor(previousZoom)
        }
        // Multiplies by the ratio needed to reach nextZoom: going from 1.0 to 2.5 scales by 2.5
        // around mid, and going from 2.5 back to 1.0 scales by 0.4.
        matrix.postScale(
            nextZoom / scaleFactor,
            nextZoom / scaleFactor,
            mid.x,
            mid.y
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        val f = FloatArray(9)
        matrix.getValues(f)
        val dx = f[Matrix.MTRANS_X]
        val dy = f[Matrix.MTRANS_Y]
        val sdx = canvas.save()
        // Translating and then scaling draws a child point p at scale * p + translation, which
        // matches the matrix's translation and scale entries.
        canvas.translate(dx, dy)
        try {
            canvas.scale(f[Matrix.MSCALE_X], f[Matrix.MSCALE_Y])
            topLeftCorner = floatArrayOf(f[Matrix.MTRANS_X], f[Matrix.MTRANS_Y])
            scaleFactor = f[Matrix.MSCALE_X]
            super.dispatchDraw(canvas)
        } finally {
            // Restoring in finally keeps the canvas state balanced even if a child draw throws.
            canvas.restoreToCount(sdx)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Maps the touch through the inverse so children hit-test in their unzoomed layout: with
        // scale 2 and x translation -100, screen x 300 becomes 200.
        mDispatchTouchEventWorkingArray[0] = ev.x
        mDispatchTouchEventWorkingArray[1] = ev.y
        mDispatchTouchEventWorkingArray = screenPointsToScaledPoints(mDispatchTouchEventWorkingArray)
        ev.setLocation(mDispatchTouchEventWorkingArray[0], mDispatchTouchEventWorkingArray[1])
        return super.dispatchTouchEvent(ev)
    }

    fun moveDownScreenSharing() {
        // Fixed 50-pixel step; fixScreenSharingFrame then pulls the content back if the step would
        // expose an edge.
        moveMatrix(0f, 50f)
        fixScreenSharingFrame()
    }

    fun moveLeftScreenSharing() {
        moveMatrix(-50f, 0f)
        fixScreenSharingFrame()
    }

    fun moveRightScreenSharing() {
        moveMatrix(50f, 0f)
        fixScreenSharingFrame()
    }

    fun moveUpScreenSharing() {
        moveMatrix(0f, -50f)
        fixScreenSharingFrame()
    }

    private var lastAction: Int? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Values 0 and 1 are ACTION_DOWN and ACTION_UP, so only a down directly followed by an up
        // is a tap candidate; this check runs even when zoom is disabled.
        if (lastAction == 0 && event.action == 1) {
            performClickIfDoubleTapChangedAfterDelay()
        }
        lastAction = event.action

        if (!isZoomEnabled) {
            return super.onTouchEvent(event)
        }
        mOnTouchEventWorkingArray[0] = event.x
        mOnTouchEventWorkingArray[1] = event.y
        // dispatchTouchEvent has already moved this event into content coordinates; mapping it
        // back through matrix restores the screen coordinates the gesture code uses.
        mOnTouchEventWorkingArray = scaledPointsToScreenPoints(mOnTouchEventWorkingArray)
        event.setLocation(mOnTouchEventWorkingArray[0], mOnTouchEventWorkingArray[1])

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> touchDown(event)
            MotionEvent.ACTION_MOVE -> touchMove(event)
            MotionEvent.ACTION_UP -> touchUp()
            MotionEvent.ACTION_POINTER_DOWN -> touchPointerDown(event)
            MotionEvent.ACTION_POINTER_UP -> touchPointerUp()
        }
        invalidate()
        // Consumes every event while zoom is enabled, so the rest of the gesture keeps arriving
        // here.
        return true
    }

    /**
     * Returns to identity and scale 1 but leaves gesture state as it is, unlike restore.
     */
    fun resetZoom() {
        matrix.reset()
        matrix.setValues(floatArrayOf(1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f))
        matrix.invert(matrixInverse)
        scaleFactor = 1f
        invalidate()
    }

    /**
     * Resets all zoom and gesture state
     */
    fun restore() {
        topLeftCorner = floatArrayOf(0f, 0f)
        // Matches the new identity matrix, so a zoom step before the next redraw divides correctly.
        scaleFactor = 1f
        mode = ZoomMode.NONE
        matrix = Matrix().apply { setValues(floatArrayOf(1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f)) }
        matrixInverse = Matrix().apply { invert(matrix) }
        savedMatrix = Matrix()
        start = PointF()
        mid = PointF() // used for zoom gesture
        oldDist = 1f // distance between touch pointers
        lastEvent = null
        lastDownTime = 0L
        downTime = 0L

        mDispatchTouchEventWorkingArray = FloatArray(2)
        mOnTouchEventWorkingArray = FloatArray(2)
        invalidate()
    }

    /**
     * doubleTap is forced on only for this call because zoomIfNeeded returns early without it, and
     * mid is set to the view centre as the scale anchor.
     */
    fun zoomInScreenSharing() {
        if(!isZoomEnabled)
            return
        doubleTap = true
        mid = PointF(width / 2f, height / 2f)
        val zoomIn = true
        val loopZooming = false
        zoomIfNeeded(zoomIn, loopZooming)
        fixScreenSharingFrame()
        doubleTap = false
    }

    fun zoomInScreenSharingWithLoop() {
        if(!isZoomEnabled)
            return
        doubleTap = true
        mid = PointF(width / 2f, height / 2f)
        val zoomIn = true
        val loopZooming = true
        zoomIfNeeded(zoomIn, loopZooming)
        fixScreenSharingFrame()
        doubleTap = false
    }

    /**
     * Steps backward through getPreviousScaleFactorIfPossible, the non-loop zoom-out case.
     */
    fun zoomOutScreenSharing() {
        if(!isZoomEnabled)
            return
        doubleTap = true
        mid = PointF(width / 2f, height / 2f)
        val zoomIn = false
        val loopZooming = false
        zoomIfNeeded(zoomIn, loopZooming)
        fixScreenSharingFrame()
        doubleTap = false
    }

    /**
     * MAX_ZOOM and MIN_ZOOM bound gesture scaling in touchMove only; zoom steps take whatever
     * value the configuration returns.
     */
    companion object {
        // WHEN ZOOMING THIS MAX IS FOR ONE POINTER, WHEN PINCHING FOR SPACE
        private const val MAX_ZOOM = 5f
        private const val MIN_ZOOM = 1f
        /**
         * Double-tap window, and also the wait before a tap becomes a click.
         */
        private const val DOUBLE_TAP_DELAY_IN_MILLIS = 250L
    }
}
