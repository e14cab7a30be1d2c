/*
 * Builds a tappable service link row from an inflated layout: a background container, a left
 * image, a label and a right icon, plus a separate shimmer placeholder. The init block reads XML
 * attributes and applies each one that is present through the same public setters callers use, so
 * XML and code take one path. Each setter stores its value in a field, and the getters read those
 * fields back. The disable, pressed, enable and shimmer methods change view flags and then set
 * focus and content descriptions, so screen readers announce the container, or the shimmer, as a
 * single item.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.content.res.ColorStateList
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

class CuServiceLink @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private var serviceLinkTextColor: ColorStateList? = null
    /**
     * Tint for both icons, read from the serviceLinkStrokeColor attribute. It is assigned only in
     * init, so images set later get that XML tint, or no tint when the attribute was absent.
     */
    private var serviceLinkImageColor: ColorStateList? = null
    private var serviceLinkTextData : String? = null
    /**
     * Init always assigns this, to 0 when the attribute is absent, so it is never null after
     * construction.
     */
    private var serviceLinkTextSize :Int? = null
    private var serviceLinkDrawable: Drawable? = null
    private var serviceLinkLeftDrawable :Drawable? = null
    private var serviceLinkRightDrawable:Drawable? = null
    /**
     * Set only in serviceLinkDisable and never cleared.
     */
    private var isLocked = false

    private lateinit var serviceLinkRightIconLL: LinearLayout

    private lateinit var serviceLinkImage: ImageView
    private lateinit var serviceLinkRightIcon: ImageView
    private lateinit var mainServiceLink: ConstraintLayout
    private lateinit var serviceLinkShimmerView: ConstraintLayout
    private lateinit var serviceLinkTextLL: LinearLayout
    private lateinit var serviceLinkText: TextView
    private lateinit var serviceLinkImageLL: LinearLayout
    private lateinit var serviceLinkTI: ConstraintLayout
    private lateinit var shimmerBanner: CitiShimmerLayout
    private lateinit var leftActionIconVShimmer: LinearLayout
    private lateinit var leftActionIconShimmer: ImageView
    private lateinit var textShimmerLL: LinearLayout
    private lateinit var textViewShimmer: ImageView

    init {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's children become children of this view and the
        // lookups below can find them.
        inflater.inflate(AppResources.layout.service_link, this, true)
        val typedAttributes = context.theme.obtainStyledAttributes(
            attrs,
            AppResources.styleable.CuServiceLinkAttrs, 0, 0
        )
        // The finally block recycles the TypedArray even when a lookup or setter throws.
        try {
            serviceLinkTextData = typedAttributes.getString(AppResources.styleable.CuServiceLinkAttrs_serviceLinkText)
            serviceLinkTextSize = typedAttributes.getInteger(AppResources.styleable.CuServiceLinkAttrs_serviceLinkTextSize,0)
            serviceLinkTextColor = typedAttributes.getColorStateList(AppResources.styleable.CuServiceLinkAttrs_serviceLinkTextColor)
            serviceLinkLeftDrawable = typedAttributes.getDrawable(AppResources.styleable.CuServiceLinkAttrs_serviceLinkLeftImage)
            serviceLinkRightDrawable = typedAttributes.getDrawable(AppResources.styleable.CuServiceLinkAttrs_serviceLinkRightImage)
            serviceLinkDrawable = typedAttributes.getDrawable(AppResources.styleable.CuServiceLinkAttrs_serviceLinkBackground)
            serviceLinkImageColor = typedAttributes.getColorStateList(AppResources.styleable.CuServiceLinkAttrs_serviceLinkStrokeColor)
            // All views must be looked up before the setter calls below, because every setter
            // writes to these lateinit views.
            mainServiceLink = findViewById(AppResources.ViewIds.backgroundLL)
            serviceLinkImageLL = findViewById(AppResources.ViewIds.serviceLinkImageLL)
            serviceLinkRightIconLL = findViewById(AppResources.ViewIds.serviceLinkRightIconLL)
            serviceLinkTextLL = findViewById(AppResources.ViewIds.serviceLinkTextLL)
            serviceLinkImage = findViewById(AppResources.ViewIds.serviceLinkImage)
            serviceLinkRightIcon = findViewById(AppResources.ViewIds.serviceLinkRightIcon)
            serviceLinkText = findViewById(AppResources.ViewIds.serviceLinkText)
            serviceLinkShimmerView = findViewById(AppResources.ViewIds.serviceLinkShimmerView)
            shimmerBanner = findViewById(AppResources.ViewIds.shimmerBanner)
            leftActionIconVShimmer = findViewById(AppResources.ViewIds.leftActionIconVShimmer)
            leftActionIconShimmer = findViewById(AppResources.ViewIds.leftActionIconShimmer)
            textShimmerLL = findViewById(AppResources.ViewIds.textShimmerLL)
            textViewShimmer = findViewById(AppResources.ViewIds.textViewShimmer)
            serviceLinkTI = findViewById(AppResources.ViewIds.serviceLinkTI)
            // Each value is applied only when present, so missing attributes leave the layout's
            // own defaults in place.
            serviceLinkTextData?.let { setServiceLinkText(it) }
            // serviceLinkTextSize is already 0 when the attribute is absent, so hasValue is the
            // check that keeps a 0 sp text size from being applied.
            if (typedAttributes.hasValue(AppResources.styleable.CuServiceLinkAttrs_serviceLinkTextSize)) {
                setServiceLinkTextSize(serviceLinkTextSize ?: 0)
            }
            serviceLinkTextColor?.let { setServiceLinkTextColor(it) }
            // The left image is set before the right one, and setRightImageDrawable then tints the
            // left image again with the same color.
            serviceLinkLeftDrawable?.let { setLeftImageDrawable(it) }
            serviceLinkRightDrawable?.let { setRightImageDrawable(it) }
            serviceLinkDrawable?.let { setServiceLinkDrawable(it) }

        } finally {
            typedAttributes.recycle()
        }
    }

    /**
     * The pressed and disabled branches do the same thing. They focus the container, hide the
     * label and right icon from accessibility services, and give the container the content string,
     * so it is read as one item. The shimmer branch puts focus and the description on the shimmer
     * container instead.
     */
    fun checkAccessibility(content:String, state:ServiceLinkState){
        when (state) {
            ServiceLinkState.PressedState -> {
                mainServiceLink.requestFocus()
                this.serviceLinkText.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                this.serviceLinkRightIcon.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                mainServiceLink.contentDescription = content
            }
            ServiceLinkState.DisableState -> {
              mainServiceLink.requestFocus()
                serviceLinkText.importantForAccessibility= IMPORTANT_FOR_ACCESSIBILITY_NO
                serviceLinkRightIcon.importantForAccessibility= IMPORTANT_FOR_ACCESSIBILITY_NO
                mainServiceLink.contentDescription = content
            }
            ServiceLinkState.ShimmerState -> {
                serviceLinkShimmerView.requestFocus()
                serviceLinkShimmerView.contentDescription = content
            }
        }

      }
    /**
     * Unlike the pressed and disabled paths, the right icon stays accessible here, with its own
     * description and a "Button" role. The middle group reads leftContent, then the current label;
     * for example "Pay" and "Bills" give "Pay, Bills". getServiceText throws if no label was ever
     * set.
     */
    fun checkEnableAccessibility(leftContent:String,iconContent:String,mainContent: String){
        mainServiceLink.requestFocus()
        mainServiceLink.contentDescription = mainContent
        this.serviceLinkText.importantForAccessibility= IMPORTANT_FOR_ACCESSIBILITY_NO
        serviceLinkTI.contentDescription = "$leftContent, ${getServiceText()}"
        serviceLinkRightIcon.contentDescription = iconContent
        AccessibilityManager.addAccessInfoRoleDesc(serviceLinkRightIcon,"Button")
    }

    /**
     * These getters use !! and throw NullPointerException when the value was set neither in XML
     * nor by its setter. getServiceTextSize is the one exception, since init always assigns it.
     */
    fun getLeftImageDrawable() : Drawable = serviceLinkLeftDrawable!!

    fun getRightImageDrawable() : Drawable = serviceLinkRightDrawable!!

    fun getServiceLinkDrawable() : Drawable = serviceLinkDrawable!!

    fun getServiceText() : String = serviceLinkTextData!!

    fun getServiceTextColor() : ColorStateList = serviceLinkTextColor!!

    fun getServiceTextSize() : Int  = serviceLinkTextSize!!


    /**
     * Acts only when disable is true; passing false changes nothing. The container is dimmed to
     * 30% alpha, and state becomes its content description.
     */
    fun serviceLinkDisable(disable: Boolean, state:String) {
        if (disable) {
            this.isLocked = disable
            mainServiceLink.isClickable = !isLocked
            mainServiceLink.isActivated = isLocked
            mainServiceLink.isEnabled = isLocked
            mainServiceLink.alpha = 0.3F
            checkAccessibility(state,ServiceLinkState.DisableState)
        }
    }
    /**
     * Changes flags on this outer view, not on the inner container. When pressed is false,
     * activated stays true, the view is made clickable, and state is not used.
     */
    fun serviceLinkPressed(pressed: Boolean, state:String) {
        if (pressed) {
            this.isActivated = pressed
            this.isPressed = pressed
            checkAccessibility(state,ServiceLinkState.PressedState)
         } else {
            this.isActivated = true
            this.isClickable = true
            this.isPressed = pressed
        }
    }

    /**
     * Acts only when enable is true. rightContent becomes the right icon's content description.
     */
    fun serviceLinkEnable(enable: Boolean, leftContent:String,rightContent:String,mainContent: String){
        if (enable){
            isEnabled = enable
            isActivated = enable
            checkEnableAccessibility(leftContent,rightContent,mainContent)
        }
    }
    /**
     * Applies the stored tint at once; a null tint clears any tint on the image.
     */
    fun setLeftImageDrawable(drawable: Drawable) {
        this.serviceLinkLeftDrawable = drawable
        serviceLinkImage.setImageDrawable(drawable)
        this.serviceLinkImage.imageTintList = serviceLinkImageColor
    }

    fun setRightImageClickListener(clickListener : View.OnClickListener){
        serviceLinkRightIcon.setOnClickListener(clickListener)
    }

     /**
      * Also reapplies the tint to the left image, so both icons always share the current tint.
      */
     fun setRightImageDrawable(drawable: Drawable) {
    this.serviceLinkRightDrawable = drawable
    this.serviceLinkRightIcon.setImageDrawable(drawable)
    this.serviceLinkRightIcon.imageTintList = serviceLinkImageColor
    this.serviceLinkImage.imageTintList = serviceLinkImageColor
}

    fun setServiceLinkDrawable(serviceLinkDrawable: Drawable) {
        this.serviceLinkDrawable = serviceLinkDrawable
        mainServiceLink.background = serviceLinkDrawable
    }

    /**
     * Makes the container visible whenever a label is set.
     */
    fun setServiceLinkText(data: String) {
        mainServiceLink.visibility = VISIBLE
        this.serviceLinkTextData = data
        // Long labels get a taller layout
        if (data.length >= 40) {
            val mainLLParams = mainServiceLink.layoutParams
            mainLLParams.height = DisplayUtils.dpToPx(context, 56f)
            mainServiceLink.layoutParams = mainLLParams
            val textParams = serviceLinkTextLL.layoutParams
            val textViewParams = serviceLinkText.layoutParams
            textParams.height = DisplayUtils.dpToPx(context, 40f)
            textViewParams.height = DisplayUtils.dpToPx(context, 40f)
            serviceLinkTextLL.layoutParams = textParams
            serviceLinkText.layoutParams = textViewParams
        }
        serviceLinkText.text = serviceLinkTextData
    }

    fun setServiceLinkTextColor(colorStateList: ColorStateList) {
        this.serviceLinkTextColor = colorStateList
        this.serviceLinkText.setTextColor(colorStateList)
    }

    /**
     * The size is taken as sp; for example, 16 gives 16sp text.
     */
    fun setServiceLinkTextSize(size: Int) {
        this.serviceLinkTextSize = size
        this.serviceLinkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    }

     /**
      * After showing the placeholders, focus and the description move to the shimmer container.
      */
     fun showServiceLinkShimmer(state:String) {
        serviceLinkShimmerView.visibility = VISIBLE
        shimmerBanner.visibility = VISIBLE
        leftActionIconVShimmer.visibility = VISIBLE
        leftActionIconShimmer.visibility = VISIBLE
        textShimmerLL.visibility = VISIBLE
        textViewShimmer.visibility = VISIBLE
        checkAccessibility(state,ServiceLinkState.ShimmerState)
    }

    /**
     * Only the shimmer container and banner are hidden; the inner placeholder views stay VISIBLE
     * until the next showServiceLinkShimmer sets them again.
     */
    fun stopShimmer() {
        serviceLinkShimmerView.visibility = GONE
        shimmerBanner.visibility = GONE
    }
}
