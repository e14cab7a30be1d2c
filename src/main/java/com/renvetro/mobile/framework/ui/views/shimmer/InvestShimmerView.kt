/*
 * Displays a shimmer placeholder with two optional sections, a shimmer layout and a linear layout,
 * both taken from one inflated layout. Boolean XML attributes decide at construction which section
 * is visible, and each defaults to hidden. setTypeOne and setTypeTwo change the visibility later.
 */
package com.renvetro.mobile.framework.ui.views.shimmer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.renvetro.mobile.framework.ui.R

class InvestShimmerView : RelativeLayout {
    private  var typeOneSL: CitiShimmerLayout? = null
    private  var typeTwoeSL: LinearLayout?=null
    private var typeOne : Boolean? = null
    private var typeTwo : Boolean ? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, style: Int) : super(context, attrs, style) {
        init(context, attrs)
    }

    /**
     * The views must be found before the attributes are applied, because the visibility code
     * relies on them.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.invest_shimmer_type_one, this)
        typeOneSL = findViewById(R.id.type_one) as CitiShimmerLayout
        typeTwoeSL = findViewById(R.id.type_two_ll) as LinearLayout

        // An exception while reading the attributes is printed, and the sections keep whatever
        // visibility they had. The typed array is recycled in every case.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.InvestShimmerView, 0, 0)
        try {
            typeOne = ta.getBoolean(R.styleable.InvestShimmerView_type_one,false)
            typeTwo = ta.getBoolean(R.styleable.InvestShimmerView_type_two,false)

            if (typeOne == true) {
                typeOneSL?.setVisibility(VISIBLE)

            } else {
                typeOneSL?.setVisibility(GONE)
            }

            if (typeTwo == true) {
                typeTwoeSL?.setVisibility(VISIBLE)
            }else {
                typeTwoeSL?.setVisibility(GONE)
            }
        } catch (e : Exception) {
            e.printStackTrace();
        }finally {
            ta.recycle()
        }

    }

    /**
     * Only an explicit true shows the section, while null or false hides it.
     */
    fun setTypeOne(typeOne : Boolean?) {
        this.typeOne = typeOne
        typeOneSL?.setVisibility(if (typeOne == true) VISIBLE else GONE)
    }

    fun setTypeTwo(typeTwo : Boolean?) {
        this.typeTwo = typeTwo
        typeTwoeSL?.setVisibility(if (typeTwo == true) VISIBLE else GONE)
    }
}
