/*
 * A compound slider view that inflates a layout holding a SeekBar with two prefix labels, a
 * minimum label and a maximum label, and keeps the labels and the SeekBar range in step. Each
 * constructor runs the same three steps in order: readAttr copies styled attributes into fields,
 * init inflates the layout and binds the child views, and setvalues pushes those fields, or the
 * built-in defaults, onto the views. The order matters because setvalues writes to the lateinit
 * views that init assigns. After construction, the public setters change label text, range,
 * progress, thumb and accessibility text.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.R.drawable
import com.renvetro.mobile.framework.ui.R.id
import com.renvetro.mobile.framework.ui.R.layout
import com.renvetro.mobile.framework.ui.R.styleable
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager

class CUSlider : LinearLayout {
    /*   Important
        CUSlider progress drawable style can be override relative to the progress bar
    */

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The super call gets no style, but readAttr still resolves attributes against
        // citiSliderSmall as the default style.
        readAttr(context, attrs, R.attr.citiSliderSmall)
        init(context, attrs)
        setvalues()

    }

    private var DEFAULT_THUB = drawable.cuslider_thumb_icon
    private var DEFAULT_PROGRESS_DRAWABLE = drawable.cuslider_bg
    private var DEFAULT_PRETEXT = "$"
    private var DEFAULT_MIN = "0"
    private var DEFAULT_MAX = "100"
    private var DEFAULT_PROGRESS = 0
    /**
     * This is 16 scaled by the system density, truncated to whole pixels; a density of 2.75 gives
     * 44.0.
     */
    private var DEFAULT_TEXTSIZE = (16 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
    /**
     * Kept after readAttr so the maxText and minText getters can read the XML values again later.
     */
    lateinit var attributes: TypedArray
    var sliderRoleText: String? = null
        private set
    private var mpreTex: String? = null
    private var mminText: String? = null
    private var mmaxText: String? = null
    lateinit private var seekbar: SeekBar
    lateinit private var textPre1: TextView
    lateinit private var textPre2: TextView
    lateinit private var textmin: TextView
    lateinit private var textmax: TextView

    constructor(context: Context) : super(context) {
        readAttr(context, null, R.attr.citiSliderSmall)
        init(context, null)
        setvalues()
    }

    fun setButtonRoleText(sliderRoleText: String) {
        this.sliderRoleText = sliderRoleText
        setSliderRoledesc(sliderRoleText)
    }

    /**
     * A null or empty text leaves the seekbar's current content description unchanged.
     */
    fun setSliderRoledesc(sliderRoleText: String?) {
        if (!TextUtils.isEmpty(sliderRoleText)) {
            AccessibilityManager.addAccessInfoContentDesc(seekbar, sliderRoleText)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr) {
        // Here defStyleAttr is handed to readAttr, which uses it in both style positions of
        // obtainStyledAttributes.
        readAttr(context, attrs, defStyleAttr)
        init(context, attrs)
        setvalues()
    }


    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes) {
        // Here defStyleRes, not defStyleAttr, is the value readAttr uses in both style positions.
        readAttr(context, attrs, defStyleRes)
        init(context, attrs)
        setvalues()

    }

    private fun init(context: Context, attributeSet: AttributeSet?) {
        val layoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(layout.cu_slider, this)
        textPre1 = (findViewById<View>(R.id.pretext) as TextView)
        textPre2 = (findViewById<View>(R.id.pretext2) as TextView)
        textmin = findViewById<View>(R.id.txtmin) as TextView
        textmax = findViewById<View>(R.id.txtmax) as TextView
        seekbar = findViewById<View>(R.id.seekbar) as SeekBar

        // Property initializers run before this constructor body, so sliderRoleText is still null
        // here. The generic role description is therefore applied whenever accessibility is on at
        // construction.
        if (AccessibilityManager.getAccessibilityEnabled()){
            if(TextUtils.isEmpty(sliderRoleText))
                AccessibilityManager.addAccessInfoRoleDesc(seekbar, "Slider/seekBar")
        }
    }

    private fun readAttr(context: Context, attributeSet: AttributeSet?, n: Int) {
        // The same n is passed as both the default style attribute and the default style resource.
        attributes = context.getTheme()
            .obtainStyledAttributes(attributeSet, styleable.CUSlider, n, n)

        mpreTex = attributes?.getString(styleable.CUSlider_preText)
        mminText = attributes?.getString(styleable.CUSlider_minText)
        mmaxText = attributes?.getString(styleable.CUSlider_maxText)

            // A missing progressText attribute keeps the current default of 0. The two drawable
            // ids fall back to the library drawables.
            DEFAULT_PROGRESS = attributes.getInt(styleable.CUSlider_progressText, DEFAULT_PROGRESS)
            DEFAULT_PROGRESS_DRAWABLE =
            attributes.getResourceId(styleable.CUSlider_imgProgress, drawable.cuslider_bg)


        DEFAULT_THUB =
            attributes.getResourceId(styleable.CUSlider_imgThumb, drawable.cuslider_thumb_icon)

    }

    /**
     * The argument is a color resource id, not a color value, and the one color tints every state.
     */
    private fun setSeekBarcolor(color: Int) {
        val colorStateList = ColorStateList.valueOf(resources.getColor(color))
        seekbar.progressTintList = colorStateList
    }

    private fun setSeekprogressdrawable(d: Int) {
        seekbar.progressDrawable = resources.getDrawable(d)
    }

    private fun setvalues() {
        if(mpreTex!=null) {
            textPre1.text = mpreTex
            textPre2.text = mpreTex
        }
        else
        {
            textPre1.text =
                DEFAULT_PRETEXT
            textPre2.text =
                DEFAULT_PRETEXT
        }


        // The min and max texts must parse as integers. A value like "10" sets min to 10, while a
        // non-numeric attribute throws NumberFormatException during construction.
        if(mminText!=null) {
        textmin.text =mminText
            seekbar.min = Integer.parseInt(mminText!!)
        }
        else
        {
            textmin.text =
                DEFAULT_MIN
            seekbar.min = Integer.parseInt(DEFAULT_MIN)
        }


        if(mmaxText!=null) {
        textmax.text = mmaxText
            seekbar.max = Integer.parseInt(mmaxText!!)
        }
        else
        {
            textmax.text = DEFAULT_MAX
            seekbar.max = Integer.parseInt(DEFAULT_MAX)
        }

        seekbar.progressDrawable = context.getDrawable(DEFAULT_PROGRESS_DRAWABLE)
        seekbar.thumb = context.getDrawable(DEFAULT_THUB)
        // Progress is applied after min and max so the SeekBar clamps it into the final range; a
        // progress of 150 with max 100 ends up as 100.
        seekbar.progress = DEFAULT_PROGRESS
        // A zero thumb offset and zero padding let the thumb sit flush with the ends of the track.
        seekbar.thumbOffset = 0
        seekbar.setPadding(0, 0, 0, 0)


    }


    /**
     * This reads the XML attribute, not the label, so it keeps returning the inflated value after
     * setMaxSeekbarValue.
     */
    val maxText: String?
        get() = attributes?.getString(styleable.CUSlider_maxText)


     /**
      * The value must be an integer string; the label and the range are updated together.
      */
     fun setMaxSeekbarValue(value: String) {
        textmax.text = value
        seekbar.max = Integer.parseInt(value)

    }

    val minText: String?
        get() = attributes?.getString(styleable.CUSlider_minText)

    fun setMinSeekbarValue(value: String) {
        textmin.text = value
        seekbar.min = Integer.parseInt(value)

    }


    val progressValue: String
        get() {
            return seekbar.progress.toString()
        }

      fun setOnSeekBarChangeListener(seekBarChangeListener: SeekBar.OnSeekBarChangeListener?) {
          seekbar.setOnSeekBarChangeListener(seekBarChangeListener)

    }

    fun setProgress(value: Int) {
        seekbar.progress = value
    }


    fun setPreText(text: String) {
        textPre1.text = text
        textPre2.text = text

    }


    /**
     * Offset and padding are zeroed again, as in setvalues, because AbsSeekBar recalculates the
     * thumb offset when a thumb is set.
     */
    fun setThumbDrawable(d: Int) {
        seekbar.thumb = context.getDrawable(d)
        seekbar.thumbOffset = 0
        seekbar.setPadding(0, 0, 0, 0)
    }



    fun  setSliderProgressAnnouncement( announcement:String){
        // The infix and evaluates both sides. The announcement is made only when the text is
        // non-empty and accessibility is enabled.
        if (announcement.isNotEmpty() and AccessibilityManager.getAccessibilityEnabled())
        this.seekbar.announceForAccessibility(announcement);

    }


}
