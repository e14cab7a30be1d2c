package com.zennotor.vcc.shared.media.screen

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.zennotor.libraries.photoview.PhotoViewAttacher
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationUiHandler
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider

/**
 * Shows the consultant's shared screen. Frames are drawn by ScreenRenderer; each frame may cover
 * only part of the reference screen, placed at an offset and scale (setFrameOffset). Zoom and pan
 * come from the attached PhotoViewAttacher while the tool mode is None; in a drawing mode touches
 * go to the annotation layer instead, so zooming is off.
 */
open class ScreenSharingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    val imageAttacher: PhotoViewAttacher = PhotoViewAttacher(this)

    var frameOffsetX: Int = 0
        private set
    var frameOffsetY: Int = 0
        private set
    var frameScale: Float = 1f
        private set

    var currentToolMode: ToolMode = ToolMode.None
        private set

    var annotationUiHandler: AnnotationUiHandler? = null
        private set
    var strokeBrushConfigurationProvider: StrokeBrushConfigurationProvider? = null
        private set
    var annotationsConfiguration: AnnotationsConfiguration? = null
        private set
    var annotationSelfIdProvider: AnnotationSelfIdProvider? = null
        private set
    var annotationPresenterProvider: IAnnotationPresenterProvider? = null
        private set
    var arrowSvgTextProvider: String? = null
        private set
    var presentationArrowTranslator: PresentationArrowTranslator? = null
        private set

    /** Gives the annotation layer its helpers; called on each attach of the presentation view. */
    fun initialize(annotationUiHandler: AnnotationUiHandler,
                   strokeBrushConfigurationProvider: StrokeBrushConfigurationProvider,
                   annotationsConfiguration: AnnotationsConfiguration,
                   annotationSelfIdProvider: AnnotationSelfIdProvider,
                   annotationPresenterProvider: IAnnotationPresenterProvider,
                   arrowSvgTextProvider: String?,
                   presentationArrowTranslator: PresentationArrowTranslator) {
        this.annotationUiHandler = annotationUiHandler
        this.strokeBrushConfigurationProvider = strokeBrushConfigurationProvider
        this.annotationsConfiguration = annotationsConfiguration
        this.annotationSelfIdProvider = annotationSelfIdProvider
        this.annotationPresenterProvider = annotationPresenterProvider
        this.arrowSvgTextProvider = arrowSvgTextProvider
        this.presentationArrowTranslator = presentationArrowTranslator
    }

    /** Where the current frame sits within the reference screen (in reference pixels) and its scale. */
    fun setFrameOffset(offsetX: Int, offsetY: Int, scale: Float) {
        frameOffsetX = offsetX
        frameOffsetY = offsetY
        frameScale = if (scale > 0f) scale else 1f
    }

    /** Maps a point of this view to reference-screen coordinates of the shared content. */
    fun viewToReference(x: Float, y: Float): FloatArray {
        val inverse = Matrix()
        imageAttacher.displayMatrix.invert(inverse)
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        point[0] = point[0] / frameScale + frameOffsetX
        point[1] = point[1] / frameScale + frameOffsetY
        return point
    }

    open fun setToolMode(mode: ToolMode) {
        currentToolMode = mode
        imageAttacher.setZoomable(mode == ToolMode.None)
    }

    fun setWidth(widthPx: Int) {
        layoutParams = layoutParams?.also { it.width = widthPx }
    }

    fun setHeight(heightPx: Int) {
        layoutParams = layoutParams?.also { it.height = heightPx }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (currentToolMode == ToolMode.None) return super.onTouchEvent(event)
        // Drawing modes consume the touch; the annotation layer reads it from here.
        if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
