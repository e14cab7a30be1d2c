/*
 * A composite error banner view that inflates its own layout into itself and reads an optional
 * icon and message from XML attributes. Construction only stores those attribute values.
 * onFinishInflate then looks up the child views, applies the stored text and tinted icon,
 * collapses accessibility onto the root layout and adds a soft shadow. The setters, show and hide
 * all use the child references found there, so they only take effect after onFinishInflate has
 * run.
 */
package com.renvetro.mobile.framework.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.utils.ShadowUtils

/**
 * CU Error Message
 */

class CUErrorMessage : RelativeLayout {

    //---------------------------------------------------------------------------------------------
    //CONSTANTS
    //---------------------------------------------------------------------------------------------
    private var DEFAULT_ERROR_ICON = -1

    //---------------------------------------------------------------------------------------------
    //UI ACCESSORS
    //---------------------------------------------------------------------------------------------

    private var errorll: LinearLayout? = null
    private var ll_error_icon: RelativeLayout? = null
    private var errorImageView: ImageView? = null
    private var errorMsg: TextView? = null
    private var rootLayout: RelativeLayout? = null


    //---------------------------------------------------------------------------------------------
    //MEMBERS
    //---------------------------------------------------------------------------------------------

    private var errorMessage = ""

    //---------------------------------------------------------------------------------------------
    //CONSTRUCTORS
    //---------------------------------------------------------------------------------------------

    init {
        // Runs in every constructor after the super call and before the constructor body, so the
        // layout is already inflated when readAttrs runs; inflation is skipped when context is
        // null.
        if (context != null) {
            initializeViews(context)
        }
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            readAttrs(attrs)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            readAttrs(attrs)
        }
    }

    //---------------------------------------------------------------------------------------------
    //FUNCTIONS
    //---------------------------------------------------------------------------------------------

    /** Apply shadows to the root layout of error view */
    private fun addCustomShadow() {
        // Turning off clipping on the root layout and on this view lets the elevation shadow draw
        // outside their bounds instead of being cut off.
        rootLayout?.clipToPadding = false
        clipChildren = false
        rootLayout?.elevation = 24.0f
        val colorWithAlpha =
            ShadowUtils.getColorWithAlpha(
                resources.getColor(AppResources.color.citiBlack),
                0.05f
            )
        // Spot and ambient shadows share one black tint at 0.05 alpha, so the high elevation gives
        // only a faint shadow.
        rootLayout?.outlineSpotShadowColor = colorWithAlpha
        rootLayout?.outlineAmbientShadowColor = colorWithAlpha
    }

    /**
     * Function to initialize Views
     * @param context - Context of the Application
     */
    private fun initializeViews(context: Context) {
        // Inflating with attachToRoot true adds the layout's root as a child of this
        // RelativeLayout.
        val inflater: LayoutInflater? = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater?.inflate(AppResources.layout.cu_error_message_layout, this, true)
    }

    /**
     * Function to read the Attributed set values
     * @param attrs - Attributes set that is read
     */
    private fun readAttrs(attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(
            attrs,
            AppResources.styleable.CuErrorMessage, 0, 0
        ).apply {
            // The resource id replaces the -1 sentinel only when the attribute is set;
            // onFinishInflate treats -1 as no icon. A missing text attribute leaves the message
            // empty, so the layout's own text stays.
            DEFAULT_ERROR_ICON = getResourceId(
                AppResources.styleable.CuErrorMessage_cuErrorMessage_errorIcon,
                DEFAULT_ERROR_ICON
            )
            errorMessage =
                getString(AppResources.styleable.CuErrorMessage_cuErrorMessage_errorText) ?: ""
        }
    }

    /**
     * Hides the error icon and the message
     */
    fun hideErrorMessage() {
        // Visibility is changed on the inner root layout rather than on this view itself.
        rootLayout?.visibility = View.GONE
    }

    /**
     * On finish inflate
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Child lookups happen only here, and a view built in code rather than inflated from XML
        // never gets this callback, so its child references stay null and every safe call on them
        // does nothing.
        errorll = findViewById(AppResources.ViewIds.errorll)
        ll_error_icon = findViewById(AppResources.ViewIds.ll_error_icon)
        errorMsg = findViewById(AppResources.ViewIds.errorMsg)
        errorImageView = findViewById(AppResources.ViewIds.errorImageView)
        rootLayout = findViewById(AppResources.ViewIds.cuErrorRootLayout)

        errorMsg?.setTextAppearance(AppResources.style.cuErrorMessage)

        if (errorMessage.isNotEmpty()) {
            errorMsg?.text = errorMessage
        }

        // The XML icon is tinted with the error colour through a colour filter, the same tint that
        // setErrorIcon applies.
        if (DEFAULT_ERROR_ICON != -1) {
            errorImageView?.setImageResource(DEFAULT_ERROR_ICON)
            errorImageView?.setColorFilter(
                ContextCompat.getColor(
                    context,
                    AppResources.color.citi_error_text_color
                )
            )
        }

        // Only the root stays important for accessibility, so a screen reader announces the banner
        // as one element using the content description set next.
        rootLayout?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        errorll?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        ll_error_icon?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        errorMsg?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        errorImageView?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        // Setting custom Content Description on Root layout to convey appropriate message to user
        setAccessibilityContentDesc()

        addCustomShadow()

    }

    //Setter Reference - Public functions
    //---------------------------------------------------------------------------------------------
    /**
     * Function to set the error icon for the view
     * @param icon - error icon set on to the view
     */
    fun setErrorIcon(icon: Drawable) {
        errorImageView?.setImageDrawable(icon)
        errorImageView?.setColorFilter(
            ContextCompat.getColor(
                context,
                AppResources.color.citi_error_text_color
            )
        )
    }

    /**
     * Function to set the error text for the view
     * @param errorText - Text set on to the view
     */
    fun setErrorText(errorText: String) {
        // Storing the text as well means a call made before onFinishInflate is still applied
        // there; the accessibility description is not refreshed by this call.
        errorMessage = errorText
        errorMsg?.text = errorText
    }

    /**
     * Function to set the error text color
     * @param textColor - color resource id applied to the error text
     */
    fun setErrorTextColor(textColor: Int){
        // textColor is a colour resource id resolved through ContextCompat, not a packed colour
        // value.
        errorMsg?.setTextColor(ContextCompat.getColor(context, textColor))
    }

    /**
     * Shows the error icon and the message
     */
    fun showErrorMessage() {
        rootLayout?.visibility = View.VISIBLE
    }

    fun setAccessibilityContentDesc(desc: String? = null, roleDesc: String? = null){
        // A non-empty desc takes precedence; otherwise the current message text is used, with
        // roleDesc and a space prefixed either way. Example: desc null and message text "Card
        // expired" give roleDesc followed by " Card expired". If both are empty or blank, the
        // previous description is kept.
        if(TextUtils.isEmpty(desc).not()){
            rootLayout?.contentDescription = "$roleDesc $desc"
        } else if(!errorMsg?.text.isNullOrBlank()){
            rootLayout?.contentDescription = "$roleDesc ${errorMsg?.text}"
        }
    }

}
