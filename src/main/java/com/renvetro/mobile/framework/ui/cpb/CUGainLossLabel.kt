package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileLineContentValues

class CUGainLossLabel : LinearLayout {
    private lateinit var outerGainLossLayout: LinearLayout
    private lateinit var itemGainLossIcon: ImageView
    private lateinit var sublineText: TextView
    private lateinit var expandableLL: LinearLayout
    private lateinit var pipeLine: View
    private lateinit var pipeLineTwo: View
    private lateinit var innerOneGainLossLayout: LinearLayout
    private lateinit var itemGainLossIconLayout: RelativeLayout
    private lateinit var sublineTextTwo: TextView
    private lateinit var pipeLineThree: View
    private lateinit var innerTwoGainLossLayout: LinearLayout
    private lateinit var itemGainLossIconThirdLayout: RelativeLayout
    private lateinit var sublineTextThree: TextView
    private lateinit var itemGainLossIconFourLayout: RelativeLayout
    private lateinit var sublineTextFour: TextView
    private lateinit var view: View
    private lateinit var imageGainLoss: ImageView

    private lateinit var itemGainLossIconFirstLayout: RelativeLayout
    private lateinit var itemGainLossIconSecond: ImageView
    private lateinit var itemGainLossIconThird: ImageView
    private lateinit var itemGainLossIconFour: ImageView

    enum class GainLossLabelCategory { GAIN, LOSS }

    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * This keeps the last computed value between calls. It is only replaced when the combined text
     * is non-empty.
     */
    private var newLength = 24 // Initial length to start from

    // Estimates how many characters of the combined text fit into the available width
    internal fun getNewLength(gainLossTextOne: String, gainLossTextTwo: String): Int {
        val gainLossTextEntry= gainLossTextOne + gainLossTextTwo
        // Throws if this label has no parent. The parent's width is 0 until layout has run, so
        // call this only once the view has been measured, e.g. from a pre-draw callback.
        val outerWidth = (outerGainLossLayout.parent as View).width
        val maxTextWidth = outerWidth - sublineText.paddingLeft - sublineText.paddingRight
        val textOriginalWidth = sublineText.paint.measureText(gainLossTextEntry)

        // Calculate the new length from the difference to the max width
        val textNewWidth = textOriginalWidth

        if (gainLossTextEntry.isNotEmpty()) {
            val differenceWidth = textNewWidth - maxTextWidth
            // The measured width divided by the character count gives an average character width,
            // which turns the pixel overflow into a character count. Example: 30 characters
            // measuring 300px is 10px each; with a maxTextWidth of 200 the overflow is 100px, or
            // 10 characters.
            val differenceInChars = (differenceWidth / (textOriginalWidth / gainLossTextEntry.length)).toInt()

            // If more than 3 characters overflow, 3 more are dropped, so the example gives 30 - 10
            // - 3 = 17. If the text fits, differenceInChars is zero or negative, and the result is
            // the text length or longer.
            newLength = if (differenceInChars > 3) {
                gainLossTextEntry.length -  differenceInChars - 3
            } else {
                gainLossTextEntry.length -  differenceInChars
            }
        }
        // For empty combined text, this returns the previous value, which starts at 24.
        return newLength

    }



    private fun init(context: Context, attr: AttributeSet? = null) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as root attaches the layout to this label, so view refers to this
        // label itself.
        view = inflater.inflate(R.layout.cu_gain_loss_label, this)
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        outerGainLossLayout = view.findViewById(R.id.outerGainLossLayout)
        innerOneGainLossLayout = view.findViewById(R.id.innerOneGainLossLayout)
        innerTwoGainLossLayout = view.findViewById(R.id.innerTwoGainLossLayout)
        expandableLL = view.findViewById(R.id.expandableLL)
        imageGainLoss = findViewById(R.id.gainLossImage)
        itemGainLossIcon = view.findViewById(R.id.item_gain_loss_icon_first)
        sublineText = view.findViewById(R.id.subline_two_text)
        pipeLine = view.findViewById(R.id.pipeLine)
        pipeLineTwo = view.findViewById(R.id.pipeLineTwo)
        pipeLineThree = view.findViewById(R.id.pipeLineThree)
        itemGainLossIconLayout = view.findViewById(R.id.rl_label_gl_ccy_second)
        itemGainLossIconSecond = view.findViewById(R.id.item_gain_loss_icon_second)
        sublineTextTwo = view.findViewById(R.id.subline_three_text)
        itemGainLossIconThirdLayout = view.findViewById(R.id.rl_label_gl_ccy_third)
        itemGainLossIconThird = view.findViewById(R.id.item_gain_loss_icon_third)
        sublineTextThree = view.findViewById(R.id.subline_four_text)
        itemGainLossIconFourLayout = view.findViewById(R.id.rl_label_gl_ccy_five)
        itemGainLossIconFour = view.findViewById(R.id.item_gain_loss_icon_five)
        sublineTextFour = view.findViewById(R.id.subline_five_text)
        itemGainLossIconFirstLayout = view.findViewById(R.id.rl_label_gl_ccy_first)
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        // The first icon and its text are not exposed on their own. The container is marked
        // important for accessibility instead.
        itemGainLossIcon.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        sublineText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

    }

    /**
     * Clears every text and hides every pipe and icon, so no earlier binding stays visible.
     * imageGainLoss and itemGainLossIconFirstLayout are left as they are.
     */
    fun refreshGainLossData() {

        sublineText.text = ""
        sublineTextTwo.text = ""
        sublineTextThree.text = ""
        sublineTextFour.text = ""
        sublineText.visibility = View.GONE
        sublineTextTwo.visibility = View.GONE
        sublineTextThree.visibility = View.GONE
        sublineTextFour.visibility = View.GONE
        pipeLine.visibility = View.GONE
        pipeLineTwo.visibility = View.GONE
        pipeLineThree.visibility = View.GONE
        itemGainLossIconLayout.visibility = View.GONE
        itemGainLossIcon.visibility = View.GONE
        itemGainLossIconLayout.visibility = View.GONE
        itemGainLossIconSecond.visibility = View.GONE
        itemGainLossIconThirdLayout.visibility = View.GONE
        itemGainLossIconThird.visibility = View.GONE
        itemGainLossIconFourLayout.visibility = View.GONE
        itemGainLossIconFour.visibility = View.GONE
    }

    fun setAccessibilityContentDesc(printDesc:String? = null, roleDesc:String? = null){
        // A null or blank printDesc leaves the existing description untouched. roleDesc is
        // appended only when it is non-empty.
        if (printDesc != null && printDesc.isNullOrBlank().not() && roleDesc.isNullOrEmpty().not()) {
            sublineText.contentDescription = printDesc + " , " + roleDesc
        }else if (printDesc != null && printDesc.isNullOrBlank().not()){
            sublineText.contentDescription = printDesc
        }
    }

    /*
     CGW Multi-Line's PreDraw function
    */
    fun setCGWMultiLine(data: CompositeTileLineContentValues,
                        wholeTileAccessibility: Boolean? = null) {

        // The callback runs once, just before the next draw, when sizes are known, and then
        // removes itself. Each call adds another one.
        OneShotPreDrawListener.add(
            outerGainLossLayout,
            CUGainLossLabelPreDrawForCgwMultiLine(
                outerGainLossLayout,
                this, data, wholeTileAccessibility
            )
        )
    }

    /*
     CGW Data-Label's PreDraw function
    */
    fun setDataLabel(data: CompositeTileLineContentValues) {
        OneShotPreDrawListener.add(
            outerGainLossLayout,
            CUGainLossLabelPreDrawForDataLabel(outerGainLossLayout, this, data)
        )
    }

}
