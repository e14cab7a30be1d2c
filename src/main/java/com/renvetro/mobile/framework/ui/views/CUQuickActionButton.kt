/*
 * Builds a quick-action button: a RelativeLayout that inflates its own child layout, reads its
 * colours and sizes from XML attributes, and switches among a single-line label, a title with
 * subtitle, a loading spinner, a shimmer placeholder and a locked look. Attributes are read in the
 * constructor and applied to the child views only in onFinishInflate, so readAttrs must run first.
 * Each public setter then changes child visibility, size, alpha or shadow directly. The
 * isWhiteBackground flag, set by setButtonWhite, stops the touch listener from redrawing the
 * pressed shadow. Accessibility descriptions are rebuilt from whatever text the child views hold
 * at that moment.
 */
package com.renvetro.mobile.framework.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.utils.ShadowUtils
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

/**
 * Compound view that inflates quick_action_button_layout into itself. The child fields are
 * lateinit and are bound in onFinishInflate, which the one-argument constructor also calls.
 */
class CUQuickActionButton : RelativeLayout
{

    lateinit var btnText : TextView
    lateinit var btnSubText : TextView
    lateinit var btnTextLabel : TextView
    lateinit var progressWheel: ProgressBar
    // Zero means "not set" for every colour and size field read with it as the default, so a
    // colour attribute that really is 0 (fully transparent) is treated as absent.
    private var UNDEFINED = 0
    private var progressColor : Int = 0
    private var progressColorWhite : Int = 0
    lateinit var ivLeft: ImageView
    lateinit var rlBtnQuickAction : RelativeLayout
    lateinit var rlQuickActionButton : RelativeLayout
    lateinit var rlQuickAction : RelativeLayout
    private lateinit var btnBackground: Drawable
    private var isLocked : Boolean = false
    private var inProgress : Boolean = false
    lateinit var shimmer_banner: CitiShimmerLayout
    lateinit var shimmer_banner_subTitle: CitiShimmerLayout
    lateinit var rlTextShimmer: RelativeLayout
    lateinit var rlTextShimmerSubTitle: RelativeLayout
    lateinit var img_shimmer_Left_icon : ImageView
    lateinit var img_shimmer_title : ImageView
    lateinit var img_shimmer_subTitle: ImageView
    private var isWhiteBackground : Boolean = false
    private var textColor : ColorStateList? = null
    private var textColorSecondary : ColorStateList? = null
    private var textColorWhite : ColorStateList? = null
    private var textColorSecondaryWhite : ColorStateList? = null
    // Holds a pixel size, not sp; onFinishInflate applies it with COMPLEX_UNIT_PX to all three
    // text views.
    private var textSize: Int = UNDEFINED
    private var ivColor : Int = 0
    private var ivColorWhite : ColorStateList? = null
    private var btnShadowColor : Int = 0
    private var pressedBtnShadowColor : Int = 0

    // The setter reads the bound text views, so it may only be assigned after onFinishInflate has
    // run, or the lateinit access throws.
    var labelRoleText : String? = null
        set(value) {
            field = value
            setLabelRoledesc(value)
        }

    // Copied into the labels only in onFinishInflate and setButtonLabel; assigning it directly
    // later does not update the views.
    var buttonText : String? = null

    // No XML inflation calls onFinishInflate on this path, so the constructor calls it itself. No
    // attributes are read here, so colours, text size and shadow colour keep their zero defaults.
    constructor(context: Context?) : super(context) {
        if (context != null) {
            initializeViews(context)
            onFinishInflate()
        }
    }

    // In the XML path the inflater calls onFinishInflate after construction, by which time
    // readAttrs has filled the fields it applies.
    constructor(context: Context?, attrs : AttributeSet?) : super(context,attrs) {
        if (context != null) {
            initializeViews(context)
        }
        if (attrs != null) {
            readAttrs(attrs)
        }
    }

    constructor(context: Context?, attrs : AttributeSet?, defStyleAttr : Int) : super(context,attrs,defStyleAttr) {
        if (context != null) {
            initializeViews(context)
        }
        if (attrs != null) {
            readAttrs(attrs)
        }
    }

    // Hands the colour and alpha to ShadowUtils.getColorWithAlpha and sets the result as both the
    // spot and ambient shadow colour. Turning off clipChildren lets the elevation-24 shadow draw
    // past rlQuickAction's bounds.
    private fun addCustomShadow(shadowColor: Int, alpha: Float)
    {
        this.clipChildren = false
        rlQuickAction.elevation = 24f
        var newShadowColor = ShadowUtils.getColorWithAlpha(shadowColor, alpha)
        rlQuickAction.outlineSpotShadowColor = newShadowColor
        rlQuickAction.outlineAmbientShadowColor = newShadowColor
    }

    private fun initializeViews(context: Context) {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(AppResources.layout.quick_action_button_layout, this)
    }

    // Uses no default style (both style arguments are 0), so only the attributes in the XML tag
    // and theme count. The white-background drawable attribute is required: if it is missing, the
    // !! throws during construction.
    private fun readAttrs(attrs: AttributeSet) : Unit{
        val ta = context.theme.obtainStyledAttributes(attrs, AppResources.styleable.QuickActionButton, 0, 0)
        try {
            textColor = ta.getColorStateList(AppResources.styleable.QuickActionButton_progressTextColor_quickAction)
            textColorSecondary = ta.getColorStateList(AppResources.styleable.QuickActionButton_secondaryTextColor_quickAction)
            textSize = ta.getDimensionPixelSize(AppResources.styleable.QuickActionButton_progressTextSize_quickAction,UNDEFINED)
            progressColor = ta.getColor(AppResources.styleable.QuickActionButton_progressColor_quickAction, UNDEFINED)
            ivColor = ta.getColor(AppResources.styleable.QuickActionButton_image_tint, UNDEFINED)
            textColorWhite = ta.getColorStateList(
                AppResources.styleable.QuickActionButton_progressTextColorWhite_quickAction)
            progressColorWhite = ta.getColor(
                AppResources.styleable.QuickActionButton_progressColorWhite_quickAction, UNDEFINED)
            ivColorWhite = ta.getColorStateList(AppResources.styleable.QuickActionButton_image_tintWhite)
            btnBackground = ta.getDrawable(AppResources.styleable.QuickActionButton_quickActionButtonBackgroundWhite)!!
            btnShadowColor = ta.getColor(AppResources.styleable.QuickActionButton_buttonShadowColor, UNDEFINED)
            pressedBtnShadowColor = ta.getColor(AppResources.styleable.QuickActionButton_buttonPressedShadowColor, UNDEFINED)
        } finally {
            // Runs even when a lookup throws, so the TypedArray is always released.
            ta.recycle()
        }
    }

    // Tries the cases in order: title with subtitle, then the single label, then title alone. Each
    // needs a non-empty role text. Example: btnText "Pay", btnSubText "Bills", role "button" gives
    // "Pay, Bills, button". With an empty role text it falls to the last branch, which uses the
    // label text alone.
    private fun setLabelRoledesc(labelRoleText : String?) {
        if (!TextUtils.isEmpty(btnText.text.toString()) && !TextUtils.isEmpty(btnSubText.text.toString()) && !TextUtils.isEmpty(labelRoleText)) {
            AccessibilityManager.addAccessInfoContentDesc(rlQuickActionButton, btnText.text.toString() + ", " + btnSubText.text + ", " + labelRoleText)
          } else if (!TextUtils.isEmpty(btnTextLabel.text.toString())
              && !TextUtils.isEmpty(labelRoleText)) {
          AccessibilityManager.addAccessInfoContentDesc(rlQuickActionButton, btnTextLabel.text.toString() + ", " + labelRoleText)
        } else if (!TextUtils.isEmpty(btnText.text.toString()) && !TextUtils.isEmpty(labelRoleText)) {
          AccessibilityManager.addAccessInfoContentDesc(rlQuickActionButton, btnText.text.toString() + ", " + labelRoleText)
        }

        else {
          AccessibilityManager.addAccessInfoContentDesc(rlQuickActionButton, btnTextLabel.text.toString())
        }
    }

    // Only hides the two shimmer layouts. It does not restore the text or icon that showShimmer
    // hid, so that is left to calls such as setLoading(false) or setActionButton.
    fun hideShimmer() {
       shimmer_banner.visibility = View.GONE
        shimmer_banner_subTitle.visibility = View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        btnTextLabel = findViewById(AppResources.ViewIds.btnTextLabel) as TextView
        btnText = findViewById(AppResources.ViewIds.btnText) as TextView
        btnSubText = findViewById(AppResources.ViewIds.btnSubText) as TextView
        progressWheel = findViewById(AppResources.ViewIds.primary_progress_button) as ProgressBar
        ivLeft = findViewById(AppResources.ViewIds.ivLeft) as ImageView
        rlBtnQuickAction = findViewById(AppResources.ViewIds.rlBtnQuickAction) as RelativeLayout
        rlQuickAction = findViewById(AppResources.ViewIds.rlQuickAction) as RelativeLayout
        rlQuickActionButton = findViewById(AppResources.ViewIds.rlQuickActionButton) as RelativeLayout
        img_shimmer_Left_icon = findViewById(AppResources.ViewIds.img_shimmer_Left_icon) as ImageView
        // buttonText is usually still null on the XML path, so both labels start empty until
        // setButtonLabel is called.
        btnTextLabel.text = buttonText
        btnText.text = buttonText
        img_shimmer_title = findViewById(AppResources.ViewIds.img_shimmer_title) as ImageView
        shimmer_banner = findViewById(AppResources.ViewIds.shimmer_banner) as CitiShimmerLayout
        rlTextShimmer = findViewById(AppResources.ViewIds.rlTextShimmer) as RelativeLayout
        img_shimmer_subTitle = findViewById(AppResources.ViewIds.img_shimmer_subTitle) as ImageView
        shimmer_banner_subTitle = findViewById(AppResources.ViewIds.shimmer_banner_subTitle) as CitiShimmerLayout
        rlTextShimmerSubTitle = findViewById(AppResources.ViewIds.rlTextShimmerSubTitle) as RelativeLayout
        // The primary colour goes to the single-line label only. The secondary colour goes to both
        // the title and the subtitle.
        if(textColor!=null)
        {
            btnTextLabel.setTextColor(textColor)
        }

        if(textColorSecondary!=null) {
            btnText.setTextColor(textColorSecondary)
        }
        if(textColorSecondary!=null) {
            btnSubText.setTextColor(textColorSecondary)
        }

        if(textSize != UNDEFINED)
        {
            btnTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize.toFloat())
            btnText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize.toFloat())
            btnSubText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize.toFloat())
        }
        // Zero here means the attribute was absent, so the layout's own tint and spinner colour
        // stay in place.
        if (ivColor != 0) {
            ImageViewCompat.setImageTintList(ivLeft, ColorStateList.valueOf(ivColor))
        }
        if (progressColor != 0) {
            progressWheel.indeterminateDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
        }
        // The default role is added only when no role text has been set yet, so a later
        // labelRoleText replaces it through setLabelRoledesc.
        if (AccessibilityManager.getAccessibilityEnabled() && TextUtils.isEmpty(labelRoleText)) {
           AccessibilityManager.addAccessInfoRoleDesc(btnTextLabel, "Button")
        }
        // Sets the resting shadow strength that the touch listener restores on ACTION_UP.
        addCustomShadow(btnShadowColor, 0.6f)
        // Lighten the shadow while pressed; touch is not consumed
        setOnTouchListener { view, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (!isWhiteBackground) {
                        addCustomShadow(btnShadowColor, 0.2f)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (!isWhiteBackground) {
                        addCustomShadow(btnShadowColor, 0.6f)
                    }
                }
            }
            // Returning false leaves the event unconsumed, so normal press and click handling
            // still runs.
            false
        }
    }

    // The 30-character text takes precedence over the 7-character one. If both are null, only the
    // icon and text alignment change.
    fun setActionButton(icon : Int, ltsThan30Ch : String?, ltsThan7Ch : String?)
    {
        ivLeft.setImageResource(icon)
        ivLeft?.let {
            ivLeft.visibility = View.VISIBLE
        }
        btnTextLabel.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        if (ltsThan30Ch != null) {
            // Converts dp to px and rounds to the nearest pixel. Example: at density 2.75, 56 ×
            // 2.75 + 0.5 = 154.5, which becomes 154 px. The cast requires rlQuickAction's layout
            // params to be RelativeLayout.LayoutParams.
            val newHeight = (56 * this.context.resources.displayMetrics.density + 0.5f).toInt()
            val newWidth = (351 * this.context.resources.displayMetrics.density + 0.5f).toInt()
            rlQuickAction.layoutParams.let { layoutParams ->
                val quickActBtn = layoutParams as RelativeLayout.LayoutParams
                quickActBtn.height = newHeight
                quickActBtn.width = newWidth
            }
            btnText.visibility = View.GONE
            btnSubText.visibility = View.GONE
            btnTextLabel.visibility = View.VISIBLE
            btnTextLabel.text = ltsThan30Ch
        } else {
            // This branch sets only the height, so any width set by an earlier long-label call
            // stays.
            if (ltsThan7Ch != null) {
                val newHeight = (56 * this.context.resources.displayMetrics.density + 0.5f).toInt()
                rlQuickAction.layoutParams.let { layoutParams ->
                    (layoutParams as RelativeLayout.LayoutParams).height = newHeight
                }
                btnText.visibility = View.VISIBLE
                btnTextLabel.visibility = View.GONE
                btnSubText.visibility = View.GONE
                btnText.text = ltsThan7Ch
            }
        }
    }

    // Writes both text views, because which one is shown is decided separately by setActionButton.
    fun setButtonLabel(label: String) {
        buttonText = label
        btnText.text = buttonText
        btnTextLabel.text = buttonText
    }

    // Needs btnBackground, which only the attribute-reading constructors set. Only the single-line
    // label gets the white text colour.
    fun setButtonWhite() {
        rlQuickAction.background = btnBackground
        if (textColorWhite != null) {
            btnTextLabel.setTextColor(textColorWhite)
        }
        if (ivColorWhite != null) {
            ImageViewCompat.setImageTintList(ivLeft, ivColorWhite)
        }
        if (progressColorWhite != 0) {
            progressWheel.indeterminateDrawable.setColorFilter(progressColorWhite, PorterDuff.Mode.SRC_IN)
        }
        // Set before the shadow is changed so that touches no longer override the faint black
        // shadow with the pressed and released alphas.
        isWhiteBackground = true
        addCustomShadow(resources.getColor(AppResources.color.citiBlack), 0.05f)
    }

    fun setLeftIconVisible(icon : Int)
    {
        ivLeft.setImageResource(icon)
        ivLeft?.let {
            ivLeft.visibility = View.VISIBLE
        }
        btnTextLabel.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
    }

    fun setLoading(loading : Boolean) :Unit
    {
        // A view already GONE stays GONE. Otherwise INVISIBLE keeps its space, so the layout does
        // not shift while the spinner shows. ivLeft does not get this check and becomes VISIBLE
        // whenever loading is false.
        btnTextLabel.visibility = if(btnTextLabel.visibility == View.GONE) View.GONE else if(loading) View.INVISIBLE else View.VISIBLE
        btnText.visibility = if(btnText.visibility == View.GONE) View.GONE else if(loading) View.INVISIBLE else View.VISIBLE
        ivLeft.visibility = if(loading) View.INVISIBLE else View.VISIBLE
        progressWheel.visibility = if(loading) View.VISIBLE else View.GONE
        inProgress = loading
        isActivated = loading
        isClickable = loading.not()
        isEnabled = loading.not()
        btnTextLabel.isActivated = loading
        // 128 of 255 gives the background about half opacity while loading. 255 restores it fully.
        rlQuickAction.background.alpha = if (loading) 128 else 255
        progressWheel.alpha = 1f
    }

    // Spoken only when accessibility is enabled. Nothing else changes.
    fun setLoadingAnnouncement(announcement : String) {
       if (AccessibilityManager.getAccessibilityEnabled()) {
            progressWheel.announceForAccessibility(announcement)
        }
    }

    // Locking dims the button and unlocking restores full alpha. isEnabled is left as it is, so only isClickable blocks
    // taps.
    fun setLocked(locked : Boolean) :Unit
    {
        isLocked = locked
        isActivated = locked
        isClickable = locked.not()
        // Any running spinner is hidden whether locking or unlocking.
        progressWheel.visibility = View.GONE
        if (locked) {
            rlQuickAction.alpha = 0.3f
            // Resets each child's own alpha to 1, clearing alpha set elsewhere. Unlocking leaves
            // these child values as they are.
            btnText.alpha = 1f
            ivLeft.alpha = 1f
            btnTextLabel.alpha = 1f
        } else {
            rlQuickAction.alpha = 1f
        }
        btnTextLabel?.let {
            btnTextLabel.isActivated = locked
        }
    }

    fun setShimmerAnnouncement(announcement : String) {
        if (AccessibilityManager.getAccessibilityEnabled()) {
            shimmer_banner.announceForAccessibility(announcement)
        }
        // Overwrites the container's description in every case, even when accessibility is off.
        // Example: label "Pay" and announcement "Loading" give "Pay, Loading".
        rlQuickActionButton.contentDescription = btnTextLabel.text.toString()+", "+announcement
    }

    // A GONE title stays GONE. The real icon becomes INVISIBLE so the placeholder icon takes its
    // place without moving the layout. It also announces "Loading".
    fun showShimmer()
    {
        btnTextLabel.visibility = View.GONE
        if(btnText.visibility == View.VISIBLE){
            btnText.visibility = View.INVISIBLE
        }
        shimmer_banner.visibility = View.VISIBLE
        img_shimmer_Left_icon.visibility = View.VISIBLE
        ivLeft.visibility = View.INVISIBLE
        setShimmerAnnouncement("Loading")
    }

    // Same as showShimmer, but the title placeholder is removed and the subtitle shimmer is shown.
    // Nothing is announced.
    fun showSubTitleShimmer()
    {
        btnTextLabel.visibility = View.GONE
        if(btnText.visibility == View.VISIBLE){
            btnText.visibility = View.INVISIBLE
        }
        shimmer_banner.visibility = View.VISIBLE
        img_shimmer_Left_icon.visibility = View.VISIBLE
        ivLeft.visibility = View.INVISIBLE
        img_shimmer_title.visibility = View.GONE
        shimmer_banner_subTitle.visibility = View.VISIBLE
    }

    // Branches are checked in order, so a 30-character text wins over the rest. The 12-character
    // text is used only together with the 7-character one, as the subtitle. If only the
    // 12-character text is given, no branch runs and just the icon and alignment change.
    fun setActionButton(icon: Int, ltsThan30Ch: String?, ltsThan7Ch: String?, ltsThan12Ch: String?) {
        ivLeft.setImageResource(icon)
        ivLeft?.let {
            ivLeft.visibility = View.VISIBLE
        }
        btnTextLabel.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        when {
            ltsThan30Ch != null -> {
                val newHeight = (56 * this.context.resources.displayMetrics.density + 0.5f).toInt()
                val newWidth = (351 * this.context.resources.displayMetrics.density + 0.5f).toInt()
                rlQuickAction.layoutParams.let { layoutParams ->
                    val quickActBtn = layoutParams as RelativeLayout.LayoutParams
                    quickActBtn.height = newHeight
                    quickActBtn.width = newWidth
                }
                btnText.visibility = View.GONE
                btnSubText.visibility = View.GONE
                btnTextLabel.visibility = View.VISIBLE
                btnTextLabel.text = ltsThan30Ch
            }
            // Only the height is set here, so the width stays whatever an earlier 30-character
            // call left.
            ltsThan7Ch != null && ltsThan12Ch == null -> {
                val newHeight = (56 * this.context.resources.displayMetrics.density + 0.5f).toInt()
                rlQuickAction.layoutParams.let { layoutParams ->
                    (layoutParams as RelativeLayout.LayoutParams).height = newHeight
                }
                btnText.visibility = View.VISIBLE
                btnSubText.visibility = View.GONE
                btnTextLabel.visibility = View.GONE
                btnText.text = ltsThan7Ch
            }
            ltsThan7Ch != null && ltsThan12Ch != null -> {
                val newHeight = (56 * this.context.resources.displayMetrics.density + 0.5f).toInt()
                rlQuickAction.layoutParams.let { layoutParams ->
                    (layoutParams as RelativeLayout.LayoutParams).height = newHeight
                }
                btnText.visibility = View.VISIBLE
                btnTextLabel.visibility = View.GONE
                btnText.text = ltsThan7Ch
                btnSubText.visibility = View.VISIBLE
                btnSubText.text = ltsThan12Ch
            }
        }
    }
}
