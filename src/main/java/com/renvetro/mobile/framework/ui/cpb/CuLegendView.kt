/*
 * A legend row for donut-style charts, built on ConstraintLayout, that shows a tinted image next
 * to a text label. The init block inflates the layout and looks up the child views first, and only
 * then applies the optional XML attributes for text and text size. Callers then use setLegend,
 * which applies its steps in a fixed order: accessibility description, typeface with theme text
 * colour, size-specific dimensions, label text and image tint. The private setters record the
 * current text and size in fields as they apply them.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.cubottomsheetdrawer.ContextUtils
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.views.cuDonut.DonutColor

class CuLegendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var leftImage: ImageView
    private lateinit var labelText: TextView
    /**
     * Holds the label text from whichever source set it last, the XML attribute or setLegend.
     */
    private var legendTextData: String? = null
    private lateinit var leftImageLL : ConstraintLayout
    private lateinit var mainLayout : ConstraintLayout
    /**
     * Text size in sp. A value of 0 read from XML means the attribute was not given.
     */
    private var legendTextSize: Float? = null



    init {
        // layout.
        initView(context)

        var typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CuLegendView, 0, 0
        )
        try {
            legendTextData = typedArray.getString(R.styleable.CuLegendView_legendText)
            legendTextSize = typedArray.getFloat(R.styleable.CuLegendView_legendTextSize, 0F)
            legendTextData?.let { setLegendText(it) }
            legendTextSize?.takeIf { it > 0F }?.let { setLegendTextSize(it) }
        } finally {
            // The finally block makes sure the TypedArray is recycled even if reading an attribute
            // throws.
            typedArray.recycle()
        }
    }


    private fun initView(context: Context) {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing attachToRoot true adds the inflated children directly to this view, so the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.cu_legend_view, this@CuLegendView, true)
        mainLayout = findViewById(R.id.mainLL)
        labelText = findViewById(R.id.labelText)
        leftImageLL = findViewById(R.id.leftImageLL)
        leftImage = findViewById(R.id.leftImage)
    }

    /**
     * The LMEDIUM size sets the label height to 20dp and the text to 13sp. LLARGE sets 24dp and
     * 16sp and makes the circle container 12dp square. LSMALL keeps the dimensions from the
     * inflated layout.
     */
    fun setLegend(
        legendTextData: String,
        legendColor: DonutColor,
        bold: Boolean,
        size: LegendSize,
        legendContentDesc: String? = null,
        role: String? = null
    ) {
        checkAccessibility(legendTextData, legendContentDesc,  role)
        makeTextBold(bold)
        when (size) {
            LegendSize.LSMALL -> {
            }
            LegendSize.LMEDIUM -> {
                val params: ViewGroup.LayoutParams = labelText.layoutParams
                params.height = DisplayUtils.dpToPx(context, 20F)
                // The params are assigned back so that the changed height takes effect on the next
                // layout pass.
                labelText.layoutParams = params
                setLegendTextSize(13F)
            }
            LegendSize.LLARGE -> {
                var params: ViewGroup.LayoutParams = labelText.layoutParams
                params.height = DisplayUtils.dpToPx(context, 24F)
                labelText.layoutParams = params
                setLegendTextSize(16F)

                //size of legend circle
                params = leftImageLL.layoutParams
                params.width = DisplayUtils.dpToPx(context, 12F)
                params.height = DisplayUtils.dpToPx(context, 12F)
                leftImageLL.layoutParams = params
            }
        }
        setLegendText(legendTextData)
        setLegendColor(legendColor)
    }

    /**
     * The content description is always the plain legend text here, and the role is attached
     * through AccessibilityManager rather than added to the string. A five-argument call with a
     * non-null role resolves to this overload, because it needs no default parameters.
     */
    fun setLegend(
        legendTextData: String,
        legendColor: DonutColor,
        bold: Boolean,
        size: LegendSize,
        role: String
    ) {
        checkAccessibility(legendTextData, role)
        makeTextBold(bold)
        when (size) {
            LegendSize.LSMALL -> {
            }
            LegendSize.LMEDIUM -> {
                val params: ViewGroup.LayoutParams = labelText.layoutParams
                params.height = DisplayUtils.dpToPx(context, 20F)
                labelText.layoutParams = params
                setLegendTextSize(13F)
            }
            LegendSize.LLARGE -> {
                var params: ViewGroup.LayoutParams = labelText.layoutParams
                params.height = DisplayUtils.dpToPx(context, 24F)
                labelText.layoutParams = params
                setLegendTextSize(16F)

                //size of legend circle
                params = leftImageLL.layoutParams
                params.width = DisplayUtils.dpToPx(context, 12F)
                params.height = DisplayUtils.dpToPx(context, 12F)
                leftImageLL.layoutParams = params
            }
        }
        setLegendText(legendTextData)
        setLegendColor(legendColor)
    }

    private fun setLegendText(legendText: String){
        legendTextData = legendText
        labelText.text = legendTextData
    }

    //sets the legend text as content description and adds the role description
    private fun checkAccessibility(legendTextData: String, role: String) {
        mainLayout.requestFocus()
        mainLayout.contentDescription = legendTextData
        AccessibilityManager.addAccessInfoRoleDesc(mainLayout, role)
    }

    //checks the role and content description of legend
    private fun checkAccessibility(legend: String, contentDesc: String? = null, role: String? = null) {

        mainLayout.requestFocus()

        if(!contentDesc.isNullOrEmpty() && !role.isNullOrEmpty()){

            mainLayout.contentDescription = contentDesc + " , " + role

        } else if(!contentDesc.isNullOrEmpty() && role.isNullOrEmpty()) {

            mainLayout.contentDescription = contentDesc

        }else if(contentDesc.isNullOrEmpty() && !role.isNullOrEmpty()){

            mainLayout.contentDescription = legend+ " , " + role
        }


    }

    /**
     * The bold flag sets the font and also picks the headline or subline colour shade in
     * setThemeColor.
     */
    private fun makeTextBold(isBold: Boolean){
        if (isBold) {
            val typeFace =
                resources.getFont(R.font.citiinterstatebold)
            labelText.setTypeface(typeFace);
            setThemeColor(true)
        } else {
            val typeFace =
                resources.getFont(R.font.citiinterstatelight)
            labelText.setTypeface(typeFace);
            setThemeColor(false)
        }
    }

    //theme color
    private fun setThemeColor(bold: Boolean) {
        // ThemeManager takes an Activity, so the context that ContextUtils resolves is cast to
        // one.
        val activity =  ContextUtils.getActivityContext(context) as Activity
        val currTheme = ThemeManager.getCurrentTheme(activity)

        // Theme names are matched as exact strings. A theme not listed leaves the text colour
        // unchanged.
        when(currTheme){
            "THEME_CITI_BLUE_NO_ACTTIONBAR", "THEME_CITI_GOLD_NO_ACTTIONBAR", "THEME_CITI_GOLD",
            "THEME_CITI_PRIORITY", "THEME_CITI_PRIORITY_NO_ACTTIONBAR",
            "THEME_CITI_PRIVATEBANK", "THEME_CITI_BLUE",
            "THEME_CITI_PRIVATEBANK_NO_ACTTIONBAR" -> {
                if (bold)
                    changeColor(R.color.citiChevronHeadline)
                else
                    changeColor(R.color.citiChevronSubline)
            }
            "THEME_CITI_CPC", "THEME_CITI_CPC_NO_ACTTIONBAR" -> {
                if (bold)
                    changeColor(R.color.citi_cpc_U7)
                else
                    changeColor(R.color.citi_cpc_U6)
            }
            "THEME_CITI_PLUS", "THEME_CITI_PLUS_NO_ACTTIONBAR" -> {
                if (bold)
                    changeColor(R.color.citi_plus_U7)
                else
                    changeColor(R.color.citi_plus_U6)
            }
        }
    }

    private fun changeColor(color: Int){
        labelText.setTextColor(resources.getColor(color))
    }

    private fun setLegendTextSize(textSize: Float) {
        legendTextSize = textSize
        // COMPLEX_UNIT_SP makes the size scale with the user's font-size setting.
        labelText.setTextSize(COMPLEX_UNIT_SP, textSize)
    }

    private fun setLegendColor(legendColor: DonutColor) {
        // legendColor.color is used as a colour resource id, and the resulting tint recolours the
        // image.
        leftImage.setImageTintList(resources.getColorStateList(legendColor.color))
    }
}
