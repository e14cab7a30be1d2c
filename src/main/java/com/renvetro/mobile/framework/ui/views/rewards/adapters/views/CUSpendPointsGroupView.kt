/*
 * Renders a rewards row with a title, a subline, an arrow-button caption and a progress donut, all
 * inflated into this LinearLayout. The three captions come from XML attributes and can later be
 * replaced through the getters and setters. A caller passes a progress string to
 * setCompletionRatio, and fillDatas turns it into chart beans and colours. calc then converts each
 * bean's percentage into a sweep angle, and the result is pushed to the donut with a centre label.
 * Click listeners are forwarded to the inner parent layout and to the arrow caption.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.views.donut.IDonutChart
import com.renvetro.mobile.framework.ui.views.donut.PieChartBean
import com.renvetro.mobile.framework.ui.views.donut.RewardsSpendProgressDonut

open class CUSpendPointsGroupView : LinearLayout {
    private lateinit var spend_text: String
    private lateinit var earn_text: String
    private lateinit var btn_text: String
    lateinit var parentLayout: LinearLayout
    lateinit var item_title: TextView
    lateinit var item_subline: TextView
    lateinit var item_button_text: TextView
    lateinit var progress_donut: RewardsSpendProgressDonut
    /**
     * The same list is reused for every progress update and is cleared before it is refilled, so
     * beans from a previous call never remain.
     */
    private var datas = ArrayList<PieChartBean>()
    constructor(context: Context) : super(context) {

        init(context, null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }
    /**
     * Runs after XML inflation and writes the attribute captions again, so any caption set before
     * inflation finishes is overwritten. It also stops the donut from taking clicks.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        item_title.text =earn_text
        item_subline.text = spend_text
        item_button_text.text = btn_text
        progress_donut.isClickable=false

    }
    private fun init(context : Context, attrs : AttributeSet?) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        layoutInflater.inflate(R.layout.reward_spend_earn_points_view, this)
        parentLayout = findViewById(R.id.parentLayout)
        item_title = findViewById(R.id.item_title)

        item_subline = findViewById(R.id.item_subline)
        item_button_text = findViewById(R.id.item_button_text)
        progress_donut= findViewById(R.id.spend_progress_donut) as RewardsSpendProgressDonut

        // A missing attribute, or a null attrs in the one-argument constructor, leaves each
        // caption as an empty string.
        val styleable = context.obtainStyledAttributes(attrs, R.styleable.CUSpendPointsGroupView)

        earn_text = styleable.getString(R.styleable.CUSpendPointsGroupView_earnPointsText)?:""
        spend_text = styleable.getString(R.styleable.CUSpendPointsGroupView_spendPointsSubText)?:""
        btn_text = styleable.getString(R.styleable.CUSpendPointsGroupView_rightArrowPointsBtnText)?:""
        item_title.text = earn_text
        item_subline.text = spend_text
        item_button_text.text = btn_text
    }
    fun pieView() : RewardsSpendProgressDonut {
        return progress_donut
    }

    /**
     * Gives each bean a sweep angle equal to its percentage times the circle minus the divider
     * gaps. For example, five beans of 0.2 with a divider angle of 2 get (360 - 10) * 0.2 = 70
     * degrees each. A null or empty list is left unchanged.
     */
    private fun calc(lists: ArrayList<PieChartBean>?,pieView: IDonutChart) {
        if (lists != null && lists.isNotEmpty()) {
            var count = 0
            // A single bean never reserves a gap, so its sweep is taken from the full 360 degrees.
            if (lists.size != 1) {
                for (sectorBean in lists) {
                    if (sectorBean.percentage > 0) {
                        count++
                    }
                }
            }
            // Full circle minus one divider gap per visible sector
            val numerator = 360.0f - count * pieView.dividerAngle

            for (sectorBean in lists) {
                sectorBean.sweepAngle = (numerator * sectorBean.percentage).toFloat()
            }
        }
    }
    fun setCompletionRatio(progress : String) {

        fillDatas(progress)
    }
    /**
     * Without a slash, the string is read as a single fraction, for example "0.4" gives one teal
     * sector and the label "0.4%". With a slash, "done/total" is drawn as equal segments, teal for
     * the first "done" segments and grey for the rest, and the raw string is used as the label.
     */
    private fun fillDatas(progress : String) {
        var perctext = progress
        val pos = progress.indexOf("/", 0);
        val color : Int =
            Color.parseColor("#00B0B9")
        val cs = ArrayList<Int>()
        datas.clear()
        if (pos == -1) {
            perctext = perctext+""+"%"
            var perc =  getPerc(progress)
            datas.add(PieChartBean(perc, ""))
            cs.clear()
            cs.add(color)
        }else {
            // "3/5" gives perc 3 and count 5, so 360/5 = 72 and avg = 0.2, which makes five beans,
            // the first three of them teal. A non-integer part throws NumberFormatException, and a
            // count of 0 throws ArithmeticException.
            val pregress = progress.split("/")
            val perc =pregress[0].toInt()
            val count = pregress[1].toInt()
            // The division is done in integers before the conversion to Float.
            val f = (360/count).toFloat()
            val avg = f/ 360
            cs.clear()
            for (i in 1..count) {
                datas.add(PieChartBean(avg, ""))
                cs.add(if (i<=perc) color else Color.parseColor("#CCCCCC"))
            }
        }
        if (datas.size != 0) {
            calc(datas, pieView())
            progress_donut.setCenterText(perctext)
            pieView().setData(datas)
            pieView().setColors(cs.toIntArray())
        }
    }
    /**
     * Parses the whole string as a Float, so text that is not a number throws. A value of exactly
     * 1.0 is mapped to 0.0, and any other value is returned unchanged.
     */
    fun getPerc(progress : String) : Float{
        var pctVal : Float
        var  pct = progress.toFloat()
        pctVal = when {
            pct==1.0f -> {
                0.0f
            }
            else -> {
                pct.toFloat()
            }
        }
        return pctVal
    }
    /**
     * Listeners go to the inner parentLayout, not to this view itself.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        parentLayout.setOnClickListener(l)
    }

    fun setOnArrowClickListener(l: View.OnClickListener?) {
        item_button_text.setOnClickListener(l)
    }
    fun getTitleText(): String {
        return item_title.text.toString()

    }
    fun setTitleText(value: String) {
        item_title.text = value
    }
    fun getSubTitleText(): String {
        return item_subline.text.toString()
    }
    fun setSubTitleText(value: String) {
        item_subline.text = value
    }
    fun getArrowCTAText():String{
        return item_button_text.text.toString()
    }
    fun setArrowCTAText(value: String) {
        item_button_text.text = value
    }

}
