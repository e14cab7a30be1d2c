/*
 * Builds a split button from an inflated layout: a text half and a dropdown-icon half, each paired
 * with a shimmer placeholder container. Construction inflates the layout into this view, and the
 * XML constructors read styled attributes into fields. onFinishInflate then binds the children and
 * applies those fields, so attribute values reach the views only once binding has run. After that,
 * callers resize both halves with setStyleSmall or setStyleLarge, swap content and shimmer with
 * showShimmer and hideShimmer, and set each half's enabled, activated and pressed flags through
 * setTextPressed, setImagePressed, setDisabled and setLocked.
 */
package com.renvetro.mobile.framework.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.ImageViewCompat

import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

/**
 * Two-part tertiary button: a text half and a dropdown-icon half, each with a shimmer placeholder.
 * Child views are bound in onFinishInflate, which the one-argument constructor also calls.
 */
class CUTertiaryButtonDropDownWhite : RelativeLayout {

    /**
     * Public child views are assigned in onFinishInflate; touching any of them before that throws
     * for an uninitialized lateinit.
     */
    lateinit var llText: LinearLayout
    lateinit var llImage: RelativeLayout
    lateinit var ivTertiaryDropDown: ImageView
    lateinit var btnTextLabel: TextView
    private lateinit var shimmer_banner: CitiShimmerLayout
    private lateinit var img_shimmer_title: ImageView
    private lateinit var img_shimmer_right_icon: ImageView
    lateinit var llTextShimmer: RelativeLayout
    lateinit var llImageShimmer: RelativeLayout
    private var isLocked: Boolean = false
    /**
     * Backing store for labelRoleText; it is null until the setter runs, and onFinishInflate
     * checks it to decide whether to add the generic role description.
     */
    private var LabelRoleText: String? = null
    /**
     * Tint color for the dropdown icon; 0 means no tint attribute was given, so the layout's own
     * icon colors are kept.
     */
    private var ivColor: Int = 0
    private var backgroundLeft: Int? = null
    private var backgroundRight: Int? = null

    /**
     * Button text
     */
    var buttonText: String? = null
    /**
     * Stays null when the attribute is absent, and then the label keeps the color defined in the
     * layout.
     */
    private var textColor: ColorStateList? = null
    private var textSize: Int = 0
    /**
     * Default passed to the attribute readers; a textSize still equal to it means no size was
     * supplied, so the layout's text size is left alone.
     */
    private var UNDEFINED = 0

    /**
     * Copies the styled attributes into fields only; nothing touches the child views here, because
     * they are bound later in onFinishInflate.
     */
    private fun readAttrs(attrs: AttributeSet) {
        val a: TypedArray =
            context.theme.obtainStyledAttributes(attrs, AppResources.styleable.TertiaryButtonVariationWhite, 0, 0)
        try {
            buttonText = a.getString(AppResources.styleable.TertiaryButtonVariationWhite_buttonText_tertiaryVariationWhite)
            textColor = a.getColorStateList(AppResources.styleable.TertiaryButtonVariationWhite_progressTextColor_tertiaryVariationWhite)
            textSize = a.getDimensionPixelSize(
                AppResources.styleable.TertiaryButtonVariationWhite_progressTextSize_tertiaryVariationWhite, UNDEFINED)
            ivColor = a.getColor(AppResources.styleable.TertiaryButtonVariationWhite_image_drawableTintTertiaryWhite,
                UNDEFINED
            )
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle()
        }
    }

    /**
     * No XML is involved here, so the framework never calls onFinishInflate for this view; calling
     * it directly binds the children and applies the default field values.
     */
    constructor(context: Context?) : super(context) {
        context?.let {
            initializeViews(it!!)
            onFinishInflate()
        }
    }

    /**
     * Used for XML inflation: attributes are read after the layout is inflated, and the framework
     * calls onFinishInflate afterwards, which applies what was read here.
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
        // Passing this as the root attaches the layout's children directly to this RelativeLayout,
        // which is what lets findViewById in onFinishInflate find them.
        inflater.inflate(AppResources.layout.layout_tertiary_button_variation_white, this)
    }

    /**
     * An empty or null text adds nothing, so clearing labelRoleText leaves any earlier content
     * description on the label.
     */
    private fun setLabelRoledesc(LabelRoleText: String?) {
        if (!TextUtils.isEmpty(LabelRoleText)) AccessibilityManager.addAccessInfoContentDesc(
            btnTextLabel,
            LabelRoleText
        )
    }

    /**
     * Binds every child by id first, then applies the fields gathered by readAttrs, in that order,
     * since each apply step writes to a bound view.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        btnTextLabel = findViewById(AppResources.ViewIds.btnTertiaryText)
        ivTertiaryDropDown = findViewById(AppResources.ViewIds.ivTertiaryDropDown)
        llText = findViewById(AppResources.ViewIds.llText)
        llImage = findViewById(AppResources.ViewIds.llImage)
        llTextShimmer = findViewById(AppResources.ViewIds.llTextShimmer)
        llImageShimmer = findViewById(AppResources.ViewIds.llImageShimmer)
        img_shimmer_title = findViewById(AppResources.ViewIds.img_shimmer_title)
        shimmer_banner = findViewById(AppResources.ViewIds.shimmer_banner)
        img_shimmer_right_icon = findViewById(AppResources.ViewIds.img_shimmer_right_icon)

        btnTextLabel.text = buttonText
        textColor?.let { btnTextLabel.setTextColor(it) }
        backgroundLeft?.let { llText.setBackgroundResource(it) }
        backgroundRight?.let { llImage.setBackgroundResource(it) }
        if (ivColor != 0) {
            ImageViewCompat.setImageTintList(ivTertiaryDropDown, ColorStateList.valueOf(ivColor))
        }
        if (textSize != UNDEFINED) {
            btnTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        // During XML inflation labelRoleText is normally still null, so when accessibility is
        // enabled the label is given the generic "Button" role.
        if (AccessibilityManager.getAccessibilityEnabled() && (TextUtils.isEmpty(labelRoleText))) AccessibilityManager.addAccessInfoRoleDesc(
            btnTextLabel,
            "Button"
        )
    }


    /**
     * Converts dp to pixels with +0.5 before truncation so the result rounds to the nearest pixel;
     * at density 2.0 the halves become 116 by 56 and 64 by 56 pixels. The shimmer containers get
     * the same sizes so the placeholders match the content.
     */
    fun setStyleSmall() {
        val scale = context.resources.displayMetrics.density
        val pixelsLeft = (58 * scale + 0.5f).toInt()
        val pixelsRight = (32 * scale + 0.5f).toInt()
        val pixelsHeight = (28 * scale + 0.5f).toInt()
        val params = llText.layoutParams as LayoutParams
        params.height = pixelsHeight
        params.width = pixelsLeft
        val paramsRight = llImage.layoutParams as LayoutParams
        paramsRight.height = pixelsHeight
        paramsRight.width = pixelsRight
        val paramsTextShimmer = llTextShimmer.layoutParams as LayoutParams
        paramsTextShimmer.height = pixelsHeight
        paramsTextShimmer.width = pixelsLeft
        val paramsImageShimmer = llImageShimmer.layoutParams as LayoutParams
        paramsImageShimmer.height = pixelsHeight
        paramsImageShimmer.width = pixelsRight
    }

    /**
     * Same conversion as setStyleSmall with larger dp values; at density 3.0 the text half is 198
     * by 108 pixels and the icon half 120 by 108.
     */
    fun setStyleLarge() {
        val scale = context.resources.displayMetrics.density
        val pixelsLeft = (66 * scale + 0.5f).toInt()
        val pixelsRight = (40 * scale + 0.5f).toInt()
        val pixelsHeight = (36 * scale + 0.5f).toInt()
        val params = llText.layoutParams as LayoutParams
        params.height = pixelsHeight
        params.width = pixelsLeft
        val paramsRight = llImage.layoutParams as LayoutParams
        paramsRight.height = pixelsHeight
        paramsRight.width = pixelsRight
        val paramsTextShimmer = llTextShimmer.layoutParams as LayoutParams
        paramsTextShimmer.height = pixelsHeight
        paramsTextShimmer.width = pixelsLeft
        val paramsImageShimmer = llImageShimmer.layoutParams as LayoutParams
        paramsImageShimmer.height = pixelsHeight
        paramsImageShimmer.width = pixelsRight
    }

    /**
     * Only the label, icon and the two shimmer views change visibility; the llTextShimmer and
     * llImageShimmer containers keep whatever visibility the layout gave them.
     */
    fun showShimmer() {
        btnTextLabel.visibility = View.GONE
        ivTertiaryDropDown.visibility = View.GONE
        shimmer_banner.visibility = View.VISIBLE
        img_shimmer_right_icon.visibility = View.VISIBLE
    }

    fun hideShimmer() {
        btnTextLabel.visibility = View.VISIBLE
        ivTertiaryDropDown.visibility = View.VISIBLE
        shimmer_banner.visibility = View.GONE
        img_shimmer_right_icon.visibility = View.GONE
    }

    /**
     * Both halves are enabled and activated, but only the text half is marked pressed; the alpha
     * of 0.3 set by setDisabled is not changed here.
     */
    fun setTextPressed() {
        llImage.isEnabled = true
        llImage.isActivated = true
        llText.isEnabled = true
        llText.isActivated = true
        llText.isPressed = true
    }

    fun setImagePressed() {
        llImage.isEnabled = true
        llImage.isActivated = true
        llText.isEnabled = true
        llText.isActivated = true
        llImage.isPressed = true
    }

    /**
     * Dims the label and icon to 30 percent opacity besides disabling both halves.
     */
    fun setDisabled() {
        llImage.isEnabled = false
        llImage.isActivated = false
        llText.isEnabled = false
        llText.isActivated = false
        btnTextLabel.alpha = 0.3F
        ivTertiaryDropDown.alpha = 0.3F
    }


    /**
     * The setter stores the text and then applies it as the label's content description, so for
     * non-empty text it needs btnTextLabel to be bound already.
     */
    var labelRoleText: String?
        get() = LabelRoleText
        set(contentDescriptionText) {
            LabelRoleText = contentDescriptionText
            setLabelRoledesc(LabelRoleText)
        }

    /**
     * Locking activates this view and its label and stops clicks on this view; unlocking reverses
     * all three.
     */
    fun setLocked(isLocked: Boolean) {
        this.isLocked = isLocked
        this.isActivated = isLocked
        this.isClickable = !isLocked
        btnTextLabel?.let {
            btnTextLabel.isActivated = isLocked
        }
    }
}
