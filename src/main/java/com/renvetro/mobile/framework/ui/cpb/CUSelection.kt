/*
 * Builds a compound selection field from an inflated layout: a floating label, an auto-complete
 * text field, a right action icon, one message row shared by help, error and success text, and a
 * shimmer placeholder. Each constructor reads XML attributes into fields, then looks up the child
 * views, then pushes the stored values into them, because the values can only be applied once the
 * views exist. Later state changes go through setState or the show and set methods. Each of these
 * redraws the bordered container's background for the current cornerState and adjusts the text
 * field's margins, text appearance and typeface. The shared fields str_edittext,
 * selection_helpVisible and cornerState pick the margins and corners, and a new corner state only
 * shows after the next background redraw.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.doOnPreDraw

import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.utils.ShadowUtils
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

/**
 * All four constructors end with initViews followed by setAttributeValues. Every constructor
 * except the Context-only one first calls readAttributes, so only the XML-driven constructors fill
 * the label, message and icon fields from attributes.
 */
class CUSelection : LinearLayout {

    private var rightImageView: ImageView? = null
    /**
     * Declared lateinit and assigned in initViews. setAttributeValues, showError, showHint and
     * showsuccessMsg touch it with no null check, so they rely on initViews having run first.
     */
    private lateinit var ll_error_icon: RelativeLayout
    private var errorll: LinearLayout? = null
    private var shimmer_banner: CitiShimmerLayout? = null
    private var rootLayout: LinearLayout? = null
    /**
     * Internal visibility lets other classes in the same module reach this container directly.
     */
    internal var ll_child_selection: LinearLayout? = null
    private var ll_selection: LinearLayout? = null
    private var ll_RightIcon: LinearLayout? = null
    private var txtlabel: TextView? = null
    private var txthint_shimmer: ImageView? = null
    private var txtlabel_shimmer: ImageView? = null
    /**
     * Most methods below cast this view's layoutParams to LinearLayout.LayoutParams. That cast
     * throws if the view is absent or sits in a parent with another params type.
     */
    internal var editText: AutoCompleteTextView? = null
    private var parentLL: LinearLayout? = null
    /**
     * Assigned only in readAttributes. The Context-only constructor skips that call, so reading
     * this property on such an instance throws UninitializedPropertyAccessException.
     */
    lateinit var attributes: TypedArray
    /**
     * Serves as the label text, as the text field's hint in the resting state, and as the content
     * description for the "Enabled" accessibility state.
     */
    private var floatingLabelText: String? = null
    /**
     * Trimmed text from the last setFilledText call, and null until then. Whether it is empty
     * decides between the resting and filled layouts in setBackgroundResource and showHint. Text
     * that reaches editText any other way does not update it.
     */
    private var str_edittext: String? = null
    /**
     * Holds the error message. showError and setFlErrorText set it, and hideError blanks it.
     */
    private var flErrorText: String? = null
    private var errorMsg: TextView? = null
    private var errorImageView: ImageView? = null
    /**
     * Placeholder from XML. It becomes the hint only in the focused state, while the resting state
     * uses floatingLabelText as the hint.
     */
    private var editTexthintText: String? = null
    private var str_helphintText: String = ""
    private var str_error: String = ""
    private var str_success: String = ""
    internal var isSingleLine = false

    /**
     * Sentinel passed as the default to getResourceId. When an icon attribute is missing, the icon
     * id keeps this value and the matching setImageResource call is skipped.
     */
    private var NOSOURSE = -1
    /**
     * Set from XML only. With the Context-only constructor all three icon ids stay at the
     * sentinel, so no icon is ever loaded from them.
     */
    private var DEFAULT_ICON = -1
    private var DEFAULT_ERROR_ICON = -1
    private var DEFAULT_SUCCESS_ICON = -1
    private var DEFAULT_EDITTEXTHINT_TEXT = ""
    private var DEFAULT_FLOATING_LABEL_TEXT = ""
    /**
     * Starts true, but readAttributes replaces it with the attribute value, which defaults to
     * false. A view inflated from XML without the attribute ends up false, while a Context-only
     * instance keeps true and starts with the help row visible.
     */
    private var selection_helpVisible = true
    /**
     * Read by all three background builders and by nothing else. setCorners changes it.
     */
    private var cornerState = CornerStates.ROUNDED
    private var validator: CitiEditTextValidator? = null

    /**
     * Chooses which corners get the radius in RoundRectShape's outer radii, which run top-left,
     * top-right, bottom-right, bottom-left, each as an x,y pair. ROUNDED rounds all four corners,
     * TOP_ROUNDED the first two, BOTTOM_ROUNDED the last two, and SQUARE none.
     */
    enum class CornerStates {
        ROUNDED, TOP_ROUNDED, BOTTOM_ROUNDED, SQUARE
    }

    /**
     * Without attributes, floatingLabelText and flErrorText are still null when setAttributeValues
     * writes them into the label, the hint and the message view.
     */
    constructor(context: Context) : super(context) {
        initViews()
        setAttributeValues()
    }

    /**
     * readAttributes only fills fields. The ordering that matters is that setAttributeValues runs
     * after initViews, since it writes into the looked-up views.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
        initViews()
        setAttributeValues()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        readAttributes(context, attrs)
        initViews()
        setAttributeValues()
    }

    /**
     * attrs may be null here. obtainStyledAttributes then resolves only theme values, so the
     * string attributes come back null and fall back to defaults.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        readAttributes(context, attrs)
        initViews()
        setAttributeValues()
    }

    /**
     * Turning off child and padding clipping lets the elevation shadow draw outside the bordered
     * container's bounds. The elevation value is in pixels, not dp. Only setRootLayoutBackground
     * calls this, but the elevation and shadow colors stay on the view across the error and focus
     * backgrounds.
     */
    private fun addCustomShadow() {
        clipChildren = false
        clipToPadding = false
        rootLayout?.elevation = 24f
        val shadowColor = resources.getColor(R.color.citiBlack)
        val newShadowColor = ShadowUtils.getColorWithAlpha(shadowColor, 0.05f) // 5% alpha
        rootLayout?.outlineSpotShadowColor = newShadowColor
        rootLayout?.outlineAmbientShadowColor = newShadowColor
    }

    private fun checkValidation() {
        if (validator != null) {
            if (validator!!.isValidationSuccess(editText)) {
                showError(flErrorText)
            } else {
                hideError()
            }
        }
    }

    /**
     * A fresh Paint with only the text size set measures with the default typeface, so bold or
     * custom fonts on editText are not reflected. The result is in pixels and is used by
     * setEllipsize.
     */
    fun getTextWidthSize(text: String, textSize: Float): Float {
        val textPaint = Paint()
        textPaint.textSize = textSize
        return textPaint.measureText(text)
    }

    /**
     * Reads the label's current text, not the floatingLabelText field, although
     * setFloatingLabelText keeps the two in step.
     */
    private fun getFloatingLabelText(): String {
        return txtlabel?.text.toString()
    }

    private fun getHintErrorSuccess(): String {
        return errorMsg?.text.toString()
    }

    /**
     * Joins the label, the entered text and the message row text, adding each part with a trailing
     * space only when it is non-empty. Example: label "Account", text "Savings" and an empty
     * message give "Account Savings " with the trailing space kept.
     */
    private fun getStringresult(): String {
        var strLable = ""
        strLable += if (TextUtils.isEmpty(getFloatingLabelText())) "" else getFloatingLabelText() + " "
        strLable += if (TextUtils.isEmpty(getSelectionEditText())) "" else getSelectionEditText() + " "
        strLable += if (TextUtils.isEmpty(getHintErrorSuccess())) "" else getHintErrorSuccess() + " "
        return strLable
    }

    /**
     * Inflating with attachToRoot true puts the layout's views under this LinearLayout. The
     * lookups below then cache the child views that every other method works through.
     */
    private fun initViews() {
        (this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.cu_selection, this, true)
        shimmer_banner = findViewById<CitiShimmerLayout>(R.id.shimmer_banner)
        ll_selection = findViewById<LinearLayout>(R.id.ll_selection)
        ll_child_selection = findViewById<LinearLayout>(R.id.ll_child_selection)
        txtlabel = findViewById<TextView>(R.id.txtlabel)
        // The field names cross over the layout ids: rootLayout holds the view with id borderLL,
        // which carries backgrounds and the shadow. parentLL, just below, holds the view with id
        // rootLayout, which carries click and accessibility settings.
        rootLayout = findViewById<LinearLayout>(R.id.borderLL)
        parentLL = findViewById<LinearLayout>(R.id.rootLayout)
        errorll = findViewById<LinearLayout>(R.id.errorll)
        editText = findViewById<AutoCompleteTextView>(R.id.selection_edittext)
        ll_error_icon = findViewById<RelativeLayout>(R.id.ll_error_icon)
        rightImageView = findViewById<ImageView>(R.id.rightImageView)
        ll_RightIcon = findViewById(R.id.ll_RightIcon)
        errorMsg = findViewById<TextView>(R.id.errorMsg)
        errorImageView = findViewById<ImageView>(R.id.errorImageView)
        txthint_shimmer = findViewById(R.id.txthint_shimmer)
        txtlabel_shimmer = findViewById(R.id.txtlabel_shimmer)

        // The right icon container is made visible at construction whether or not an icon resource
        // was supplied.
        ll_RightIcon?.visibility = View.VISIBLE
    }

    /**
     * With defStyleAttr and defStyleRes both 0, values come only from the XML attributes and the
     * theme. Each string that comes back null is replaced with an empty or default value so later
     * text assignments get a non-null string.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        attributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.CUSelection, 0, 0)
        // getResourceId returns the sentinel when the attribute is absent, which
        // setAttributeValues and the state methods test before loading an icon.
        DEFAULT_ICON = attributes.getResourceId(R.styleable.CUSelection_selection_rightIcon, NOSOURSE)
        DEFAULT_ERROR_ICON = attributes.getResourceId(R.styleable.CUSelection_selection_errorIcon, NOSOURSE)
        DEFAULT_SUCCESS_ICON = attributes.getResourceId(R.styleable.CUSelection_selection_suceesIcon, NOSOURSE)
        val floatingLabel: String? = (attributes?.getString(R.styleable.CUSelection_selection_floatingLabelText))
        val errorText: String? = (attributes?.getString(R.styleable.CUSelection_selection_errorText))
        val edittextHint: String? = (attributes?.getString(R.styleable.CUSelection_selection_placeholderText))
        val helptextHint: String? = (attributes?.getString(R.styleable.CUSelection_selection_hintText))
        val success_text: String? = (attributes?.getString(R.styleable.CUSelection_selection_successText))
        selection_helpVisible = attributes.getBoolean(R.styleable.CUSelection_selection_helpVisible, false)
        if (floatingLabel != null) {
            floatingLabelText = floatingLabel
        } else {
            floatingLabelText = DEFAULT_FLOATING_LABEL_TEXT
        }
        if (errorText != null) flErrorText = errorText else flErrorText = ""

        if (edittextHint != null) editTexthintText = edittextHint else editTexthintText = DEFAULT_EDITTEXTHINT_TEXT

        if (helptextHint != null) str_helphintText = helptextHint else str_helphintText = ""

        if (success_text != null) str_success = success_text else str_success = ""
    }

    /**
     * Pushes the fields read from attributes into the views. With help visible, the message row
     * shows the help text in the help style and its icon container is hidden. Otherwise the row is
     * gone and the text field gets 22dp top and bottom margins.
     */
    private fun setAttributeValues() {
        txtlabel?.text = floatingLabelText
        // The label doubles as the hint, so before any text is filled the field shows the label
        // inside it.
        editText?.hint = floatingLabelText
        errorMsg?.text = flErrorText
        // The success icon is not applied here; only setSuccessBackgroundResource loads it.
        if (DEFAULT_ICON != NOSOURSE) rightImageView?.setImageResource(DEFAULT_ICON)
        if (DEFAULT_ERROR_ICON != NOSOURSE) errorImageView?.setImageResource(DEFAULT_ERROR_ICON)
        if (selection_helpVisible) {
            errorll?.visibility = View.VISIBLE
            ll_error_icon.visibility = View.GONE
            errorMsg?.text = str_helphintText
            errorMsg?.setTextAppearance(R.style.citiSelectionInstructionHelpText)
        } else {
            errorll?.visibility = View.GONE
            val layoutParams =
                editText?.layoutParams as LinearLayout.LayoutParams

            layoutParams.topMargin =
                resources.getDimensionPixelSize(R.dimen.size22dp)
            layoutParams.bottomMargin =
                resources.getDimensionPixelSize(R.dimen.size22dp)
        }
    }

    /**
     * true dims and disables the field, and false restores it. Alpha 128 is half of the 255
     * maximum. Both branches finish by hiding the shimmer and redrawing the resting background and
     * margins through setBackgroundResource.
     */
    private fun setDisableBackgroundResource(status: Boolean) {
        if (status) {
            if (rootLayout?.background != null) {
                rootLayout?.background?.alpha = 128
            }
            // withAlpha applies to every color in the state list. Together with the 0.5 view alpha
            // set below, the text draws at about a quarter opacity (128/255 × 0.5 ≈ 0.25).
            errorMsg?.setTextColor(errorMsg?.textColors?.withAlpha(128))
            editText?.setTextColor(editText?.textColors?.withAlpha(128))
            editText?.alpha = 0.5f
            rightImageView?.imageAlpha = 128
            editText?.isEnabled = false
            editText?.isClickable = false
            ll_RightIcon?.isClickable = false
            rightImageView?.isClickable = false
            parentLL?.isClickable = false
            parentLL?.isEnabled = false
        } else {
            if (rootLayout?.background != null) {
                rootLayout?.background?.alpha = 255
            }
            errorMsg?.setTextColor(errorMsg?.textColors?.withAlpha(255))
            editText?.setTextColor(editText?.textColors?.withAlpha(255))
            editText?.alpha = 1.0f
            rightImageView?.imageAlpha = 255
            editText?.isEnabled = true
            editText?.isClickable = true
            parentLL?.isClickable = true
            parentLL?.isEnabled = true
            // The icon area is made clickable again only when a listener is attached, so a field
            // with no right action stays non-clickable after re-enabling.
            if (ll_RightIcon != null && ll_RightIcon!!.hasOnClickListeners()) {
                ll_RightIcon?.isClickable = true
                rightImageView?.isClickable = true
            }
        }
        hideSelectionShimmer()
        setRootLayoutBackground()
        setBackgroundResource()
    }

    /**
     * Ellipsizes the field's text at the end when it would not fit. The check waits for the
     * pre-draw pass, because the view width is only known after layout. The 16 is raw pixels, not
     * dp. Example: a 600px wide field and text measuring 590px gives 590 > 584, so TruncateAt.END
     * is set. Nothing in this class clears ellipsize afterwards, so it stays set for later,
     * shorter text.
     */
    private fun setEllipsize(fullText: String) {
        var fullTextWidth = 0f
        var maxTextWidth = 16.0f
        val deviceDensity = context.resources.displayMetrics.densityDpi
        editText?.let { view ->
            view.doOnPreDraw {
                fullTextWidth = getTextWidthSize(fullText, view.textSize)
                // truncate the text when it does not fit into the field
                if (fullTextWidth > view.width - maxTextWidth) {
                    view.ellipsize = TextUtils.TruncateAt.END
                }
            }
        }
    }

    /**
     * Draws the resting background as a single white filled rounded rectangle, using the corners
     * chosen by cornerState, then reapplies the shadow. The radius is 8dp in pixels plus 0.5; at
     * density 2.75 that is 8 × 2.75 + 0.5 = 22.5px. Each call builds new drawables and replaces
     * the previous background.
     */
    private fun setRootLayoutBackground() {
        val densityDpi = context.resources.displayMetrics.density
        val borderRadius = (8*densityDpi)+0.5f
        if (cornerState == CornerStates.ROUNDED) {
            val drawable1 = ShapeDrawable()
            drawable1.shape = RoundRectShape(
                floatArrayOf(
                    borderRadius,
                    borderRadius,
                    borderRadius,
                    borderRadius,
                    borderRadius,
                    borderRadius,
                    borderRadius,
                    borderRadius
                ), null, null
            )
            drawable1.paint.color = Color.WHITE
            drawable1.paint.style = Paint.Style.FILL_AND_STROKE
            val layer1 = LayerDrawable(arrayOf(drawable1))
            rootLayout?.background = layer1
        } else if (cornerState == CornerStates.TOP_ROUNDED) {
            val drawable1 = ShapeDrawable()
            drawable1.shape = RoundRectShape(
                floatArrayOf(
                    borderRadius,
                    borderRadius,
                    borderRadius,
                    borderRadius,
                    0f,
                    0f,
                    0f,
                    0f
                ), null, null
            )
            drawable1.paint.color = Color.WHITE
            drawable1.paint.style = Paint.Style.FILL_AND_STROKE
            val layer1 = LayerDrawable(arrayOf(drawable1))
            rootLayout?.background = layer1
        } else if (cornerState == CornerStates.BOTTOM_ROUNDED) {
            val drawable1 = ShapeDrawable()
            drawable1.shape = RoundRectShape(
                floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    borderRadius,
                    borderRadius,
                    borderRadius,
                    borderRadius
                ), null, null
            )
            drawable1.paint.color = Color.WHITE
            drawable1.paint.style = Paint.Style.FILL_AND_STROKE
            val layer1 = LayerDrawable(arrayOf(drawable1))
            rootLayout?.background = layer1
        } else if (cornerState == CornerStates.SQUARE) {
            val drawable1 = ShapeDrawable()
            drawable1.shape = RoundRectShape(
                floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f
                ), null, null
            )
            drawable1.paint.color = Color.WHITE
            drawable1.paint.style = Paint.Style.FILL_AND_STROKE
            val layer1 = LayerDrawable(arrayOf(drawable1))
            rootLayout?.background = layer1
        }
        addCustomShadow()
    }

    /**
     * Draws the error background as two layers: a white fill at the bottom and, on top, a stroke
     * in the error text color. Both use the same corner radii from cornerState. The stroke width
     * is 1dp plus 0.5 pixels, for example 3.5px at density 3. Unlike the resting background, this
     * path does not call addCustomShadow.
     */
    private fun setRootLayoutErrorBackground() {
        val color = resources.getColor(R.color.citi_error_text_color)
        val densityDpi = context.resources.displayMetrics.density
        val strokeWidth = (1*densityDpi)+0.5f
        val borderRadius = (8*densityDpi)+0.5f
        if (cornerState == CornerStates.ROUNDED) {
            val drawable1 = ShapeDrawable().apply {
                shape = RoundRectShape(
                    floatArrayOf(
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        borderRadius
                    ), null, null
                )
                paint.color = color
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth
            }
            val drawable0 = ShapeDrawable().apply {
                shape = RoundRectShape(
                    floatArrayOf(
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        borderRadius
                    ), null, null
                )
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL_AND_STROKE
            }
            // Later layers draw over earlier ones, so the fill goes first and the stroke stays
            // visible on top of it.
            val layer1 = LayerDrawable(arrayOf(drawable0, drawable1))
            rootLayout?.background = layer1
        } else if (cornerState == CornerStates.TOP_ROUNDED) {
            val drawable1 = ShapeDrawable().apply {
                shape = RoundRectShape(
                    floatArrayOf(
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        0f,
                        0f,
                        0f,
                        0f
                    ), null, null
                )
                paint.color = color
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth
            }
            val drawable0 = ShapeDrawable().apply {
                shape = RoundRectShape(
                    floatArrayOf(
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        0f,
                        0f,
                        0f,
                        0f
                    ), null, null
                )
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL_AND_STROKE
            }
            val layer1 = LayerDrawable(arrayOf(drawable0, drawable1))
            rootLayout?.background = layer1
        } else if (cornerState == CornerStates.BOTTOM_ROUNDED) {
            val drawable1 = ShapeDrawable().apply {
                shape = RoundRectShape(
                    floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        borderRadius
                    ), null, null
                )
                paint.color = color
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth
            }
            val drawable0 = ShapeDrawable().apply {
                shape = RoundRectShape(
                    floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        borderRadius
                    ), null, null
                )
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL_AND_STROKE
            }
            val layer1 = LayerDrawable(arrayOf(drawable0, drawable1))
            rootLayout?.background = layer1
        } else if (cornerState == CornerStates.SQUARE) {
            val drawable1 = ShapeDrawable().apply {
                shape = RoundRectShape(
                    floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f
                    ), null, null
                )
                paint.color = color
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth
            }
            val drawable0 = ShapeDrawable().apply {
                shape = RoundRectShape(
                    floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f
                    ), null, null
                )
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL_AND_STROKE
            }
            val layer1 = LayerDrawable(arrayOf(drawable0, drawable1))
            rootLayout?.background = layer1
        }
    }

    /**
     * Same two-layer construction as the error background, but the stroke uses the focus color and
     * the fill uses the white color resource instead of Color.WHITE. Each call also writes the
     * corner state to the log.
     */
    private fun setRootLayoutFocusBackground() {
        val color = resources.getColor(R.color.citi_selection_focus)
        val white = resources.getColor(R.color.citiWhite)
        val densityDpi = context.resources.displayMetrics.density
        val strokeWidth = (1*densityDpi)+0.5f
        val borderRadius = (8*densityDpi)+0.5f
        Log.i("TAG", "cornerState >> " + cornerState)
        if (cornerState == CornerStates.ROUNDED) {
            val drawable1 = ShapeDrawable().apply {
                shape = RoundRectShape(
                    floatArrayOf(
                        borderRadius, borderRadius, borderRadius, borderRadius,
                        borderRadius, borderRadius, borderRadius, borderRadius
                    ), null, null
                )
                paint.color = color
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth
            }
            val drawable0 = ShapeDrawable().apply {
                shape = RoundRectShape(
                    floatArrayOf(
                        borderRadius, borderRadius, borderRadius, borderRadius,
                        borderRadius, borderRadius, borderRadius, borderRadius
                    ), null, null
                )
                paint.color = white
                paint.style = Paint.Style.FILL_AND_STROKE
            }
            val layer1 = LayerDrawable(arrayOf(drawable0, drawable1))
            rootLayout?.background = layer1
        } else if (cornerState == CornerStates.TOP_ROUNDED) {
            val drawable1 = ShapeDrawable().apply {
                shape = RoundRectShape(
                    floatArrayOf(
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        0f,
                        0f,
                        0f,
                        0f
                    ), null, null
                )
                paint.color = color
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth
            }
            val drawable0 = ShapeDrawable().apply {
                shape = RoundRectShape(
                    floatArrayOf(
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        0f,
                        0f,
                        0f,
                        0f
                    ), null, null
                )
                paint.color = white
                paint.style = Paint.Style.FILL_AND_STROKE
            }
            val layer1 = LayerDrawable(arrayOf(drawable0, drawable1))
            rootLayout?.background = layer1

        } else if (cornerState == CornerStates.BOTTOM_ROUNDED) {
            val drawable1 = ShapeDrawable().apply {
                shape = RoundRectShape(
                    floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        borderRadius
                    ), null, null
                )
                paint.color = color
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth
            }
            val drawable0 = ShapeDrawable().apply {
                shape = RoundRectShape(
                    floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        borderRadius,
                        borderRadius,
                        borderRadius,
                        borderRadius
                    ), null, null
                )
                paint.color = white
                paint.style = Paint.Style.FILL_AND_STROKE
            }
            val layer1 = LayerDrawable(arrayOf(drawable0, drawable1))
            rootLayout?.background = layer1

        } else if (cornerState == CornerStates.SQUARE) {
            val drawable1 = ShapeDrawable().apply {
                shape = RoundRectShape(
                    floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f
                    ), null, null
                )
                paint.color = color
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth
            }
            val drawable0 = ShapeDrawable().apply {
                shape = RoundRectShape(
                    floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f
                    ), null, null
                )
                paint.color = white
                paint.style = Paint.Style.FILL_AND_STROKE
            }
            val layer1 = LayerDrawable(arrayOf(drawable0, drawable1))
            rootLayout?.background = layer1
        }
    }

    /**
     * Passes the combined label, text and message string to the project's AccessibilityManager,
     * with btnText appended after a comma when present. Example: "Account Savings " and "button"
     * give "Account Savings ,button".
     */
    private fun setSelectionRoledesc(btnText: String?) {
        if (!TextUtils.isEmpty(btnText)) {
            AccessibilityManager.addAccessInfoContentDesc(parentLL, "${getStringresult()},$btnText")
        } else {
            AccessibilityManager.addAccessInfoContentDesc(parentLL, getStringresult())
        }
    }

    /**
     * Reads the live text of the field, which can differ from the trimmed str_edittext stored by
     * setFilledText.
     */
    public fun getSelectionEditText(): String {
        return editText?.text.toString()
    }

    /**
     * Exposes the right icon container so callers can add views or listeners to it.
     */
    public fun getRightActionLayout(): LinearLayout? {
        return ll_RightIcon
    }

    public fun getSingleLine(): Boolean {
        return isSingleLine
    }

    public fun setSingleLine(isSingleLine: Boolean) {
        this.isSingleLine = isSingleLine
    }

    fun hiddeHint() {}

    /**
     * Both branches hide the message row, message and icon. They differ only in clearing: with
     * help visible, the stored error text is blanked only if the row was showing, and otherwise it
     * is always blanked. The help row is hidden too, so help text comes back only through
     * showHint.
     */
    public fun hideError() {
        if (selection_helpVisible) {
            if (errorll?.visibility == View.VISIBLE) setFlErrorText("")
            errorll?.visibility = View.GONE
            errorMsg!!.visibility = View.GONE
            errorImageView!!.visibility = View.GONE

        } else {
            setFlErrorText("")
            errorll?.visibility = View.GONE
            errorMsg!!.visibility = View.GONE
            errorImageView!!.visibility = View.GONE
        }
    }


    /**
     * Hides the shimmer layout and displays the main selection layout.
     */
    fun hideSelectionShimmer() {
        ll_selection?.visibility = View.VISIBLE
        shimmer_banner?.visibility = View.GONE
    }

    /**
     * The same listener goes on the outer container and the text field, and the field is
     * re-enabled even if setState("Disabled") ran earlier. The content description, formatted
     * "desc , role", is set only when both strings are non-empty.
     */
    public fun setActionOnClickListener(
        contentDescription: String?, role: String?, l: View.OnClickListener?
    ) {
        parentLL?.setOnClickListener(l)
        editText?.isEnabled = true
        editText?.isClickable = true
        editText?.setOnClickListener(l)
        if (contentDescription?.isNotEmpty() == true && role?.isNotEmpty() == true) {
            parentLL?.contentDescription = contentDescription + " , " + role
        }
    }

    /**
     * Lays out the resting state. With no filled text, the label hides and the label text becomes
     * the hint. Margins are then 22/22dp without help, or 22/10dp with help. With filled text the
     * label shows. Margins are 0/0 with help, and without help they are 0/12dp when the message
     * row is not visible and 0/0 otherwise.
     */
    public fun setBackgroundResource() {
        hideSelectionShimmer()
        setRootLayoutBackground()

        if (str_edittext == null || str_edittext!!.length == 0) {
            txtlabel?.visibility = View.GONE
            if (!selection_helpVisible) {
                val layoutParams =
                    editText?.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin =
                    resources.getDimensionPixelSize(R.dimen.size22dp)
                layoutParams.bottomMargin =
                    resources.getDimensionPixelSize(R.dimen.size22dp)
            } else {
                val layoutParams =
                    editText?.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin =
                    resources.getDimensionPixelSize(R.dimen.size22dp)
                layoutParams.bottomMargin =
                    resources.getDimensionPixelSize(R.dimen.size10dp)
            }

            editText?.hint = floatingLabelText
            editText?.setTextAppearance(R.style.citiSelectionFloatingEditTextTyped)
        } else {
            txtlabel?.visibility = View.VISIBLE
            if (selection_helpVisible) {
                val layoutParams =
                    editText?.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin =
                    resources.getDimensionPixelSize(R.dimen.size0dp)
                layoutParams.bottomMargin =
                    resources.getDimensionPixelSize(R.dimen.size0dp)
            } else {
                val layoutParams =
                    editText?.layoutParams as LinearLayout.LayoutParams
                // A null errorll falls through to the 0/0 margins, just like a visible message
                // row.
                if (errorll != null && errorll?.visibility != View.VISIBLE) {
                    layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
                    layoutParams.bottomMargin =
                        resources.getDimensionPixelSize(R.dimen.size12dp)
                } else {
                    layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
                    layoutParams.bottomMargin =
                        resources.getDimensionPixelSize(R.dimen.size0dp)
                }
            }
            // The filled branch does not call setTextAppearance, so the text appearance left by
            // the previous state stays; only the font is chosen here. Bold applies when the live
            // text has non-blank content, regular otherwise.
            if(editText?.text.toString().trim().isNotEmpty()){
                editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstatebold)
            }else{
                editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstateregular)
            }
        }
    }

    /**
     *
     * @param state corners states
     */
    public fun setCorners(state: CornerStates) {
        // Only stores the state. Corners change on the next background redraw, such as setState,
        // setFilledText or showError.
        cornerState = state
    }

    /**
     * Set up CUSelection Accessibility functionality for the given state.
     *
     * @param state the state of the CUSelection
     * @param contentDescription the label to be read out for the CUSelection
     */
    public fun setCuSelectionAccessibility(state: String, contentDescription: String?) {
        // State strings are matched exactly and are case-sensitive. "Enabled" always uses the
        // floating label. The other listed states use the given description only when it is
        // non-empty and otherwise keep the previous one. An unknown state only marks both
        // containers as important for accessibility.
        parentLL?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        rootLayout?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        when (state) {
            "Enabled" -> {
                parentLL?.contentDescription = floatingLabelText
            }

            "Shimmer", "Success", "Disabled", "Focused" -> {
                if (contentDescription.isNullOrEmpty().not()) {
                    parentLL?.contentDescription = contentDescription
                }
            }

            else -> {}
        }
    }

    /**
     * Switches to the error border, zero margins, the error icon tinted with the error color, and
     * the error text and typed field styles. The typeface choice is repeated after
     * setTextAppearance, so the font picked from the live text is the last one applied. This
     * method does not change which message views are visible; showError does that.
     */
    public fun setErrorBackgroundResource() {
        setRootLayoutErrorBackground()
        val layoutParams =
            editText?.layoutParams as LinearLayout.LayoutParams

        layoutParams.topMargin =
            resources.getDimensionPixelSize(R.dimen.size0dp)
        layoutParams.bottomMargin =
            resources.getDimensionPixelSize(R.dimen.size0dp)

        if(editText?.text.toString().trim().isNotEmpty()){
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstatebold)
        }else{
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstateregular)
        }

        if (DEFAULT_ERROR_ICON != NOSOURSE) errorImageView?.setImageResource(DEFAULT_ERROR_ICON)
        // The color filter stays on the shared icon view until setSuccessBackgroundResource
        // replaces it with the success tint.
        errorImageView?.setColorFilter(ContextCompat.getColor(context, R.color.citi_error_text_color))

        errorMsg?.setTextAppearance(R.style.citiSelectionFloatingErrorText)
        editText?.setTextAppearance(R.style.citiSelectionFloatingEditTextTyped)
        if(editText?.text.toString().trim().isNotEmpty()){
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstatebold)
        }else{
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstateregular)
        }
    }

    /**
     *
     * Set the filled text to the internal EditText instance.
     *
     * @param filledText A string containing the filled text to be set in the EditText.
     */

    public fun setFilledText(filledText: String) {
        // Stores the trimmed text and shows that trimmed value in the field. Example: "  Savings "
        // is stored and displayed as "Savings". This path always shows the label, even if the text
        // trims to empty. setBackgroundResource, however, treats an empty stored value as the
        // resting state.
        str_edittext = filledText.trim()
        setRootLayoutBackground()
        txtlabel?.visibility = View.VISIBLE
        editText?.setText(str_edittext)
        if (selection_helpVisible) {
            val layoutParams =
                editText?.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin =
                resources.getDimensionPixelSize(R.dimen.size0dp)
            layoutParams.bottomMargin =
                resources.getDimensionPixelSize(R.dimen.size0dp)
        } else {
            val layoutParams =
                editText?.layoutParams as LinearLayout.LayoutParams
            // Without help text, the 12dp bottom margin is applied whether or not the message row
            // is visible, unlike the filled branch of setBackgroundResource.
            layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
            layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.size12dp)
        }

        editText?.setTextAppearance(R.style.citiSelectionFloatingEditTextTyped)
        if(editText?.text.toString().trim().isNotEmpty()){
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstatebold)
        }else{
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstateregular)
        }

        if (str_edittext != null) {
            // Ellipsizing is checked against the trimmed stored text rather than the field's live
            // text.
            setEllipsize(str_edittext!!)
        }
    }

    /**
     * Updates both the stored error text and the shared message view. A null argument leaves the
     * message view showing no text.
     */
    public fun setFlErrorText(flErrorText: String?) {
        this.flErrorText = flErrorText
        errorMsg?.text = flErrorText
    }

    /**
     * Sets a custom floating label text for the CUSelection field.
     *
     * @param floatingLabelText The new label text for the selection field.
     */
    public fun setFloatingLabelText(floatingLabelText: String) {
        // Updates the label only. The text field's hint picks up the new value on the next
        // setBackgroundResource call. The !! throws if the label view was not found.
        this.floatingLabelText = floatingLabelText
        txtlabel!!.text = floatingLabelText
    }

    /**
     * Sets the click listener for the content inside the rightActionIcon layout used in CUSelection.
     *
     * @param contentDescription The content description for the rightActionIcon.
     * @param role The role (such as "button") associated with the rightActionIcon for accessibility purposes.
     * @param tapToAnnounce The Text to be Announced for the Accessibility .
     * @param l The click listener to be triggered when the rightActionIcon is clicked.
     */
    fun setRightActionIconOnClickListener(
        contentDescription: String?, role: String?, tapToAnnounce: String, l: View.OnClickListener?
    ) {
        // First applies the listener and description through the three-argument overload. Then it
        // installs a delegate that adds a click action with tapToAnnounce as its label, so screen
        // readers announce that text for the tap. This replaces any accessibility delegate already
        // set on the container.
        setRightActionIconOnClickListener(contentDescription, role, l)
        ll_RightIcon?.let { layout ->
            layout.let {
                ViewCompat.setAccessibilityDelegate(
                    layout, object : AccessibilityDelegateCompat() {
                        override fun onInitializeAccessibilityNodeInfo(
                            host: View, info: AccessibilityNodeInfoCompat
                        ) {
                            super.onInitializeAccessibilityNodeInfo(host, info)
                            info.addAction(
                                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                    AccessibilityNodeInfoCompat.ACTION_CLICK, tapToAnnounce
                                )
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Set the rightIcon of CUSelection
     */
    public fun setRightIcon(icon: Drawable) {
        rightImageView?.setImageDrawable(icon)
    }

    /**
     * Sets the role text for the selection.
     * @param selectionText: String
     */
    public fun setSelectionRoleText(selectionText: String) {
        // The description is written only when the project's AccessibilityManager reports
        // accessibility as enabled; otherwise the call does nothing.
        if (AccessibilityManager.getAccessibilityEnabled()) {
            setSelectionRoledesc(selectionText)
        }
    }

    /**
     * Sets the state of the selection view according to the provided state string.
     * @param s from options like "Shimmer", "Success", "Enabled", "Disabled", "Focused"
     */
    public fun setState(s: String) {
        // Strings are matched exactly, and any other value is ignored. "Success" only restyles the
        // field; showsuccessMsg is what reveals the message row.
        when (s) {
            "Shimmer" -> showSelectionShimmer()
            "Success" -> setSuccessBackgroundResource()
            "Enabled" -> {
                // setDisableBackgroundResource(false) ends by calling setBackgroundResource again,
                // so the resting layout is applied last with the field enabled.
                setBackgroundResource()
                setDisableBackgroundResource(false)
            }

            "Disabled" -> {
                setDisableBackgroundResource(true)
            }

            "Focused" -> {
                editText?.isEnabled = true
                editText?.isClickable = true
                setonfoucseBackgroundResource()
            }
        }
    }

    /**
     * Uses the plain white resting background rather than a colored border, zeroes the margins,
     * and loads and tints the success icon. Unlike the resting and focus paths, this path does not
     * hide the shimmer, so calling it right after "Shimmer" leaves the placeholder showing.
     */
    public fun setSuccessBackgroundResource() {
        setRootLayoutBackground()

        val layoutParams =
            editText?.layoutParams as LinearLayout.LayoutParams

        layoutParams.topMargin =
            resources.getDimensionPixelSize(R.dimen.size0dp)
        layoutParams.bottomMargin =
            resources.getDimensionPixelSize(R.dimen.size0dp)

        errorMsg?.setTextAppearance(R.style.citiSelectionFloatingSuccessText)
        if (DEFAULT_SUCCESS_ICON != NOSOURSE) errorImageView?.setImageResource(DEFAULT_SUCCESS_ICON)
        editText?.setTextAppearance(R.style.citiSelectionFloatingEditTextTyped)
        if(editText?.text.toString().trim().isNotEmpty()){
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstatebold)
        }else{
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstateregular)
        }
        errorImageView?.setColorFilter(ContextCompat.getColor(context, R.color.citi_success_text_color))
    }

    /**
     * Writes into the same message view that error and help text use, so whichever setter runs
     * last decides the shown text.
     */
    public fun setSuccessText(flErrorText: String) {
        str_success = flErrorText
        errorMsg?.text = flErrorText
    }

    /**
     * Stores the validator. No method shown here calls it automatically after this point.
     */
    public fun setValidation(validator: CitiEditTextValidator) {
        this.validator = validator
    }

    /**
     * Applies the focused state: the shimmer is hidden, the focus border is drawn, the label is
     * shown, and the XML placeholder replaces the label as the hint. Without help text, margins
     * change only when the message row is not visible. When the row is visible, the previous
     * state's margins stay.
     */
    public fun setonfoucseBackgroundResource() {

        hideSelectionShimmer()
        setRootLayoutFocusBackground()
        txtlabel?.visibility = View.VISIBLE
        editText?.hint = editTexthintText
        if (selection_helpVisible) {
            val layoutParams =
                editText?.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin =
                resources.getDimensionPixelSize(R.dimen.size0dp)
            layoutParams.bottomMargin =
                resources.getDimensionPixelSize(R.dimen.size0dp)
        } else {
            if (errorll != null && errorll?.visibility != View.VISIBLE) {
                val layoutParams =
                    editText?.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
                layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.size12dp)
            }
        }
        editText?.setTextAppearance(R.style.citiSelectionTextStyleFocused)
        if(editText?.text.toString().trim().isNotEmpty()){
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstatebold)
        }else{
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstateregular)
        }
    }

    /**
     *
     * @param errorToShow error msg
     */
    public fun showError(errorToShow: String?) {
        // Writes the message before revealing the row, its icon and the icon container, then
        // applies the error styling. A null message shows an empty row with the error icon.
        hiddeHint()
        setFlErrorText(errorToShow)
        errorll?.visibility = View.VISIBLE
        errorImageView?.visibility = View.VISIBLE
        errorMsg?.visibility = View.VISIBLE
        ll_error_icon.visibility = View.VISIBLE
        setErrorBackgroundResource()
    }

    /**
     *
     * @param hintToShow help text shown below the field
     */
    public fun showHint(hintToShow: String) {
        // Stores and shows help text in the help style, with the icon container hidden. Margins
        // are zeroed only when filled text exists; otherwise the previous margins stay.
        str_helphintText = hintToShow
        errorll?.visibility = visibility
        errorMsg?.visibility = visibility
        ll_error_icon.visibility = View.GONE
        errorMsg?.text = str_helphintText
        errorMsg?.setTextAppearance(R.style.citiSelectionInstructionHelpText)

        if (!str_edittext.isNullOrEmpty()) {
            val layoutParams =
                editText?.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin =
                resources.getDimensionPixelSize(R.dimen.size0dp)
            layoutParams.bottomMargin =
                resources.getDimensionPixelSize(R.dimen.size0dp)
        }
    }

    /**
     * Displays the shimmer layout on the selection view.
     */
    fun showSelectionShimmer() {
        // Hides the main selection views behind the placeholder and redraws the resting
        // background. With help visible, the hint placeholder bar shows and the label placeholder
        // has no bottom margin. Without help, the hint bar is hidden and the label placeholder
        // gets a 26dp bottom margin. hideSelectionShimmer, called by the resting, disabled and
        // focus paths, reverses this.
        shimmer_banner?.visibility = View.VISIBLE
        if (selection_helpVisible) {
            txthint_shimmer?.visibility = View.VISIBLE
            val hint_layoutParams =
                txtlabel_shimmer?.layoutParams as LinearLayout.LayoutParams
            hint_layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
        } else {
            txthint_shimmer?.visibility = View.GONE
            val hint_layoutParams =
                txtlabel_shimmer?.layoutParams as LinearLayout.LayoutParams
            hint_layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.size26dp)
        }
        ll_selection?.visibility = View.GONE
        setRootLayoutBackground()
    }

    /**
     * Mirrors showError for success: it writes the text, reveals the row, the icon and the icon
     * container, then applies the success styling.
     */
    public fun showsuccessMsg(errorToShow: String) {
        hiddeHint()
        setSuccessText(errorToShow)
        errorll?.visibility = View.VISIBLE
        errorImageView?.visibility = View.VISIBLE
        errorMsg?.visibility = View.VISIBLE
        ll_error_icon.visibility = View.VISIBLE
        setSuccessBackgroundResource()
    }

    /**
     * The same listener goes on the container and the icon image. Attaching a non-null listener
     * makes a view clickable. setDisableBackgroundResource(false) checks the container's listener
     * when deciding whether to restore clickability. The description is set only when both
     * description and role are non-empty.
     */
    public fun setRightActionIconOnClickListener(
        contentDescription: String?, role: String?, l: View.OnClickListener?
    ) {
        ll_RightIcon?.let { layout ->
            if (contentDescription?.isNotEmpty() == true && role?.isNotEmpty() == true) {
                layout.contentDescription = contentDescription + " , " + role
            }
            layout.setOnClickListener(l)
            rightImageView?.let { icon ->
                icon.setOnClickListener(l)
            }
        }
    }

    /**
     * Set up CUSelection Accessibility functionality along with tap to Announce.
     *
     * @param state the state of the CUSelection.
     * @param contentDescription the label to be read out for the CUSelection.
     * @param tapToAnnounce the tap to Announce for the CUSelection.
     */
    public fun setCuSelectionAccessibility(state: String, contentDescription: String?, tapToAnnounce: String) {
        // Applies the same state-based description as the two-argument overload. It then replaces
        // the outer container's accessibility delegate with one that labels its click action with
        // tapToAnnounce.
        parentLL?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        rootLayout?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        when (state) {
            "Enabled" -> {
                parentLL?.contentDescription = floatingLabelText
            }

            "Shimmer", "Success", "Disabled", "Focused" -> {
                if (contentDescription.isNullOrEmpty().not()) {
                    parentLL?.contentDescription = contentDescription
                }
            }

            else -> {}
        }
        parentLL?.let { layout ->
            layout.let {
                ViewCompat.setAccessibilityDelegate(
                    layout, object : AccessibilityDelegateCompat() {
                        override fun onInitializeAccessibilityNodeInfo(
                            host: View, info: AccessibilityNodeInfoCompat
                        ) {
                            super.onInitializeAccessibilityNodeInfo(host, info)
                            info.addAction(
                                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                    AccessibilityNodeInfoCompat.ACTION_CLICK, tapToAnnounce
                                )
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Receives the text field, which may be null, and returns a boolean about its content;
     * setValidation stores the implementation.
     */
    interface CitiEditTextValidator {
        fun isValidationSuccess(editeText: AutoCompleteTextView?): Boolean
    }

}
