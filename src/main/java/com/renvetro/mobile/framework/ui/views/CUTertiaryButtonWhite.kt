/*
 * Builds a single-label button from an inflated layout, with a shimmer placeholder that can stand
 * in for the text. The XML constructors read styled attributes into fields, and onFinishInflate
 * binds the label and shimmer views and then applies those fields. Callers then switch between
 * label and shimmer and lock or unlock the button, which changes its clickability, activated state
 * and label opacity.
 */
package com.renvetro.mobile.framework.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

/**
 * Single-label tertiary button with a text shimmer. Child views are bound in onFinishInflate,
 * which the one-argument constructor also calls.
 */
class CUTertiaryButtonWhite : RelativeLayout {

    lateinit var btnTextLabel: TextView
    private lateinit var shimmer_banner: CitiShimmerLayout
    private lateinit var img_shimmer_title: ImageView
    /**
     * Written by setLocked.
     */
    private var isLocked: Boolean = false
    private var LabelRoleText: String? = null

    /**
     * Button text
     */
    var buttonText: String? = null
    private var textColor: ColorStateList? = null
    private var textSize: Int = 0
    /**
     * Default for the attribute reads; a textSize still equal to it leaves the layout's text size
     * unchanged.
     */
    private var UNDEFINED = 0

    /**
     * Only fills fields; the values reach the label once onFinishInflate runs after the
     * constructor.
     */
    private fun readAttrs(attrs: AttributeSet) {
        val a: TypedArray =
            context.theme.obtainStyledAttributes(attrs, AppResources.styleable.TertiaryButtonWhite, 0, 0)
        try {
            buttonText = a.getString(AppResources.styleable.TertiaryButtonWhite_buttonText_tertiaryWhite)
            textColor = a.getColorStateList(AppResources.styleable.TertiaryButtonWhite_progressTextColor_tertiaryWhite)
            textSize = a.getDimensionPixelSize(
                AppResources.styleable.TertiaryButtonWhite_progressTextSize_tertiaryWhite, UNDEFINED)
        } finally {
            a.recycle()
        }
    }

    /**
     * Without XML the framework does not call onFinishInflate, so it is called here to bind the
     * views.
     */
    constructor(context: Context?) : super(context) {
        context?.let {
            initializeViews(it!!)
            onFinishInflate()
        }
    }

    /**
     * The framework calls onFinishInflate after this constructor, so attributes read here are
     * applied then.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        context?.let {
            initializeViews(it!!)
        }
        attrs?.let {
            readAttrs(attrs)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        context?.let {
            initializeViews(it!!)
        }
        attrs?.let {
            readAttrs(attrs)
        }
    }


    private fun initializeViews(context: Context) {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout's children are attached directly to this view, so findViewById can find them.
        inflater.inflate(AppResources.layout.layout_tertiary_button_white, this)
    }

    private fun setLabelRoledesc(LabelRoleText: String?) {
        if (!TextUtils.isEmpty(LabelRoleText)) AccessibilityManager.addAccessInfoContentDesc(
            btnTextLabel,
            LabelRoleText
        )
    }

    /**
     * Binding must come before applying text, color and size, since each of those steps writes to
     * the label.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        btnTextLabel = findViewById(AppResources.ViewIds.btnTertiaryText)
        img_shimmer_title = findViewById(AppResources.ViewIds.img_shimmer_title)
        shimmer_banner = findViewById(AppResources.ViewIds.shimmer_banner)
        // Logs the text on every call, including a null text when no attribute was given.
        Log.d("TertiaryButton", "TertiaryButton text >> $buttonText")
        btnTextLabel.text = buttonText
        textColor?.let { btnTextLabel.setTextColor(it) }
        if (textSize != UNDEFINED) {
            btnTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        // labelRoleText is usually still null here, so with accessibility enabled the label gets
        // the generic "Button" role.
        if (AccessibilityManager.getAccessibilityEnabled() && (TextUtils.isEmpty(labelRoleText))) AccessibilityManager.addAccessInfoRoleDesc(
            btnTextLabel,
            "Button"
        )
    }

    /**
     * Shows the shimmer in place of the label; hideTextLinkShimmer swaps them back.
     */
    fun showTextShimmer() {
        shimmer_banner.visibility = View.VISIBLE
        btnTextLabel.visibility = View.GONE
    }

    fun hideTextLinkShimmer() {
        btnTextLabel.visibility = View.VISIBLE
        shimmer_banner.visibility = View.GONE
    }


    var labelRoleText: String?
        get() = LabelRoleText
        set(contentDescriptionText) {
            LabelRoleText = contentDescriptionText
            setLabelRoledesc(LabelRoleText)
        }

    /**
     * Locking half-fades the label to alpha 0.5 and stops clicks on this view; unlocking restores
     * full opacity and clickability.
     */
    fun setLocked(isLocked: Boolean) {
        this.isLocked = isLocked
        this.isActivated = isLocked
        this.isClickable = !isLocked
        btnTextLabel.alpha = if (isLocked) 0.5F else 1F
        btnTextLabel?.let {
            btnTextLabel.isActivated = isLocked
        }
    }
}
