/*
 * A two-segment tertiary button: a text segment and a drop-down icon segment, built by inflating a
 * layout into this RelativeLayout, with shimmer placeholders shown while loading. The constructors
 * inflate the layout and store styled XML attributes in fields; onFinishInflate then looks up the
 * child views and applies those stored values. Public setters switch locked, disabled and pressed
 * states, resize for large or small styles, swap the label for the shimmer, and write content
 * descriptions through AccessibilityManager. The child view references are lateinit and assigned
 * only in onFinishInflate, so every setter that touches a child depends on that step having run.
 */
package com.renvetro.mobile.framework.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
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

import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

class CUTertiaryButtonDropDown : RelativeLayout {

    /**
     * Sentinel shared by textSize and ivColor: 0 means the attribute was not given, so an explicit
     * size of 0 or a color value of 0 is treated the same as unset.
     */
    private var UNDEFINED = 0

    var buttonText: String? = null
    private var textColor: ColorStateList? = null
    private var textSize : Int = UNDEFINED
    /**
     * Drawable resource ids for the two segments. They stay null only when readAttrs never ran,
     * and then onFinishInflate keeps the layout's own backgrounds.
     */
    private var backgroundLeft: Int? = null
    private var backgroundRight: Int? = null
    private var ivColor : Int = UNDEFINED

    lateinit var btnTextLabel: TextView
    lateinit var ivTertiaryDropDown: ImageView
    lateinit var llText: LinearLayout
    lateinit var llImage: RelativeLayout
    lateinit var rlText: RelativeLayout
    lateinit var rlImage: RelativeLayout
    lateinit var llTextShimmer: RelativeLayout
    lateinit var llImageShimmer: RelativeLayout
    /**
     * Assigned only in readAttrs, so setWhiteBackground requires the view to have been built from
     * XML with attributes.
     */
    private lateinit var backgroundLeftWhite: Drawable
    private lateinit var backgroundRightWhite: Drawable
    private lateinit var shimmerBanner: CitiShimmerLayout
    private lateinit var imgShimmerTitle: ImageView
    private lateinit var imgShimmerRightIcon: ImageView


    /** When the button is disabled, this property contains whether or not the button is Locked  */
    private var isLocked: Boolean = false

    /**
     * Inflates the layout but reads no attributes, so the text, colors, size and backgrounds keep
     * their defaults.
     */
    constructor(context: Context?) : super(context) {
        if (context != null) {
            initializeViews(context)
        }
    }

    /**
     * Inflation comes first; the attributes are only stored here and are applied later in
     * onFinishInflate.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        if (context != null) {
            initializeViews(context)
        }
        if (attrs != null) {
            readAttrs(attrs)
        }
    }


    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (context != null) {
            initializeViews(context)
        }
        if (attrs != null) {
            readAttrs(attrs)
        }
    }

    private fun initializeViews(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the inflated views as children of this button.
        inflater.inflate(R.layout.tertiarty_btn_dropdown_layout, this)

    }

    /**
     * Reads the XML attributes specified for the view
     *
     * @param attrs AttributeSet supplied from the constructor
     */
    private fun readAttrs(attrs: AttributeSet) {
        // Resolves against the current theme with no default style attribute or resource.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TertiaryButtonVariation,
            0, 0
        )
        try {
            buttonText = typedArray.getString(R.styleable.TertiaryButtonVariation_buttonText_tertiaryVariation)
            textColor = typedArray.getColorStateList(R.styleable.TertiaryButtonVariation_progressTextColor_tertiaryVariation)
            // Already converted to whole pixels; UNDEFINED is returned when the attribute is
            // absent.
            textSize = typedArray.getDimensionPixelSize(R.styleable.TertiaryButtonVariation_progressTextSize_tertiaryVariation,UNDEFINED)
            // The default drawables mean backgroundLeft and backgroundRight are non-null whenever
            // this method runs.
            backgroundLeft = typedArray.getResourceId(R.styleable.TertiaryButtonVariation_tertiaryButtonVariationBackgroundLeft, R.drawable.tertiary_btn_left_bg)
            backgroundRight = typedArray.getResourceId(R.styleable.TertiaryButtonVariation_tertiaryButtonVariationBackgroundRight, R.drawable.tertiary_btn_right_bg)
            // getDrawable returns null for a missing attribute and the !! then throws, so both
            // white backgrounds must be set in XML.
            backgroundLeftWhite = typedArray.getDrawable(R.styleable.TertiaryButtonVariation_tertiaryButtonVariationWhiteBackgroundLeft)!!
            backgroundRightWhite = typedArray.getDrawable(R.styleable.TertiaryButtonVariation_tertiaryButtonVariationWhiteBackgroundRight)!!
            ivColor = typedArray.getColor(R.styleable.TertiaryButtonVariation_image_drawableTintTertiary,UNDEFINED)
        } finally {
            // Runs in finally so the array is recycled even when one of the !! reads throws.
            typedArray.recycle()
        }
    }

    private var iconRoleText: String? = null

    fun getIconRoleText(): String? = iconRoleText

    /**
     * Stores the text and applies it at once as rlImage's content description, so it must be
     * called after onFinishInflate. The stored value is also used by setImageLocked and
     * setShimmerAnnouncement.
     */
    fun setIconRoleText(iconRoleText: String) {
        this.iconRoleText = iconRoleText
        setIconRoleDesc(iconRoleText)
    }

    private fun setIconRoleDesc(iconRoleText: String) {
        AccessibilityManager.addAccessInfoContentDesc(rlImage, iconRoleText)
    }

    private var labelRoleText: String? = null

    fun getLabelRoleText(): String? = labelRoleText

    /**
     * Stores the role text and rebuilds the label's content description from the label's current
     * text.
     */
    fun setLabelRoleText(labelRoleText: String) {
        this.labelRoleText = labelRoleText
        setLabelRoledesc(labelRoleText)
    }

    /**
     * Joins the label and the role text with a comma, e.g. label "Sort" and role "menu" give
     * "Sort, menu". If either is empty, only the label text is used.
     */
    private fun setLabelRoledesc(labelRoleText: String?) {
        if (!TextUtils.isEmpty(btnTextLabel.text.toString()) && !TextUtils.isEmpty(labelRoleText)) {
            AccessibilityManager.addAccessInfoContentDesc(
                btnTextLabel,
                btnTextLabel.text.toString() + ", " + labelRoleText
            )
        } else {
            AccessibilityManager.addAccessInfoContentDesc(
                btnTextLabel,
                btnTextLabel.text.toString()
            )
        }
    }

    /**
     * Reverses the visibility swap done by showShimmer.
     */
    fun hideShimmer() {
        btnTextLabel.visibility = VISIBLE
        ivTertiaryDropDown.visibility = VISIBLE
        shimmerBanner.visibility = GONE
        imgShimmerRightIcon.visibility = GONE

    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // These ids come from the layout inflated in initializeViews.
        btnTextLabel = findViewById<TextView>(R.id.btnTertiaryText)
        ivTertiaryDropDown = findViewById<ImageView>(R.id.ivTertiaryDropDown)
        llText = findViewById<LinearLayout>(R.id.llText)
        llImage = findViewById<RelativeLayout>(R.id.llImage)
        rlText = findViewById<RelativeLayout>(R.id.rlText)
        rlImage = findViewById<RelativeLayout>(R.id.rlImage)
        llTextShimmer = findViewById<RelativeLayout>(R.id.llTextShimmer)
        llImageShimmer = findViewById<RelativeLayout>(R.id.llImageShimmer)
        imgShimmerTitle = findViewById<ImageView>(R.id.img_shimmer_title)
        shimmerBanner = findViewById<CitiShimmerLayout>(R.id.shimmer_banner)
        imgShimmerRightIcon = findViewById<ImageView>(R.id.img_shimmer_right_icon)
        // buttonText is null when no attribute was read, which leaves the label empty.
        btnTextLabel.setText(buttonText)

        if (textColor != null) {
            btnTextLabel.setTextColor(textColor)
        }
        if(backgroundLeft != null) {
            llText.setBackgroundResource(backgroundLeft!!)
        }

        if(backgroundRight != null) {
            llImage.setBackgroundResource(backgroundRight!!)
        }
        // ivColor holds a packed ARGB int. The tint is applied only when it differs from the
        // UNDEFINED sentinel.
        if (ivColor != 0) {
            ImageViewCompat.setImageTintList(ivTertiaryDropDown, ColorStateList.valueOf(ivColor))
        }
        if (textSize!=UNDEFINED){
            // The unit is pixels because getDimensionPixelSize has already converted the value;
            // the default SP unit would scale it a second time.
            btnTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        /*
        * Add Accessibility info here
        */
        if (AccessibilityManager.getAccessibilityEnabled() && TextUtils.isEmpty(getLabelRoleText())) {
            AccessibilityManager.addAccessInfoRoleDesc(
                btnTextLabel,
                "Button"
            )
        }
        if (AccessibilityManager.getAccessibilityEnabled() && TextUtils.isEmpty(getIconRoleText())) {
            AccessibilityManager.addAccessInfoRoleDesc(
                rlImage,
                "DropDown"
            )
        }

    }

    fun setButtonLabel(text: String) {
        btnTextLabel.setText(text)
    }

    /**
     * Disables both segments and dims the label and arrow to 30% opacity. The click listeners are
     * attached to rlText and rlImage, which this method does not change.
     */
    fun setDisabled() {
        llImage.isEnabled = false
        llImage.isActivated = false
        llText.isEnabled = false
        llText.isActivated = false
        btnTextLabel.alpha = 0.3f
        ivTertiaryDropDown.alpha = 0.3f
    }

    /**
     * Sets locked state on the whole view and, when accessibility is on, makes rlImage the
     * focusable node in place of the label.
     */
    fun setImageLocked(isLocked: Boolean) {
        this.isLocked = isLocked
        this.isActivated = isLocked
        this.isClickable = !isLocked
        if (AccessibilityManager.getAccessibilityEnabled()) {
            rlImage.isFocusable = true
            rlImage.isClickable = !isLocked
            // Expose the image container to accessibility services instead of the label.
            rlImage.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            btnTextLabel.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            // For example, icon role text "Sort options" with isLocked true gives "Sort options
            // Disabled".
            rlImage.contentDescription = getIconRoleText() + if (isLocked) " Disabled" else ""
        }
    }

    fun setImageOnClickListener(listener: View.OnClickListener) {
        rlImage.setOnClickListener(listener)
    }

    /**
     * Re-enables and activates both segments, but presses only the image segment. The alpha set by
     * setDisabled is not restored here.
     */
    fun setImagePressed() {
        llImage.isEnabled = true
        llImage.isActivated = true
        llText.isEnabled = true
        llText.isActivated = true
        llImage.isPressed = true
    }


    /**
     * The spoken announcement is made only when accessibility is enabled, but both content
     * descriptions are always rewritten. For example, label "Sort" and announcement "Loading" give
     * "Sort, Loading".
     */
    fun setShimmerAnnouncement(announcement: String) {
        if (AccessibilityManager.getAccessibilityEnabled()) {
            shimmerBanner.announceForAccessibility(announcement)
        }
        rlText.contentDescription = btnTextLabel.text.toString() + ", " + announcement
        rlImage.contentDescription = getIconRoleText() + ", " + announcement
    }

    /**
     * Converts dp to pixels with rounding: at density 2.0, 66 dp gives 132 px, 53 gives 106, 40
     * gives 80 and 36 gives 72. The text width is chosen from the shimmer's visibility at call
     * time, so calling this after showShimmer or hideShimmer picks the matching width.
     */
    fun setStyleLarge() {
        val scale = context.resources.displayMetrics.density
        val densityTextWidth = (66 * scale + 0.5f).toInt()
        val densityTextWidthWithShimmer = (53 * scale + 0.5f).toInt()
        val densityImageWidth = (40 * scale + 0.5f).toInt()
        val densityHeight = (36 * scale + 0.5f).toInt()

        var layoutParamsText =
            llText.layoutParams as RelativeLayout.LayoutParams
        layoutParamsText.height = densityHeight
        // The text segment is narrower while the shimmer is showing, matching the shimmer
        // placeholder width set below.
        if (shimmerBanner.visibility == VISIBLE) {
            layoutParamsText.width = densityTextWidthWithShimmer
        } else {
            layoutParamsText.width = densityTextWidth
        }
        var layoutParamsImage =
            llImage.layoutParams as RelativeLayout.LayoutParams
        layoutParamsImage.height = densityHeight
        layoutParamsImage.width = densityImageWidth

        var paramsShimmerText =
            llTextShimmer.layoutParams as RelativeLayout.LayoutParams
        paramsShimmerText.height = densityHeight
        paramsShimmerText.width = densityTextWidthWithShimmer

        var paramsShimmerImage =
            llImageShimmer.layoutParams as RelativeLayout.LayoutParams
        paramsShimmerImage.height = densityHeight
        paramsShimmerImage.width = densityImageWidth
    }

    /**
     * Same steps as setStyleLarge with smaller sizes: at density 3.0, 58 dp gives 174 px and 28 dp
     * gives 84 px.
     */
    fun setStyleSmall() {
        val scale = context.resources.displayMetrics.density
        val densityTextWidth = (58 * scale + 0.5f).toInt()
        val densityTextWidthWithShimmer = (45 * scale + 0.5f).toInt()
        val densityImageWidth = (32 * scale + 0.5f).toInt()
        val densityHeight = (28 * scale + 0.5f).toInt()

        var layoutParamsText =
            llText.layoutParams as RelativeLayout.LayoutParams
        layoutParamsText.height = densityHeight
        if (shimmerBanner.visibility == VISIBLE) {
            layoutParamsText.width = densityTextWidthWithShimmer
        } else {
            layoutParamsText.width = densityTextWidth
        }
        var layoutParamsImage =
            llImage.layoutParams as RelativeLayout.LayoutParams
        layoutParamsImage.height = densityHeight
        layoutParamsImage.width = densityImageWidth

        var paramsShimmerText =
            llTextShimmer.layoutParams as RelativeLayout.LayoutParams
        paramsShimmerText.height = densityHeight
        paramsShimmerText.width = densityTextWidthWithShimmer

        var paramsShimmerImage =
            llImageShimmer.layoutParams as RelativeLayout.LayoutParams
        paramsShimmerImage.height = densityHeight
        paramsShimmerImage.width = densityImageWidth
    }

    /**
     * Locking dims and disables both segments through setDisabled. Unlocking re-enables them and
     * restores full opacity, but leaves their activated flags as they were.
     */
    fun setTextLocked(isLocked: Boolean) {
        this.isLocked = isLocked
        this.isActivated = isLocked
        this.isClickable = !isLocked
        if (btnTextLabel != null) {
            btnTextLabel.isActivated = isLocked
        }
        if (AccessibilityManager.getAccessibilityEnabled()) {
            rlText.isFocusable = true
            rlText.isClickable = !isLocked
            // Expose the text container to accessibility services instead of the label.
            rlText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            btnTextLabel.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            // For example, label "Sort" with isLocked true gives "Sort Disabled".
            rlText.contentDescription = btnTextLabel.text.toString() + if (isLocked) " Disabled" else ""
        }
        if (isLocked) {
            setDisabled()
        } else {
            llImage.isEnabled = true
            llText.isEnabled = true
            btnTextLabel.alpha = 1f
            ivTertiaryDropDown.alpha = 1f
        }
    }

    /**
     * The listener goes on the rlText container, not on the TextView, so taps anywhere in the text
     * segment reach it.
     */
    fun setTextOnClickListener(listener: View.OnClickListener) {
        rlText.setOnClickListener(listener)
    }

    /**
     * Mirror of setImagePressed that presses only the text segment.
     */
    fun setTextPressed() {
        llImage.isEnabled = true
        llImage.isActivated = true
        llText.isEnabled = true
        llText.isActivated = true
        llText.isPressed = true
    }

    /**
     * Replaces the resource backgrounds with the drawables read in readAttrs, which are lateinit
     * and set only there.
     */
    fun setWhiteBackground() {
        llText.background = backgroundLeftWhite
        llImage.background = backgroundRightWhite
    }

    /**
     * Hides the label and arrow and shows the shimmer. It then announces "Loading" and appends it
     * to both segments' content descriptions.
     */
    fun showShimmer() {
        btnTextLabel.visibility = GONE
        ivTertiaryDropDown.visibility = GONE
        shimmerBanner.visibility = VISIBLE
        imgShimmerRightIcon.visibility = VISIBLE
        setShimmerAnnouncement("Loading")
    }

}
