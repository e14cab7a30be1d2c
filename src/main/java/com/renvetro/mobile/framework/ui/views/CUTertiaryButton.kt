/*
 * Renders a small link-style button from an inflated child layout: a label, optional left and
 * right icons, and loading placeholders. Clicks and spoken descriptions go to the inner
 * rlTertiaryButton container, not the outer view. Each constructor inflates tertiary_btn_layout
 * into the view, and the XML constructors also read styled attributes. onFinishInflate then binds
 * the child views and applies theme color, text, size and icon tint, so no public method may run
 * before it. Role and tap strings stored by setTertiaryButtonAccessibility are read later by
 * setLocked and by the hide-shimmer methods when they rebuild the content description.
 */
package com.renvetro.mobile.framework.ui.views

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.cubottomsheetdrawer.ContextUtils
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.utils.ShadowUtils
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

/**
 * Subclasses RelativeLayout, so the unqualified LayoutParams casts below resolve to
 * RelativeLayout.LayoutParams and require the cast children to sit in RelativeLayout parents.
 */
class CUTertiaryButton : RelativeLayout {

    /**
     * Bound in onFinishInflate; reading it or any other lateinit view before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btnTextLabel: TextView
    lateinit var rlText: RelativeLayout
    private lateinit var ivLeftImage: ImageView
    private lateinit var ivRightImage: ImageView
    private lateinit var ivLeftShimmer: ImageView
    private lateinit var ivRightShimmer: ImageView
    lateinit var rlTextShimmer: LinearLayout
    private lateinit var rlInnerTextLayout: LinearLayout
    /**
     * Starts at the blue start color and is overwritten by setColorByTheme in onFinishInflate;
     * assigning it afterwards does not recolor the label.
     */
    var textColor = resources.getColor(AppResources.color.citiBlueStartColor)
    /**
     * Starts equal to textColor; a value of 0 makes onFinishInflate skip icon tinting.
     */
    var imageTintColor = textColor
    /**
     * Backing field for the public labelRoleText getter, written by setLabelRole and every
     * setLabelRoleText overload.
     */
    private var LabelRoleText: String? = null
    private var textSize: Int = 0
    /**
     * Sentinel 0 passed as the default to getDimensionPixelSize, so an absent text size attribute
     * leaves textSize equal to it.
     */
    private var UNDEFINED: Int = 0
    lateinit var rlTertiaryButton: RelativeLayout
    private var bothIconsVisible = false
    private var isLeftIconVisible = false
    private var isRightIconVisible = false
    private lateinit var shimmer_banner: CitiShimmerLayout
    private var img_shimmer_title: ImageView? = null
    var buttonText: String? = null
    /**
     * Assigned only in readAttrs, so only instances built by the XML constructors have it;
     * setWhiteBackground reads it.
     */
    private lateinit var tertiaryBackground: Drawable
    private var isLocked = false
    /**
     * Stored by setTertiaryButtonAccessibility and appended to content descriptions in setLocked
     * and setInnerAccessibility when non-empty.
     */
    private var tertiaryButtonRole: String? = null
    /**
     * Label for the extra action added by setInnerAccessibility's delegate; it is read each time
     * node info is built, so later changes take effect without registering the delegate again.
     */
    private var tertiaryButtonTap:String?=null
    /**
     * Spoken suffix appended only by setLocked(true) while accessibility is enabled, so it must be
     * changed before that call to be heard.
     */
    var lockedAnnouncement = "Disabled"

    /**
     * The framework calls onFinishInflate only for views inflated from XML, so programmatic
     * construction calls it explicitly to bind the children just inflated. A null context skips
     * both steps and leaves every lateinit view unset.
     */
    constructor(context: Context?) : super(context) {

        if (context != null) {
            initializeViews(context)
            onFinishInflate()
        }
    }

    /**
     * This is the Constructor called when using inside a Java View layout file (XML).
     *
     * @param context The context of the view being constructed.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

        // Attributes are read after inflation but before the framework's later onFinishInflate,
        // which is where buttonText and textSize are applied to the label.
        if (context != null) {
            initializeViews(context)
        }
        if (attrs != null) {
            readAttrs(attrs)
        }

    }

    /**
     * This is the Constructor called when using inside a Java View layout file (XML).
     * Read Attributes function
     *
     * @param context      The context of the view being constructed.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr the style attribute to default to initialise the view to
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        // Same flow as the two-argument constructor; defStyleAttr reaches only the superclass,
        // since readAttrs passes 0 for both default style arguments.
        if (context != null) {
            initializeViews(context)
        }
        if (attrs != null) {
            readAttrs(attrs)
        }
    }

    /**
     * Add custom shadow
     */
    private fun addCustomShadow() {

        // Turning off child clipping keeps the shadow of the elevated rlText from being cut off at
        // its bounds.
        clipChildren = false
        /** Raise the text container and tint its shadow   */
        rlText.elevation = 24f

        // Black combined with an alpha factor of 0.05 by ShadowUtils, used for both ambient and
        // spot shadows so the raised container casts only a faint outline.
        val textShadowColor = ShadowUtils.getColorWithAlpha(
            resources.getColor(AppResources.color.citiBlack),
            0.05f
        )

        rlText.outlineAmbientShadowColor = textShadowColor
        rlText.outlineSpotShadowColor = textShadowColor
    }

    /**
     * Initialize views
     */

    private fun initializeViews(context: Context) {
        // Inflating with this view as root attaches the layout's children directly to the button;
        // they are looked up later in onFinishInflate.
        val inflater =
            context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(
            AppResources.layout.tertiary_btn_layout,
            this
        )
    }

    /**
     * Read Attributes function
     *
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    private fun readAttrs(attrs: AttributeSet) {
        // Both default style arguments are 0, so values come only from the XML tag and the theme.
        val typedArray =
            context.theme.obtainStyledAttributes(
                attrs,
                AppResources.styleable.TertiaryButton,
                0, 0
            )
        try {
            // Null when the attribute is absent; onFinishInflate then sets null text, leaving the
            // label empty.
            buttonText =
                typedArray.getString(AppResources.styleable.TertiaryButton_buttonText_tertiary)
            textSize =
                typedArray.getDimensionPixelSize(
                    AppResources.styleable.TertiaryButton_progressTextSize_tertiary,
                    UNDEFINED
                )

            // The non-null assertion makes this background attribute mandatory in XML; without it
            // inflation fails with a NullPointerException.
            tertiaryBackground = typedArray.getDrawable(AppResources.styleable.TertiaryButton_tertiaryButtonBackgroundWhite)!!
        } finally {
            // Recycled in finally so the pooled TypedArray is returned even when the drawable
            // assertion throws.
            typedArray.recycle()
        }
    }

    private fun setColorByTheme() {
        // Maps the current theme name to one color used for both text and icon tint; a null theme
        // or an unlisted name keeps the field defaults. The context from ContextUtils is cast to
        // Activity for the lookup.
        ThemeManager.getCurrentTheme(ContextUtils.getActivityContext(context) as Activity)?.let { theme ->
            when (theme) {
                "THEME_CITI_BLUE", "THEME_CITI_BLUE_NO_ACTTIONBAR" -> {
                    textColor = resources.getColor(AppResources.color.citiBlueStartColor)
                    imageTintColor = resources.getColor(AppResources.color.citiBlueStartColor)
                }
                "THEME_CITI_GOLD", "THEME_CITI_GOLD_NO_ACTTIONBAR" -> {
                    textColor = resources.getColor(AppResources.color.citiPriorityStartColor)
                    imageTintColor = resources.getColor(AppResources.color.citiPriorityStartColor)
                }
                "THEME_CITI_PLUS", "THEME_CITI_PLUS_NO_ACTTIONBAR" -> {
                    textColor = resources.getColor(AppResources.color.citiPlusBase)
                    imageTintColor = resources.getColor(AppResources.color.citiPlusBase)
                }
                "THEME_CITI_CPC", "THEME_CITI_CPC_NO_ACTTIONBAR" -> {
                    textColor = resources.getColor(AppResources.color.citiCPCEndColor)
                    imageTintColor = resources.getColor(AppResources.color.citiCPCEndColor)
                }
                "THEME_CITI_PRIORITY", "THEME_CITI_PRIORITY_NO_ACTTIONBAR" -> {
                    textColor = resources.getColor(AppResources.color.citiBlueEndColor)
                    imageTintColor = resources.getColor(AppResources.color.citiBlueEndColor)
                }
                "THEME_CITI_PRIVATEBANK", "THEME_CITI_PRIVATEBANK_NO_ACTTIONBAR" -> {
                    textColor = resources.getColor(AppResources.color.cpb_tap_color)
                    imageTintColor = resources.getColor(AppResources.color.cpb_tap_color)
                }
            }
        }
    }

    /**
     * Set accessibility Text
     */
    private fun setInnerAccessibility() {
        // For example, label "View details" with stored role "Link" gives "View details , Link";
        // without a role the plain label text is used.
        val message = if (tertiaryButtonRole.isNullOrEmpty()) btnTextLabel.text.toString() else "${btnTextLabel.text} , $tertiaryButtonRole"
        // Set on the inner container because that view, not the label, is the click target.
        rlTertiaryButton.contentDescription = message

        rlTertiaryButton.let {
            // Registering a delegate replaces any earlier one on rlTertiaryButton, including those
            // set by the setLabelRoleText overloads.
            ViewCompat.setAccessibilityDelegate(it, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)

                    // Add the custom action to talkback's menu
                    val tapPrompt =
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            16,
                            tertiaryButtonTap
                        )
                    // tertiaryButtonTap is read here, when node info is built, not when the
                    // delegate was registered; a null value leaves the action without a label.
                    info.addAction(tapPrompt)
                }
            })

        }

    }

    /**
     * set Label role desc
     *
     * @param roleDesc Role Desc
     */
    private fun setLabelRoledesc(roleDesc: String) {
        // The combined "label, role" form needs both strings non-empty; otherwise the description
        // falls back to the label text alone, which may itself be empty.
        if (!TextUtils.isEmpty(btnTextLabel.text.toString()) && !TextUtils.isEmpty(roleDesc)) {
            AccessibilityManager.addAccessInfoContentDesc(
                btnTextLabel,
                "${btnTextLabel.text}, $roleDesc"
            )
        } else {
            AccessibilityManager.addAccessInfoContentDesc(btnTextLabel, btnTextLabel.text.toString())
        }
    }

    /**
     * Hide full shimmer
     */
    fun hideFullShimmer() {
        // Restores the label and both icon views and hides every placeholder, then rebuilds the
        // content description that setShimmerAnnouncement may have replaced during loading.
        btnTextLabel.visibility = VISIBLE
        shimmer_banner.visibility = GONE
        ivLeftImage.visibility = VISIBLE
        ivLeftShimmer.visibility = GONE
        ivRightImage.visibility = VISIBLE
        ivRightShimmer.visibility = GONE
        setInnerAccessibility()
    }

    /**
     * Hide left shimmer
     */
    fun hideLeftShimmer() {
        // Restores only the left side; the right placeholder keeps whatever state showFullShimmer
        // or showRightShimmer left it in.
        btnTextLabel.visibility = VISIBLE
        shimmer_banner.visibility = GONE
        ivLeftImage.visibility = VISIBLE
        ivLeftShimmer.visibility = GONE
        setInnerAccessibility()
    }

    /**
     * Hide right shimmer
     */
    fun hideRightShimmer() {
        // Mirror of hideLeftShimmer for the right side.
        btnTextLabel.visibility = VISIBLE
        shimmer_banner.visibility = GONE
        ivRightImage.visibility = VISIBLE
        ivRightShimmer.visibility = GONE
        setInnerAccessibility()
    }

    /**
     * Ends the text-only shimmer started by showTextShimmer; icon views are left as they are.
     */
    fun hideTextLinkShimmer() {
        btnTextLabel.visibility = VISIBLE
        shimmer_banner.visibility = GONE
        setInnerAccessibility()
    }

    /**
     * Runs once the inflated children exist, either from the framework after XML inflation or from
     * the one-argument constructor.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        btnTextLabel = findViewById(AppResources.ViewIds.btnTertiaryText)
        rlTertiaryButton = findViewById(AppResources.ViewIds.rlTertiaryButton)

        img_shimmer_title = findViewById(AppResources.ViewIds.img_shimmer_title)
        shimmer_banner = findViewById(AppResources.ViewIds.shimmer_banner)

        rlTextShimmer = findViewById(AppResources.ViewIds.rlTextShimmer)
        ivLeftImage = findViewById(AppResources.ViewIds.ivLeftImage)
        ivRightImage = findViewById(AppResources.ViewIds.ivRightImage)
        ivLeftShimmer = findViewById(AppResources.ViewIds.ivLeftImageShimmer)
        ivRightShimmer = findViewById(AppResources.ViewIds.ivRightImageShimmer)
        rlInnerTextLayout = findViewById(AppResources.ViewIds.rlInnerTextLayout)
        rlText = findViewById(AppResources.ViewIds.rlText)

        // The theme color must be chosen before the text color and tint below are applied.
        setColorByTheme()

        btnTextLabel.text = buttonText
        btnTextLabel.setTextColor(textColor)
        // ColorStateList.valueOf wraps the single color for every state; with a tint of 0 the
        // drawables keep their own colors.
        if (imageTintColor != 0) {
            ImageViewCompat.setImageTintList(ivLeftImage,
                ColorStateList.valueOf(imageTintColor))
            ImageViewCompat.setImageTintList(ivRightImage,
                ColorStateList.valueOf(imageTintColor))
        }

        // textSize holds pixels from getDimensionPixelSize, so COMPLEX_UNIT_PX applies it
        // unscaled; with the attribute absent the size from the layout is kept.
        if (textSize != UNDEFINED)
            btnTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

        // The default "Button" role is added only when accessibility is on and no label role text
        // is stored; because the setters need bound views, the stored text is normally still empty
        // here.
        if (AccessibilityManager.getAccessibilityEnabled() && TextUtils.isEmpty(labelRoleText))
            AccessibilityManager.addAccessInfoRoleDesc(btnTextLabel, "Button")
    }

    /**
     * Remove left image tint
     */
    fun removeLeftImageTint() {
        // Passing null clears the tint that onFinishInflate applied, so the drawable shows its own
        // colors.
        ImageViewCompat.setImageTintList(ivLeftImage, null)
    }

    /**
     * Remove right image tint
     */
    fun removeRightImageTint() {
        ImageViewCompat.setImageTintList(ivRightImage, null)
    }

    /**
     * Set both icons visible
     *
     * @param iconLeft  left icon
     * @param iconRight right icon
     * @param text      button text
     */
    fun setBothIconsVisible(iconLeft: Drawable, iconRight: Drawable, text: String) {
        // Shows both icons and sets the label in one call; unlike the single-icon setters nothing
        // is hidden.
        ivLeftImage.visibility = VISIBLE
        ivRightImage.visibility = VISIBLE
        ivLeftImage.setImageDrawable(iconLeft)
        ivRightImage.setImageDrawable(iconRight)
        btnTextLabel.text = text
        bothIconsVisible = true
    }

    /**
     * Set button label
     *
     * @param text button text
     */
    fun setButtonLabel(text: String) {
        // Changes only the visible text; descriptions built from the old text stay until an
        // accessibility method runs again.
        btnTextLabel.text = text
    }

    /**
     * Set label role
     * @param labelRoleText label text
     * @param role role of the button
     */
    fun setLabelRole(labelRoleText: String?, role: String? = null) {
        // The text is stored even when the description is not updated; the description is written
        // only when both strings are non-empty, for example "Pay bill , Button".
        LabelRoleText = labelRoleText
        if (!labelRoleText.isNullOrEmpty() && !role.isNullOrEmpty())
            rlTertiaryButton.contentDescription = "$labelRoleText , $role"
    }

    /**
     * A single-argument call resolves here, since Kotlin prefers the candidate that needs no
     * defaults filled in; the description goes on the label view, not on rlTertiaryButton.
     */
    fun setLabelRoleText(labelRoleText: String) {
        LabelRoleText = labelRoleText
        setLabelRoledesc(labelRoleText)
    }

    /**
     * A two-argument call such as setLabelRoleText("Link", "Open") resolves here, not to the
     * three-argument overload, because Kotlin prefers the candidate needing fewer defaults; the
     * second argument is therefore the tap text. The description becomes "<label text> , Link"
     * only when both the role text and the current label are non-empty.
     */
    fun setLabelRoleText(labelRoleText: String,tapToAnnounce: String?=null) {
        LabelRoleText = labelRoleText
        if (labelRoleText.isNotEmpty() && btnTextLabel.text.toString()
                .isNotEmpty()
        ) {
            rlTertiaryButton.contentDescription = "${btnTextLabel.text} , $labelRoleText"

            // Replaces any delegate registered by setInnerAccessibility; tapToAnnounce is captured
            // from this call.
            rlTertiaryButton.let {
                ViewCompat.setAccessibilityDelegate(it, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)

                        // Add the custom action to talkback's menu
                        val tapPrompt =
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                16,
                                tapToAnnounce
                            )
                        info.addAction(tapPrompt)
                    }
                })

            }
        }
    }

    /**
     *Set label role text and tap to announce feature along with it.
     */
    fun setLabelRoleText(labelRoleText: String, role: String?=null, tapToAnnounce: String?=null) {
        // Reached only with three arguments or a named role argument. Here labelRoleText takes the
        // label's place, as in "Pay now , Button", and nothing changes when the role is null or
        // empty.
        LabelRoleText = labelRoleText
        if (labelRoleText.isNotEmpty() && role != null && role.isNotEmpty()) {
            rlTertiaryButton.contentDescription = "$labelRoleText , $role"

            rlTertiaryButton.let {
                ViewCompat.setAccessibilityDelegate(it, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)

                        // Add the custom action to talkback's menu
                        val tapPrompt =
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                16,
                                tapToAnnounce
                            )
                        info.addAction(tapPrompt)
                    }
                })

            }
        }
    }

    /**
     * Read by onFinishInflate to decide whether the default role is needed.
     */
    val labelRoleText: String?
        get() = LabelRoleText

    /**
     * Converts density-independent pixels with TypedValue and truncates: 10 dp at density 2.75
     * gives 27.5, returned as 27. As member extensions they are callable only inside the class or
     * where the button is a receiver.
     */
    fun View.dpToPx(dp: Float): Int = context.dpToPx(dp)
    fun Context.dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

    /**
     * Set left icon visible
     *
     * @param icon left icon
     * @param text button text
     */
    fun setLeftIconVisible(icon: Drawable, text: String) {
        // Hides the right icon so only the left one shows.
        ivLeftImage.visibility = VISIBLE
        ivRightImage.visibility = GONE
        ivLeftImage.setImageDrawable(icon)
        btnTextLabel.text = text
        isLeftIconVisible = true
    }

    /**
     * Set locked
     *
     * @param isLocked locked
     */
    fun setLocked(isLocked: Boolean) {
        // Locking dims the inner container to 30% opacity and turns off its clicks, but the
        // listener stays attached, so unlocking restores taps without setting it again.
        // View.setOnClickListener makes a view clickable again, so setLocked(true) must come after
        // any setOnClickListener call.
        this.isLocked = isLocked
        if (isLocked) {
            this.isActivated = isLocked
            this.isClickable = !isLocked
            btnTextLabel?.isActivated = isLocked
            rlTertiaryButton.alpha = 0.3f
            rlTertiaryButton.isClickable = false
            // The container stays focusable and the label is excluded from accessibility, so one
            // combined string is announced, e.g. "Pay , Disabled" or, with a stored role, "Pay ,
            // Link , Disabled".
            if (AccessibilityManager.getAccessibilityEnabled()) {
                rlTertiaryButton.isFocusable = true
                rlTertiaryButton.isClickable = false
                rlTertiaryButton.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
                btnTextLabel.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)

                if (tertiaryButtonRole.isNullOrEmpty())
                    rlTertiaryButton.contentDescription =
                        "${btnTextLabel.text} , $lockedAnnouncement"
                else
                    rlTertiaryButton.contentDescription =
                        "${btnTextLabel.text} , $tertiaryButtonRole , $lockedAnnouncement"
            }

        } else {
            // Restores full opacity and clickability on both the outer view and the inner
            // container.
            this.isActivated = true
            this.isClickable = true
            rlTertiaryButton.alpha = 1f
            rlTertiaryButton.isClickable = true
            // Rebuilds the unlocked description from the current label and stored role, dropping
            // lockedAnnouncement.
            if (AccessibilityManager.getAccessibilityEnabled()) {
                rlTertiaryButton.isFocusable = true
                rlTertiaryButton.isClickable = true
                rlTertiaryButton.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
                btnTextLabel.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
                if (tertiaryButtonRole.isNullOrEmpty()) {
                    rlTertiaryButton.contentDescription = btnTextLabel.text.toString()
                } else {
                    rlTertiaryButton.contentDescription = "${btnTextLabel.text} , $tertiaryButtonRole"
                }
            }
        }
    }

    /**
     * Set on click listener
     *
     * @param onClickListener click listener
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        // Forwards the listener to the inner container, which is the view that receives taps.
        tertiaryButtonOnClick(onClickListener)
    }

    /**
     * Set right icon visible
     *
     * @param icon right icon
     * @param text button text
     */
    fun setRightIconVisible(icon: Drawable, text: String) {
        // Mirror of setLeftIconVisible: hides the left icon so only the right one shows.
        ivRightImage.visibility = VISIBLE
        ivLeftImage.visibility = GONE
        ivRightImage.setImageDrawable(icon)
        btnTextLabel.text = text
        isRightIconVisible = true
    }

    /**
     * Set shimmer announcement
     *
     * @param announcement announcement
     */
    fun setShimmerAnnouncement(announcement: String) {
        // Overwrites the container's description while a shimmer shows, e.g. "Pay , Loading"; the
        // hide methods later replace it through setInnerAccessibility.
        rlTertiaryButton.contentDescription = "${btnTextLabel.text} , $announcement"
    }

    /**
     * Set style large
     */
    fun setStyleLarge() {
        // 36 dp with round-half-up: at density 2.75, 36 * 2.75 + 0.5 = 99.5, truncated to 99 px.
        val scale = context.resources.displayMetrics.density
        val heightPx = (36 * scale + 0.5f).toInt()
        // Parameters are edited in place without requesting layout, so the new sizes apply when
        // layout next runs.
        var layoutParams = rlText.layoutParams as LayoutParams
        layoutParams.height = heightPx
        // layoutParams now refers to the shimmer row, so the margins below go on rlTextShimmer and
        // rlInnerTextLayout, not on rlText.
        layoutParams = rlTextShimmer.layoutParams as LayoutParams
        layoutParams.height = heightPx

        // 12 dp at density 2.75: 33 + 0.5 = 33.5, truncated to 33 px.
        val positionInDpInt = (12 * scale + 0.5f).toInt()
        layoutParams.setMarginStart(positionInDpInt)
        layoutParams.setMarginEnd(positionInDpInt)

        var marginInnerLayoutParams: ViewGroup.MarginLayoutParams =
            rlInnerTextLayout.layoutParams as RelativeLayout.LayoutParams
        marginInnerLayoutParams.setMarginStart(positionInDpInt)
        marginInnerLayoutParams.setMarginEnd(positionInDpInt)
    }

    /**
     * Set style small
     */
    fun setStyleSmall() {
        val scale = context.resources.displayMetrics.density
        // 28 dp at density 2: 56 + 0.5 = 56.5, truncated to 56 px; margins use 8 dp, which is 16
        // px at the same density.
        val heightPx = (28 * scale + 0.5f).toInt()
        var layoutParams = rlText.layoutParams as LayoutParams
        layoutParams.height = heightPx
        layoutParams = rlTextShimmer.layoutParams as LayoutParams
        layoutParams.height = heightPx
        val positionInDpInt = (8 * scale + 0.5f).toInt()
        layoutParams.setMarginStart(positionInDpInt)
        layoutParams.setMarginEnd(positionInDpInt)

        var marginInnerLayoutParams: ViewGroup.MarginLayoutParams =
            rlInnerTextLayout.layoutParams as RelativeLayout.LayoutParams
        marginInnerLayoutParams.setMarginStart(positionInDpInt)
        marginInnerLayoutParams.setMarginEnd(positionInDpInt)
        // The small style also moves the label to the start edge, centred vertically; the large
        // style leaves alignment unchanged.
        btnTextLabel.apply {
            textAlignment = (TEXT_ALIGNMENT_VIEW_START)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
    }

    /**
     * Set tertiary button accessibility
     *
     * @param tertiaryButton    tertiary button
     * @param role              role of a button
     * @param tertiaryButtonTap tap action text
     */
    fun setTertiaryButtonAccessibility(tertiaryButton: CUTertiaryButton, role: String? = null, tertiaryButtonTap: String? = null) {
        // Focus and the selection event go to the button passed in, while the role and tap text
        // are stored on this instance; the two differ when another button is passed.
        tertiaryButton.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        tertiaryButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
        // Null or empty arguments keep previously stored values. Stored values reach the
        // description only when setLocked or a hide-shimmer method runs afterwards.
        if (!role.isNullOrEmpty()) {
            tertiaryButtonRole = role
        }
        if (!tertiaryButtonTap.isNullOrEmpty()) {
            this.tertiaryButtonTap = tertiaryButtonTap
        }

    }

    /**
     *Sets the background of TertiaryButton to WhiteBackground
     */
    fun setWhiteBackground() {
        // Works only on instances built by the XML constructors, since tertiaryBackground is
        // assigned only in readAttrs.
        rlText.background = tertiaryBackground
        addCustomShadow()
    }



    /**
     * Show full shimmer
     */
    fun showFullShimmer() {
        // Swaps the label and both icons for placeholders; the content description is left
        // unchanged so setShimmerAnnouncement can supply a loading message.
        shimmer_banner.visibility = VISIBLE
        btnTextLabel.visibility = GONE
        ivLeftImage.visibility = GONE
        ivLeftShimmer.visibility = VISIBLE
        ivRightImage.visibility = GONE
        ivRightShimmer.visibility = VISIBLE
    }

    fun showImageAtMiddle() {
        // Sets both the container and rlText to 80 dp wide and hides the label; reassigning
        // layoutParams requests a new layout, unlike the style methods.
        val rlTertiaryButtonLayout = rlTertiaryButton.layoutParams as LayoutParams
        rlTertiaryButtonLayout.width = DisplayUtils.dpToPx(context, 80f)
        rlTertiaryButton.layoutParams = rlTertiaryButtonLayout
        val rlTextParam = rlText.layoutParams as LayoutParams
        rlTextParam.width = DisplayUtils.dpToPx(context, 80f)
        rlText.layoutParams = rlTextParam
        btnTextLabel.visibility = GONE
    }

    /**
     * Show left shimmer
     */
    fun showLeftShimmer() {
        // Left-side counterpart of hideLeftShimmer; the right icon is untouched.
        shimmer_banner.visibility = VISIBLE
        btnTextLabel.visibility = GONE
        ivLeftImage.visibility = GONE
        ivLeftShimmer.visibility = VISIBLE
    }

    /**
     * Show right shimmer
     */
    fun showRightShimmer() {
        shimmer_banner.visibility = VISIBLE
        btnTextLabel.visibility = GONE
        ivRightImage.visibility = GONE
        ivRightShimmer.visibility = VISIBLE
    }

    /**
     * Counterpart of hideTextLinkShimmer; icon views are untouched.
     */
    fun showTextShimmer() {
        shimmer_banner.visibility = VISIBLE
        btnTextLabel.visibility = GONE
    }

    /**
     * A null listener is ignored, leaving any listener already on rlTertiaryButton in place, so a
     * listener cannot be cleared through this path.
     */
    fun tertiaryButtonOnClick(onClickListener: View.OnClickListener?) {
        if (onClickListener != null) {
            rlTertiaryButton.setOnClickListener(onClickListener)
        }
    }

}
