/*
 * Wraps an inflated ProgressBar in a ConstraintLayout and exposes typed properties for its range,
 * progress, drawable and height. XML attributes are read once in init, kept in nullable backing
 * fields and then applied to the inner bar; later setters update both the field and the bar. Each
 * gradient method picks a vertical scale from a ProgressType and swaps in a progress drawable,
 * while setCustomGradient tints a layered drawable with caller colours. Getters unwrap their
 * fields with !!, so reading a field that is still null throws NullPointerException.
 */
package com.renvetro.mobile.framework.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import kotlin.math.roundToInt

class CuProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle) {

    /**
     * The start and initial values are only stored; nothing here pushes them to the inner bar.
     */
    private var startProgressField: Int? = null
    var startProgressStatus: Int
        get() = startProgressField!!
        set(value) {
            startProgressField = value
        }

    private var minProgressField: Int? = null
    var minProgress: Int
        get() = minProgressField!!
        set(value) {
            minProgressField = value
            // The value becomes the bar's current progress, not a lower bound, so minProgress = 5
            // moves the bar to 5.
            progressBar.progress = minProgressField!!
        }
    private var maxProgressField: Int? = null
    /**
     * ProgressBar clamps progress to its current max, so with a max of 100 a progress of 150 shows
     * as 100; set this before larger progress values.
     */
    var maximumProgress: Int
        get() = maxProgressField!!
        set(value) {
            maxProgressField = value
            progressBar.max = maxProgressField!!
        }
    private var initialProgressField: Int? = null
    var initialProgressValue: Int
        get() = initialProgressField!!
        set(value) {
            initialProgressField = value
        }

    private var progressDrawableField: Drawable? = null
    /**
     * Reading this throws if no progress_drawable attribute was given and nothing has installed a
     * drawable since, because typedArray.getDrawable can return null.
     */
    var progressDrawable: Drawable
        get() = progressDrawableField!!
        set(value) {
            progressDrawableField = value
            progressBar.progressDrawable = progressDrawableField
        }

    private var progressAccessibilityText: String? = null

    /**
     * Holds the unrounded value last passed to setStartProgressing, which getProgressBarProgress
     * returns.
     */
    private var statusField: Float? = null

    fun setStartProgressing(status: Float) {
        statusField = status
        // NaN maps to 0, and other values round half up, so 42.5f shows as 43 while statusField
        // keeps 42.5f.
        if (!status.isNaN()) {
            progressBar.progress = status.roundToInt()
        } else {
            progressBar.progress = 0
        }
    }

    fun setProgressScaleY(height: Float) {
        // This stores a scale factor, whereas init stores a pixel dimension, so progressHeight
        // reports whichever was written last.
        heightField = height
        progressBar.scaleY = height
    }

    fun getProgressBarProgress(): Float {
        return statusField!!
    }
    private var heightField: Float? = null
    val progressHeight: Float
        get() = heightField!!

    private lateinit var progressBar: ProgressBar

    fun setCustomGradient(
        progressType: ProgressType,
        startProgColor: String,
        endProgColor: String
    ) {
        // mutate() gives this instance its own drawable state, so the tint and colour below do not
        // change other drawables loaded from the same resource.
        val layerDrawable =
            ContextCompat.getDrawable(
                context,
                AppResources.drawable.segment_chart_custom_progress
            )?.mutate() as LayerDrawable
        var endProgressDrawable: GradientDrawable
        var startProgressDrawable: ClipDrawable

        // SMALL, MEDIUM and LARGE scale the bar vertically to 0.4, 0.8 and 1.0 of its laid-out
        // height; the other gradient methods use the same mapping.
        when (progressType) {
            is ProgressType.SMALL -> {
                setProgressScaleY(0.4f)
            }
            is ProgressType.MEDIUM -> {
                setProgressScaleY(0.8f)
            }
            is ProgressType.LARGE -> {
                setProgressScaleY(1.0f)
            }
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot read; the
        // finally block still installs the layer drawable, with any tint applied before the
        // failure, and then the exception propagates.
        try {
            startProgressDrawable =
                layerDrawable.findDrawableByLayerId(AppResources.ViewIds.progressStartColor) as ClipDrawable
            endProgressDrawable =
                layerDrawable.findDrawableByLayerId(AppResources.ViewIds.progressEndColor) as GradientDrawable
            // Only the clipped start layer gets a tint list; the end layer gets a solid colour
            // through setColor.
            startProgressDrawable.setTintList(
                ColorStateList.valueOf(
                    Color.parseColor(
                        startProgColor
                    )
                )
            )
            endProgressDrawable.setColor(Color.parseColor(endProgColor))
        } finally {
            progressDrawableField = layerDrawable
            progressBar.progressDrawable = progressDrawableField
        }
    }

    fun setSecondaryGradient(progressType: ProgressType) {
        when (progressType) {
            is ProgressType.SMALL -> {
                setProgressScaleY(0.4f)
            }
            is ProgressType.MEDIUM -> {
                setProgressScaleY(0.8f)
            }
            is ProgressType.LARGE -> {
                setProgressScaleY(1.0f)
            }
        }
        // Assigning through the property updates both the backing field and the inner bar.
        progressDrawable =
            resources.getDrawable(AppResources.drawable.secondary_gradient_progress)
    }

    fun setDefaultGradient(progressType: ProgressType) {
        when (progressType) {
            is ProgressType.SMALL -> {
                setProgressScaleY(0.4f)
            }
            is ProgressType.MEDIUM -> {
                setProgressScaleY(0.8f)
            }
            is ProgressType.LARGE -> {
                setProgressScaleY(1.0f)
            }
        }
        progressDrawable =
            resources.getDrawable(AppResources.drawable.default_gradient_progress)
    }

    fun setHighlightGradient(progressType: ProgressType) {
        when (progressType) {
            is ProgressType.SMALL -> {
                setProgressScaleY(0.4f)
            }
            is ProgressType.MEDIUM -> {
                setProgressScaleY(0.8f)
            }
            is ProgressType.LARGE -> {
                setProgressScaleY(1.0f)
            }
        }
        progressDrawable =
            resources.getDrawable(AppResources.drawable.highlight_gradient_progress)
    }

    fun setNegativeGradient(progressType: ProgressType) {
        when (progressType) {
            is ProgressType.SMALL -> {
                setProgressScaleY(0.4f)
            }
            is ProgressType.MEDIUM -> {
                setProgressScaleY(0.8f)
            }
            is ProgressType.LARGE -> {
                setProgressScaleY(1.0f)
            }
        }
        progressDrawable =
            resources.getDrawable(AppResources.drawable.negative_gradient_progress)
    }

    fun setShimmerGradient(progressType: ProgressType) {
        when (progressType) {
            is ProgressType.SMALL -> {
                setProgressScaleY(0.4f)
            }
            is ProgressType.MEDIUM -> {
                setProgressScaleY(0.8f)
            }
            is ProgressType.LARGE -> {
                setProgressScaleY(1.0f)
            }
        }
        progressDrawable =
            resources.getDrawable(AppResources.drawable.shimmer_gradient_progress)
    }

    //for implementing segment chart
    fun setSegmentChartColor(progressType: ProgressType) {
        when (progressType) {
            is ProgressType.SMALL -> {
                setProgressScaleY(0.4f)
            }
            is ProgressType.MEDIUM -> {
                setProgressScaleY(0.8f)
            }
            is ProgressType.LARGE -> {
                setProgressScaleY(1.0f)
            }
        }
        progressDrawable =
            resources.getDrawable(AppResources.drawable.segment_chart_progress)
    }

    private fun initView(context: Context) {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // Inflating with attachToRoot true makes this layout the parent, so findViewById can then
        // find the inner bar.
        inflater.inflate(AppResources.layout.custom_cu_progressbar, this, true)
        progressBar = findViewById(AppResources.ViewIds.progress_bar)
    }

    /**
     * The text is always stored for getLabelRoleText, but it becomes the bar's accessibility
     * description only when it is non-empty.
     */
    fun setAccessibilityText(labelRoleText: String) {

        progressAccessibilityText = labelRoleText
        setAccessibilityDesc(labelRoleText)
    }

    fun getLabelRoleText(): String {
        // Before any setAccessibilityText call the field is null, and toString() then returns the
        // string "null".
        return progressAccessibilityText.toString()
    }

    private fun setAccessibilityDesc(labelRoleText: String) {
        if (!TextUtils.isEmpty(labelRoleText)) {
            AccessibilityManager.addAccessInfoContentDesc(
                progressBar, labelRoleText
            )
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order; if this block moved
     * above the fields, their = null initializers would erase the attribute values.
     */
    init {
        // Inflation comes first because the attribute handling below writes to progressBar.
        initView(context)
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, AppResources.styleable.CuProgressBar, 0, 0)
        try {
            heightField = typedArray.getDimension(
                AppResources.styleable.CuProgressBar_progress_maxHeight,
                0F
            )
            initialProgressField = typedArray.getInteger(
                AppResources.styleable.CuProgressBar_progress_initialProgress,
                0
            )
            // These attribute values are stored in fields and then pushed to the inner ProgressBar
            // at the end of this block.
            statusField =
                typedArray.getFloat(AppResources.styleable.CuProgressBar_progress_setProgress, 0F)
            // All numeric defaults are 0, so after init these fields are non-null and only
            // progressDrawableField can still be null.
            maxProgressField =
                typedArray.getInteger(
                    AppResources.styleable.CuProgressBar_progress_maxProgress,
                    0
                )
            minProgressField =
                typedArray.getInteger(
                    AppResources.styleable.CuProgressBar_progress_minProgress,
                    0
                )

            progressDrawableField =
                typedArray.getDrawable(AppResources.styleable.CuProgressBar_progress_drawable)

            startProgressField =
                typedArray.getInteger(
                    AppResources.styleable.CuProgressBar_progress_startProgress,
                    0
                )

            // max is applied only when the attribute is present; otherwise the bar keeps its own
            // max while maximumProgress reads 0.
            if (typedArray.hasValue(AppResources.styleable.CuProgressBar_progress_maxProgress)) {
                progressBar.max = maxProgressField!!
            }
            progressDrawableField?.let { progressBar.progressDrawable = it }
            // Progress is set after max so that it is not clamped to a smaller earlier max.
            setStartProgressing(statusField!!)
        } finally {
            // The TypedArray must not be read after recycle; finally makes it run even if an
            // attribute read throws.
            typedArray.recycle()
        }
    }
}
