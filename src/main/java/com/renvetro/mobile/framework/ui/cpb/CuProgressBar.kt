/*
 * Wraps an inflated ProgressBar in a ConstraintLayout and controls its max, progress, drawable and
 * vertical scale. XML attributes are read once during construction into nullable backing fields.
 * After that, each setter writes both the field and the inner bar, so a getter reports the last
 * value passed in. The gradient methods share one pattern: pick a vertical scale from the size
 * type, then swap in a drawable resource. initView must run before anything touches progressBar.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvetro.mobile.framework.ui.R

class CuProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context,attrs,defStyle) {
    /**
     * Assigned only in initView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressBar: ProgressBar
    /**
     * Holds the attribute dimension in pixels until setProgressScaleY or a gradient method
     * replaces it with a unitless scale factor such as 0.4.
     */
    private var progressHeight: Float? = null
    private var initialProgressValue:Int? = null
    private var progressBarProgress:Int? = null
    var maximumProgress:Int? = null
    var minProgress:Int? = null
    /**
     * Stays null when the drawable attribute is absent and no drawable has been set.
     */
    private var progressDrawable: Drawable? = null
    private var startProgressStatus:Int? = null

    init {
        // Must come first, because the attribute block below writes to progressBar, which only
        // initView assigns.
        initView(context)
        // Attribute values are stored here and then pushed to the inner bar's max, progress and
        // drawable.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CuProgressBar, 0, 0)
        try {
            // Every integer and dimension read passes a default of 0, so these fields are non-null
            // after init and their getters' !! cannot fail; only the drawable read can return
            // null.
            progressHeight = typedArray.getDimension(R.styleable.CuProgressBar_progress_maxHeight, 0F)
            initialProgressValue = typedArray.getInteger(R.styleable.CuProgressBar_progress_initialProgress,0)
            progressBarProgress = typedArray.getInteger(R.styleable.CuProgressBar_progress_setProgress,0)
            maximumProgress=typedArray.getInteger(R.styleable.CuProgressBar_progress_maxProgress,0)
            minProgress=typedArray.getInteger(R.styleable.CuProgressBar_progress_minProgress,0)
            progressDrawable=typedArray.getDrawable(R.styleable.CuProgressBar_progress_drawable)
            startProgressStatus=typedArray.getInteger(R.styleable.CuProgressBar_progress_startProgress,0)
            // The max is applied before the progress because ProgressBar clamps progress to its
            // current max: with a max attribute of 200 and progress 150, setting progress first
            // under a max of 100 would leave 100.
            if (typedArray.hasValue(R.styleable.CuProgressBar_progress_maxProgress)) progressBar.max = maximumProgress!!
            progressDrawable?.let { progressBar.progressDrawable = it }
            setStartProgressing(progressBarProgress!!)
        } finally {
            // Runs in finally so the TypedArray is released even if one of the reads throws.
            typedArray.recycle()
        }
    }

    private fun initView(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true for attachToRoot adds the inflated views as children of this layout, which
        // lets findViewById on the next line locate progress_bar.
        inflater.inflate(R.layout.custom_cu_progressbar, this, true)
        progressBar = findViewById(R.id.progress_bar)
    }

    fun getInitialProgressValue(): Int = initialProgressValue!!

    fun setInitialProgressValue(initial: Int) {
        initialProgressValue = initial
    }

    fun getMaximumProgress(): Int = maximumProgress!!

    fun setMaximumProgress(maxProgress: Int) {
        maximumProgress = maxProgress
        progressBar.max = maxProgress
    }

    fun getMinProgress(): Int = minProgress!!

    fun setMinProgress(minProgress: Int) {
        this.minProgress = minProgress
        progressBar.progress = minProgress
    }

    fun getProgressBarProgress(): Int = progressBarProgress!!

    /**
     * Throws NullPointerException when neither the drawable attribute nor setProgressDrawable
     * supplied a drawable.
     */
    fun getProgressDrawable(): Drawable = progressDrawable!!

    fun setProgressDrawable(drawable: Drawable) {
        progressDrawable = drawable
        progressBar.progressDrawable = progressDrawable
    }

    fun getProgressHeight(): Float = progressHeight!!

    fun getStartProgressStatus(): Int = startProgressStatus!!

    fun setStartProgressStatus(startProgress: Int) {
        startProgressStatus = startProgress
    }

    /**
     * SMALL, MEDIUM and LARGE map to scale factors 0.4, 0.8 and 1.2 of the drawn height, the same
     * mapping the other gradient methods use; the scale is applied first, then the drawable, and
     * both calls update the stored fields.
     */
    fun setDefaultGradient(progressType: ProgressType) {
        when(progressType) {
            ProgressType.SMALL -> {
               setProgressScaleY(0.4f)
               }
                ProgressType.MEDIUM -> {
                    setProgressScaleY(0.8f)
                    }
                ProgressType.LARGE -> {
                    setProgressScaleY(1.2f)
                    }
        }

        val drawable = resources.getDrawable(R.drawable.default_gradient_progress)
        setProgressDrawable(drawable)

    }



    fun setHighlightGradient(progressType: ProgressType) {
        when(progressType) {
            ProgressType.SMALL -> {
               setProgressScaleY(0.4f)
                }
                ProgressType.MEDIUM -> {
                    setProgressScaleY(0.8f)
                    }
                ProgressType.LARGE -> {
                    setProgressScaleY(1.2f)
                   }
        }

        val drawable = resources.getDrawable(R.drawable.highlight_gradient_progress)
        setProgressDrawable(drawable)
    }

    fun setNegativeGradient(progressType: ProgressType) {
        when(progressType) {
            ProgressType.SMALL -> {
                setProgressScaleY(0.4f)
                }
                ProgressType.MEDIUM -> {
                    setProgressScaleY(0.8f)
                    }
                ProgressType.LARGE -> {
                    setProgressScaleY(1.2f)
                    }
        }

        val drawable = resources.getDrawable(R.drawable.negative_gradient_progress)
        setProgressDrawable(drawable)
    }

    /**
     * Sets View.scaleY, which changes only how tall the bar is drawn around its pivot; the
     * measured layout size is unchanged.
     */
    fun setProgressScaleY(height: Float) {
        this.progressHeight = height
        progressBar.scaleY = height
    }

    fun setSecondaryGradient(progressType: ProgressType) {
        when(progressType) {
            ProgressType.SMALL -> {
               setProgressScaleY(0.4f)
               }
                ProgressType.MEDIUM -> {
                    setProgressScaleY(0.8f)
                    }
                ProgressType.LARGE -> {
                    setProgressScaleY(1.2f)
                   }
        }

        val drawable = resources.getDrawable(R.drawable.secondary_gradient_progress)
        setProgressDrawable(drawable)
    }

    fun setSegmentChartGradient(progressType: ProgressType) {
        when(progressType) {
            ProgressType.SMALL -> {
               setProgressScaleY(0.4f)
                }
                ProgressType.MEDIUM -> {
                    setProgressScaleY(0.8f)
                    }
                ProgressType.LARGE -> {
                    setProgressScaleY(1.2f)
                   }
        }

        val drawable = resources.getDrawable(R.drawable.segment_chart_progress)
        setProgressDrawable(drawable)
    }

    fun setShimmerGradient(progressType: ProgressType) {
        when(progressType) {
            ProgressType.SMALL -> {
               setProgressScaleY(0.4f)
                }
                ProgressType.MEDIUM -> {
                    setProgressScaleY(0.8f)
                    }
                ProgressType.LARGE -> {
                    setProgressScaleY(1.2f)
                    }
        }

        val drawable = resources.getDrawable(R.drawable.shimmer_gradient_progress)
        setProgressDrawable(drawable)
    }
    /**
     * The inner bar clamps to its own range while the field keeps the raw value: storing 150
     * against a max of 100 leaves the bar showing 100 while getProgressBarProgress returns 150.
     */
    fun setStartProgressing(status:Int){
        progressBarProgress=status
        progressBar.progress=status
    }

}
