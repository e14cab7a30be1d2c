/*
 * A date entry field built on LinearLayout that inflates a bordered box holding a floating label,
 * an inner edit text, a right-hand icon, a message row for help, error or success text, and a
 * shimmer placeholder. The inner edit text reports typing and focus back to this view.
 * onTextChanged inserts slash and dash separators for single or range dates, and afterTextChanged
 * runs the optional validator, which switches the message row and the border. setState is the main
 * entry for callers: it hands off to background builders that redraw the box from the stored
 * corner shape and reset margins, then rebuilds the spoken description. Flags such as
 * selection_helpVisible, isEditable and cornerState are shared by most methods and take effect
 * only at the next redraw or event.
 */
package com.renvetro.mobile.framework.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.CUTextField
import com.renvetro.mobile.framework.ui.utils.KeyboardListener
import com.renvetro.mobile.framework.ui.utils.ShadowUtils
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

/**
 * Implements the text watcher and focus callbacks itself, so events from the inner edit text come
 * straight back here. All visible state is kept as visibilities, margins, text styles and
 * backgrounds of the inflated child views.
 */
class CuDateField : LinearLayout, OnTextWatcher, OnTextFocusChange {

    /**
     * Styled attributes from XML. Only readAttributes sets them, so a view built with the
     * one-argument constructor leaves this lateinit property unset and must not read it.
     */
    lateinit var attributes: TypedArray
    /**
     * Icon container of the message row. It is assigned in initViews and used without null checks
     * afterwards; it is hidden for help text and shown for error or success.
     */
    private lateinit var ll_error_icon: RelativeLayout

    private var isMasked: Boolean = false
    /**
     * Help text shown in the message row while selection_helpVisible is true. It is empty when the
     * XML attribute is absent, and showHint replaces it.
     */
    private var str_helphintText: String = ""
    /**
     * Error message used by showError from checkValidation and setState(ERROR); setFlErrorText
     * overwrites it.
     */
    private var str_error: String = ""

    /**
     * Success message used by showSuccessMsg from checkValidation and setState(SUCCESS);
     * setSuccessText overwrites it.
     */
    private var str_success = ""

    /**
     * Placeholder that showTextFieldShimmer shows in place of ll_selection; hideTextFieldShimmer
     * swaps the two back.
     */
    private var shimmer_banner: CitiShimmerLayout? = null

    private var ll_selection: LinearLayout? = null

    /**
     * Trimmed text copy written by setBackgroundResource and by the fill methods. The edit text
     * itself remains the value callers read.
     */
    private var str_edittext: String? = null

    /**
     * Bound to the view with id rootLayout. It carries the content description, click forwarding
     * and accessibility delegate for the whole field.
     */
    private var parentLL: LinearLayout? = null

    private var editText: CitiMenuDisabledEditText? = null

    private var errorMsg: TextView? = null

    private var errorll: LinearLayout? = null

    /**
     * Whether help mode is on. It starts from XML, resetView can change it, and showError forces
     * it to false, after which showHint does nothing until resetView turns it back on.
     */
    private var selection_helpVisible = false

    private var selection_rightIconVisible = false

    private var rightImageView: ImageView? = null

    private var errorImageView: ImageView? = null
    private var txthint_shimmer: ImageView? = null
    private var txtlabel_shimmer: ImageView? = null

    private var ll_RightIcon: RelativeLayout? = null

    private var txtlabel: TextView? = null

    private var floatingLabelText: String? = null

    /**
     * Bound to the view with id borderLL, the box whose background every background builder
     * replaces. The field names and ids of this and parentLL are crossed.
     */
    private var rootLayout: LinearLayout? = null

    private var validator: CitiEditTextValidator? = null

    /**
     * Length limit from XML. It stays -1 when absent, and only a value above zero installs a
     * length filter.
     */
    private var maxLength: Int = 0

    /**
     * Placeholder shown as the hint only while focused. readAttributes always prefixes a space, so
     * an absent attribute gives a single space rather than nothing.
     */
    private var editTexthintText: String? = null

    /**
     * Sentinel for a missing resource id or a missing length.
     */
    private val NORESOURCE = -1

    /**
     * Length of the text after the previous onTextChanged pass. Comparing the new length with it
     * tells typing (same or longer) from deleting (shorter), which decides whether a separator is
     * added or removed.
     */
    private var rangeCount: Int = 0
    /**
     * Resource ids from XML for the right, error and success icons. Each stays -1 when absent, and
     * setErrorIcon and setSuccessIcon prefer them over the drawable passed in.
     */
    private var DEFAULT_ICON = -1
    private var DEFAULT_ERROR_ICON = -1
    private var DEFAULT_SUCCESS_ICON = -1
    private var DEFAULT_EDITTEXTHINT_TEXT = ""
    private var DEFAULT_FLOATING_LABEL_TEXT = ""
    /**
     * Optional spoken replacements for the text, message and label parts of getAccesibilityText.
     * When one is null or empty, the visible text is spoken instead.
     */
    private var dateRangeContentDesc: String? = null
    private var hintErrorSuccessContentDesc: String? = null
    private var floatingContentDesc: String? = null

    private var flErrorText: String? = null

    /**
     * Checked by setReadonly. When true, the right icon keeps its clickable state in read-only
     * mode.
     */
    private var isClickableInReadOnly: Boolean = false
    private var startDate = ""
    private var isFilled: Boolean = false
    private var isStartDate: Boolean = false
    private var isEndDate: Boolean = false

    private var endDate = ""
    /**
     * Select the masking branch in onTextChanged. If both are true the single date branch wins,
     * and if neither is set typed text is left unmasked.
     */
    private var isSingleDate: Boolean = false
    private var isRangeDate: Boolean = false
    /**
     * Which corners the background builders round. It is read at each rebuild, so a change through
     * setCorners shows only after the next background refresh.
     */
    private var cornerState: CornerStates = CornerStates.ROUNDED
    private var currentState : ComponentState = ComponentState.ENABLED
    /**
     * Corner shapes for stacking fields. TOP_ROUNDED rounds only the two top corners,
     * BOTTOM_ROUNDED only the two bottom corners, and SQUARE none.
     */
    enum class CornerStates {
        ROUNDED,
        TOP_ROUNDED,
        BOTTOM_ROUNDED,
        SQUARE
    }
    /**
     * States accepted by setState. FILLED has no branch there, so passing it only records the
     * state.
     */
    enum class ComponentState {
        ENABLED,
        DISABLED,
        FOCUSED,
        FILLED,
        READONLY,
        SHIMMER,
        ERROR,
        SUCCESS
    }

    enum class TEXTRESULT {
        SUCCESS,
        ERROR,
        DEFAULT
    }

    /**
     * Callback run by checkValidation after every text change, and on focus loss while editable.
     * ERROR shows str_error, SUCCESS shows str_success, and anything else returns to the help
     * text. It can be called twice in one check, so it should give the same answer for the same
     * text.
     */
    interface CitiEditTextValidator {
        fun isValidationSuccess(editeText: CitiMenuDisabledEditText?): CUTextField.TEXTRESULT
    }

    /**
     * Code-only construction skips readAttributes. Labels and icon ids keep their field defaults:
     * floatingLabelText and the focus hint stay null and the icon ids stay -1 until setters are
     * called.
     */
    constructor(context: Context) : super(context) {
        initViews()
        setAttributeValues()
    }

    /**
     * The XML constructors read attributes first because initViews and setAttributeValues consume
     * the fields readAttributes fills.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
        initViews()
        setAttributeValues()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
        initViews()
        setAttributeValues()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        readAttributes(context, attrs)
        initViews()
        setAttributeValues()
    }


    /**
     * Builds and wires the child views. In the XML constructors it runs after readAttributes and
     * before setAttributeValues applies the read values.
     */
    private fun initViews() {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaches the layout directly under this LinearLayout; every findViewById below depends
        // on those ids existing in that layout.
        inflater.inflate(R.layout.cu_date_field_layout, this, true)

        shimmer_banner = findViewById<CitiShimmerLayout>(R.id.shimmer_banner)
        ll_selection = findViewById<LinearLayout>(R.id.ll_selection)
        txtlabel = findViewById<TextView>(R.id.txtlabel)
        rootLayout = findViewById<LinearLayout>(R.id.borderLL)
        parentLL = findViewById<LinearLayout>(R.id.rootLayout)

        errorll = findViewById<LinearLayout>(R.id.errorll)
        ll_error_icon = findViewById<RelativeLayout>(R.id.ll_error_icon)
        editText = findViewById<CitiMenuDisabledEditText>(R.id.selection_edittext)

        rightImageView = findViewById<ImageView>(R.id.rightImageView)
        ll_RightIcon = findViewById<RelativeLayout>(R.id.ll_RightIcon)
        errorMsg = findViewById<TextView>(R.id.errorMsg)
        errorImageView = findViewById<ImageView>(R.id.errorImageView)
        txthint_shimmer = findViewById<ImageView>(R.id.txthint_shimmer)
        txtlabel_shimmer = findViewById<ImageView>(R.id.txtlabel_shimmer)
        // The edit text starts disabled and non-focusable, so the field acts as a tap target until
        // setEditable or setState(FOCUSED) enables it.
        editText?.setEnabled(false)
        editText?.setFocusable(false)
        editText?.setVisibility(View.VISIBLE)
        // Both helpers get this view as their callback, which routes the edit text's changes to
        // the text watcher methods below and its focus to onFocusChange.
        val text_watcher = CuTextFieldWatcher(editText)
        text_watcher.setOnTextWatcher(this)
        val focus_change = CuTextFieldFocus(editText)
        focus_change.setOnTextFocusChange(this)
        // Gives the border box its initial white background shaped by cornerState, which is
        // ROUNDED at this point.
        setRootLayoutBackground()

        // With accessibility on, the parent becomes the single focusable node and the edit text
        // leaves the tree, so one control is announced. A tap sends a clicked event from the edit
        // text, which is the event type onRequestSendAccessibilityEvent answers by focusing the
        // edit text and opening the keyboard.
        if (AccessibilityManager.getAccessibilityEnabled()) {

            parentLL?.setFocusable(true)
            parentLL?.setClickable(true)
            parentLL?.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE)
            parentLL?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            editText?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            parentLL?.setOnClickListener(OnClickListener { view ->
                editText?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                editText?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED)
            })
        }
        // addCustomShadow also runs at the end of setRootLayoutBackground. It only sets clip
        // flags, elevation and shadow colors, so repeating it leaves the same result.
        addCustomShadow()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Reads the CUSelection styleable with no default style attribute or resource. Each absent
        // string falls back below to an empty value or a default.
        attributes = context.getTheme().obtainStyledAttributes(
            attrs,
            R.styleable.CUSelection, 0, 0
        )

        DEFAULT_ICON = attributes.getResourceId(
            R.styleable.CUSelection_selection_rightIcon,
            DEFAULT_ICON
        )

        DEFAULT_ERROR_ICON = attributes.getResourceId(
            R.styleable.CUSelection_selection_errorIcon,
            DEFAULT_ERROR_ICON
        )

        DEFAULT_SUCCESS_ICON = attributes.getResourceId(
            R.styleable.CUSelection_selection_suceesIcon,
            DEFAULT_SUCCESS_ICON
        )

        val float_LabelText =
            attributes.getString(R.styleable.CUSelection_selection_floatingLabelText)
        val errorMsg = attributes.getString(R.styleable.CUSelection_selection_errorText)
        val hintText = attributes.getString(R.styleable.CUSelection_selection_placeholderText)
        val helpHint = attributes.getString(R.styleable.CUSelection_selection_hintText)
        // An absent length leaves -1, which setAttributeValues treats as no limit.
        maxLength = attributes.getInt(
            R.styleable.CitiBorderEditText_cb_setLength,
            NORESOURCE
        )
        val successMsg = attributes.getString(R.styleable.CUSelection_selection_successText)
        selection_helpVisible =
            attributes.getBoolean(R.styleable.CUSelection_selection_helpVisible, false)
        selection_rightIconVisible =
            attributes.getBoolean(R.styleable.CUSelection_selection_rightIconVisible, false)

        // An absent label becomes an empty string rather than null, so XML-built fields always
        // have a non-null floatingLabelText.
        if (float_LabelText != null) {
            this.floatingLabelText = float_LabelText
        } else {
            this.floatingLabelText = DEFAULT_FLOATING_LABEL_TEXT
        }

        if (errorMsg != null) {
            this.str_error = errorMsg
        } else {
            this.str_error = ""
        }

        // The placeholder always gets a leading space, for example an attribute "Select" is stored
        // as " Select".
        if (hintText != null) {
            editTexthintText = " $hintText"
        } else {
            editTexthintText = " $DEFAULT_EDITTEXTHINT_TEXT"
        }

        if (helpHint != null) {
            this.str_helphintText = helpHint
        } else {
            this.str_helphintText = ""
        }

        if (successMsg != null) {
            this.str_success = successMsg
        } else {
            this.str_success = ""
        }

    }

    private fun setAttributeValues() {
        // The floating label doubles as the hint while the field is unfocused and empty;
        // setonfoucseBackgroundResource later swaps in the placeholder.
        txtlabel?.setText(floatingLabelText)
        editText?.setHint(floatingLabelText)

        // Only a positive XML length installs a filter. The default -1 and 0 leave the text
        // unlimited, though setSingleDate and setRangeDate install their own limits.
        if (maxLength > 0) {
            editText?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength)))
        }

        errorMsg?.setText(this.str_helphintText)
        // Icons are set only when XML supplied an id; otherwise the drawables from the layout
        // remain.
        if (DEFAULT_ICON != NORESOURCE) {
            rightImageView?.setImageResource(DEFAULT_ICON)
        }

        if (DEFAULT_ERROR_ICON != NORESOURCE) {
            errorImageView?.setImageResource(DEFAULT_ERROR_ICON)
        }

        if (isEditable) {
            setOnFocusChangeListener(null)
        }
        // The right icon container is shown only when the XML flag is true, and is gone by
        // default.
        if (selection_rightIconVisible)
            ll_RightIcon?.setVisibility(View.VISIBLE)
        else
            ll_RightIcon?.setVisibility(View.GONE)

        // Help mode shows the message row with text only (icon hidden) in the help style. Without
        // help, the row is removed and the edit text gets equal 22dp margins above and below.
        if (selection_helpVisible) {
            errorll?.setVisibility(View.VISIBLE)
            ll_error_icon.setVisibility(View.GONE)
            errorMsg?.setTextAppearance(R.style.citiSelectionInstructionHelpText)

        } else {
            errorll?.setVisibility(View.GONE)

            val params = editText?.layoutParams as LayoutParams
            params.topMargin = resources.getDimensionPixelSize(R.dimen.size22dp)
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size22dp)

        }
    }

    /**
     * Resets the floating label, the typed text and the help hint of the field.
     */
    fun resetView(floatingLabelText: String, isHintVisible: Boolean, hintText: String?) {
        // The label view is hidden because an empty field shows the label text as its hint
        // instead.
        this.floatingLabelText = floatingLabelText
        txtlabel!!.setText(floatingLabelText)
        editText?.setText(null)
        editText?.setHint(floatingLabelText)
        txtlabel!!.setVisibility(View.GONE)
        selection_helpVisible = isHintVisible
        // A null or empty hintText keeps the previous help text. showHint also does nothing unless
        // help mode is on, which the line above has just set.
        if (isHintVisible) {
            if (hintText != null && hintText.isNotEmpty()) {
                showHint(hintText)
            }
        }
        // setBackgroundResource sets margins, and the block below then sets them again from help
        // mode alone: 22dp top with 10dp bottom in help mode, 22dp on both sides otherwise.
        setBackgroundResource()

        if (selection_helpVisible) {
            val params = editText?.layoutParams as LayoutParams
            params.topMargin = resources.getDimensionPixelSize(R.dimen.size22dp)
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size10dp)
        } else {
            val params = editText?.layoutParams as LayoutParams
            params.topMargin = resources.getDimensionPixelSize(R.dimen.size22dp)
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size22dp)
        }
    }

    /**
     * Collapses the field into one spoken node on parentLL. The inner views are hidden from
     * accessibility, and a description is built from the label, the typed text, the message text
     * and the given description and role. Nothing is described when either contentDescription or
     * role is null or empty.
     */
    private fun setDateFieldAccessibility(state: ComponentState, contentDescription: String?, role: String?) {
        parentLL?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        rootLayout?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        txtlabel?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        editText?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        ll_error_icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        errorMsg?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)

        if (!contentDescription.isNullOrEmpty() && !role.isNullOrEmpty()) {
            // errorText prefers visible message text over the stored help text, so after showError
            // it holds the error message.
            var errorText = if (selection_helpVisible) str_helphintText else ""
            if (errorMsg?.visibility == View.VISIBLE && errorMsg?.text.toString().isNotEmpty()) {
                errorText = errorMsg!!.text.toString()
            }
            when (state) {
                ComponentState.ENABLED -> {
                    // ENABLED with an empty label reads as "D , R , H" for description D, role R
                    // and help or message text H. With a label L it reads as "L , E , R", where E
                    // is errorText; an empty E leaves two adjacent commas.
                    if (getFloatingLabelText().isNullOrEmpty()) {
                        val helpOrErrorText = if (selection_helpVisible) {
                            " , $str_helphintText"
                        } else if (errorMsg?.visibility == View.VISIBLE && errorMsg?.text.toString().isNotEmpty()) {
                            " , ${errorMsg!!.text}"
                        } else {
                            ""
                        }
                        parentLL?.setContentDescription("${contentDescription} , ${role}$helpOrErrorText")
                    }
                    else parentLL?.setContentDescription("${getFloatingLabelText()} , $errorText , ${role}")

                    // Re-installs the click that forwards a clicked event from the edit text, as
                    // initViews does.
                    parentLL?.setOnClickListener(OnClickListener { view ->
                        editText?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                        editText?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED)
                    })
                }
                // Disabled and read-only read as "L , T , M , D , R" (label, text, visible
                // message, description, role), with M dropped when no message shows. They install
                // a delegate that reports the node as disabled; a later ENABLED call sets no
                // delegate, so this one stays.
                ComponentState.DISABLED, ComponentState.READONLY -> {
                    if (errorMsg?.visibility == View.VISIBLE && errorMsg?.text.toString().isNotEmpty()) {
                        parentLL?.setContentDescription("${getFloatingLabelText()} , ${editText?.text} , ${errorMsg?.text} , $contentDescription , ${role}")
                    } else {
                        parentLL?.setContentDescription("${getFloatingLabelText()} , ${editText?.text} , $contentDescription , ${role}")
                    }
                    parentLL?.let { ViewCompat.setAccessibilityDelegate(it, DisabledAccessibilityDelegate()) }
                }
                // These states read the same as disabled but keep whatever delegate parentLL
                // already has.
                ComponentState.FILLED, ComponentState.SUCCESS, ComponentState.ERROR -> {
                    if (errorMsg?.visibility == View.VISIBLE && errorMsg?.text.toString().isNotEmpty()) {
                        parentLL?.setContentDescription("${getFloatingLabelText()} , ${editText?.text} , ${errorMsg?.text} , $contentDescription , ${role}")
                    } else {
                        parentLL?.setContentDescription("${getFloatingLabelText()} , ${editText?.text} , $contentDescription , ${role}")
                    }
                }
                // Shimmer has no real content yet, so only the description and role are spoken.
                ComponentState.SHIMMER -> {
                    parentLL?.setContentDescription("${contentDescription} , ${role}")
                }
                else -> {}
            }
        }
    }

    /**
     * Reports the host as disabled and gives it a fixed role description string, whatever the
     * host's own enabled flag is.
     */
    private class DisabledAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.isEnabled = false // Mark the view as disabled for accessibility
            info.roleDescription = "Disabled Band Selector"
        }
    }


    /**
     * Delegate installed by setAccessibilityDateField and
     * setAccessibilityDisabledShimmerDateField; it always marks the node as a heading.
     */
    private inner class CuDateFieldAccessibilityDelegate(
        private val actionClickRequired: Boolean,
        private val contentDescription: String?
    ) :

        AccessibilityDelegateCompat() {
        override fun onPopulateAccessibilityEvent(
            host: View,
            event: AccessibilityEvent
        ) {
            super.onPopulateAccessibilityEvent(host, event)

            // Adds the description to the event text only on accessibility focus, so it is spoken
            // when the node gains focus.
            if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                event.text?.add(contentDescription)
            }
        }

        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)

            info.isHeading = true

            // With a click action, the description becomes the action label. Without it, the class
            // name is cleared so no widget type is announced, and the description is set directly
            // on the node.
            if (actionClickRequired) {
                val actionClick =
                    AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        contentDescription
                    )
                info.addAction(actionClick)
            } else {
                info.className = null
                info.contentDescription = contentDescription
            }
        }
    }

    /**
     * Disabled lowers opacity (77 of 255 on drawables, 0.3 on the edit text) and makes the text
     * and icons non-clickable; enabled restores full opacity and clickability. Both paths end by
     * hiding the shimmer and rebuilding the background through setRootLayoutBackground and
     * setBackgroundResource.
     */
    private fun setDisableBackgroundResource(disabled: Boolean) {
        if (disabled) {
            rootLayout?.background?.alpha = 77
            // Both the message and the edit text take their color from the message's color list
            // with the new alpha applied.
            errorMsg?.setTextColor(errorMsg?.textColors?.withAlpha(77))
            editText?.setTextColor((errorMsg?.textColors?.withAlpha(77)))
            editText?.alpha = 0.3f
            rightImageView?.imageAlpha = 77
            editText?.isEnabled = false
            editText?.isClickable = false
            ll_RightIcon?.setClickable(false)
            rightImageView?.setClickable(false)
        } else {
            rootLayout?.background?.alpha = 255
            errorMsg?.setTextColor(errorMsg?.textColors?.withAlpha((1 * 255).toInt()))
            editText?.setTextColor((errorMsg?.textColors?.withAlpha((1 * 255).toInt())))
            editText?.alpha = 1.0f
            rightImageView?.imageAlpha = (1 * 255).toInt()
            editText?.isEnabled = true
            editText?.isClickable = true
            ll_RightIcon?.setClickable(true)
            rightImageView?.setClickable(true)
        }

        hideTextFieldShimmer()
        setRootLayoutBackground()
        setBackgroundResource()
    }

    /**
     * Sets whether the border layout is important for accessibility.
     */
    private fun setLowerParentImportantAccessibility(enableLowerParentAccessibility: Boolean) {
        if (enableLowerParentAccessibility) {
            rootLayout?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        } else {
            rootLayout?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        }
    }

    /**
     * Sets whether the parent layout is important for accessibility.
     */
    private fun setParentImportantAccessibility(enableParentAccessibility: Boolean) {
        if (enableParentAccessibility) {
            parentLL?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        } else {
            parentLL?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        }
    }


    /**
     * Read-only keeps the plain white background but disables the edit text. The right icon stays
     * clickable only if setRightIconClickableInReadOnly(true) was called beforehand.
     */
    private fun setReadonly() {
        editText?.isClickable = false
        editText?.isEnabled = false
        editText?.isClickable = false
        if (!isClickableInReadOnly) {
            ll_RightIcon?.isClickable = false
            rightImageView?.isClickable = false
        }
        hideTextFieldShimmer()
        setRootLayoutBackground()
        setBackgroundResource()
        // The label gets its own read-only style once the background pass is done.
        txtlabel?.setTextAppearance(R.style.citiSelectionFloatingEditTextLabelTopReadonly)
    }

    /**
     * Replaces the border box background with a white fill with 8dp corners, shaped by cornerState
     * and with no stroke. The dp value converts to pixels as 8 × density + 0.5, so at density 2.0
     * the radius is 16.5px. The eight radii are x,y pairs for top-left, top-right, bottom-right
     * and bottom-left, so TOP_ROUNDED fills only the first four.
     */
    private fun setRootLayoutBackground() {
        val radius = 8
        val scale: Float = getContext().getResources().getDisplayMetrics().density
        val pixels = (radius * scale + 0.5f)
        when(cornerState){
            CornerStates.ROUNDED->{
                val shapeDrawable = ShapeDrawable()
                shapeDrawable.shape = RoundRectShape(
                    floatArrayOf(
                        pixels, pixels, pixels, pixels, pixels, pixels, pixels, pixels
                    ), null, null
                )
                shapeDrawable.paint.color = Color.WHITE
                shapeDrawable.paint.style = Paint.Style.FILL_AND_STROKE
                // Wrapped in a LayerDrawable like the error and focus versions, which stack a
                // stroke layer over the same kind of fill.
                val layerDrawable = LayerDrawable(arrayOf(shapeDrawable))
                rootLayout?.background = layerDrawable
            }
            CornerStates.TOP_ROUNDED->{
                val shapeDrawable = ShapeDrawable()
                shapeDrawable.shape = RoundRectShape(
                    floatArrayOf(
                        pixels, pixels, pixels, pixels, 0f, 0f, 0f, 0f
                    ), null, null
                )
                shapeDrawable.paint.color = Color.WHITE
                shapeDrawable.paint.style = Paint.Style.FILL_AND_STROKE
                val layerDrawable = LayerDrawable(arrayOf(shapeDrawable))
                rootLayout?.background = layerDrawable
            }
            CornerStates.BOTTOM_ROUNDED->{
                val shapeDrawable = ShapeDrawable()
                shapeDrawable.shape = RoundRectShape(
                    floatArrayOf(
                        0f, 0f, 0f, 0f, pixels, pixels, pixels, pixels
                    ), null, null
                )
                shapeDrawable.paint.color = Color.WHITE
                shapeDrawable.paint.style = Paint.Style.FILL_AND_STROKE
                val layerDrawable = LayerDrawable(arrayOf(shapeDrawable))
                rootLayout?.background = layerDrawable
            }
            CornerStates.SQUARE->{
                val shapeDrawable = ShapeDrawable()
                shapeDrawable.shape = RoundRectShape(
                    floatArrayOf(
                        0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f
                    ), null, null,
                )
                shapeDrawable.paint.color = Color.WHITE
                shapeDrawable.paint.style = Paint.Style.FILL_AND_STROKE
                val layerDrawable = LayerDrawable(arrayOf(shapeDrawable))
                rootLayout?.background = layerDrawable
            }

        }
        addCustomShadow()
    }

    /**
     * Builds two layers: a white fill underneath and a stroke in the error text color on top, with
     * the same corner pattern as setRootLayoutBackground. The stroke width is 1dp converted the
     * same way, for example 3.5px at density 3.0. Unlike setRootLayoutBackground it does not call
     * addCustomShadow, so the shadow settings from earlier calls remain in effect.
     */
    private fun setRootLayoutErrorBackground() {
        val radius = 8
        val strokecolor: Int = resources.getColor(R.color.citi_error_text_color)
        val scale: Float = getContext().getResources().getDisplayMetrics().density
        val strokewidth = (1 * scale + 0.5f)
        val pixels = (radius * scale + 0.5f)
        when(cornerState){
            CornerStates.ROUNDED->{
                val shapeDrawable2 = ShapeDrawable()
                shapeDrawable2.shape = RoundRectShape(
                    floatArrayOf(
                        pixels,
                        pixels,
                        pixels,
                        pixels,
                        pixels,
                        pixels,
                        pixels,
                        pixels
                    ),
                    null,
                    null
                )
                shapeDrawable2.paint.color = strokecolor
                shapeDrawable2.paint.style = Paint.Style.STROKE
                shapeDrawable2.paint.strokeWidth = strokewidth

                val shapeDrawable = ShapeDrawable()
                shapeDrawable.shape = RoundRectShape(
                    floatArrayOf(
                        pixels, pixels, pixels, pixels, pixels, pixels, pixels, pixels
                    ), null, null
                )
                shapeDrawable.paint.color = Color.WHITE
                shapeDrawable.paint.style = Paint.Style.FILL_AND_STROKE
                // The fill goes first in the array so the stroke draws over its edge.
                val layerDrawable = LayerDrawable(arrayOf(shapeDrawable, shapeDrawable2))
                rootLayout?.background = layerDrawable
            }
            CornerStates.TOP_ROUNDED->{
                val shapeDrawable2 = ShapeDrawable()
                shapeDrawable2.shape = RoundRectShape(
                    floatArrayOf(
                        pixels,
                        pixels,
                        pixels,
                        pixels,
                        0f,
                        0f,
                        0f,
                        0f
                    ),
                    null,
                    null
                )
                shapeDrawable2.paint.color = strokecolor
                shapeDrawable2.paint.style = Paint.Style.STROKE
                shapeDrawable2.paint.strokeWidth = strokewidth

                val shapeDrawable = ShapeDrawable()
                shapeDrawable.shape = RoundRectShape(
                    floatArrayOf(
                        pixels, pixels, pixels, pixels, 0f, 0f, 0f, 0f
                    ), null, null
                )
                shapeDrawable.paint.color = Color.WHITE
                shapeDrawable.paint.style = Paint.Style.FILL_AND_STROKE
                val layerDrawable = LayerDrawable(arrayOf(shapeDrawable, shapeDrawable2))
                rootLayout?.background = layerDrawable
            }
            CornerStates.BOTTOM_ROUNDED->{
                val shapeDrawable2 = ShapeDrawable()
                shapeDrawable2.shape = RoundRectShape(
                    floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        pixels,
                        pixels,
                        pixels,
                        pixels
                    ),
                    null,
                    null
                )
                shapeDrawable2.paint.color = strokecolor
                shapeDrawable2.paint.style = Paint.Style.STROKE
                shapeDrawable2.paint.strokeWidth = strokewidth

                val shapeDrawable = ShapeDrawable()
                shapeDrawable.shape = RoundRectShape(
                    floatArrayOf(
                        0f, 0f, 0f, 0f, pixels, pixels, pixels, pixels
                    ), null, null
                )
                shapeDrawable.paint.color = Color.WHITE
                shapeDrawable.paint.style = Paint.Style.FILL_AND_STROKE
                val layerDrawable = LayerDrawable(arrayOf(shapeDrawable, shapeDrawable2))
                rootLayout?.background = layerDrawable
            }
            CornerStates.SQUARE->{
                val shapeDrawable2 = ShapeDrawable()
                shapeDrawable2.shape = RoundRectShape(
                    floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f
                    ),
                    null,
                    null
                )
                shapeDrawable2.paint.color = strokecolor
                shapeDrawable2.paint.style = Paint.Style.STROKE
                shapeDrawable2.paint.strokeWidth = strokewidth

                val shapeDrawable = ShapeDrawable()
                shapeDrawable.shape = RoundRectShape(
                    floatArrayOf(
                        0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f
                    ), null, null
                )
                shapeDrawable.paint.color = Color.WHITE
                shapeDrawable.paint.style = Paint.Style.FILL_AND_STROKE
                val layerDrawable = LayerDrawable(arrayOf(shapeDrawable, shapeDrawable2))
                rootLayout?.background = layerDrawable
            }
        }

    }

    /**
     * Same two-layer build as the error background, but with the focus color for the stroke and
     * the white color resource for the fill. The current corner state is logged on each call.
     */
    private fun setRootLayoutFocusBackground() {
        val strokecolor: Int = resources.getColor(R.color.citi_selection_focus)
        val fill: Int = resources.getColor(R.color.citiWhite)
        val radius = 8
        var density: Float = getContext().getResources().getDisplayMetrics().density
        val strokewidth = (1 * density + 0.5f)
        var pixels = (radius * density + 0.5f)
        Log.i("TAG", "cornerState >> $cornerState")
        when(cornerState){
            CornerStates.ROUNDED->{
                val shapeDrawable2 = ShapeDrawable()
                shapeDrawable2.shape = RoundRectShape(
                    floatArrayOf(
                        pixels, pixels, pixels, pixels, pixels, pixels, pixels, pixels
                    ), null, null
                )
                shapeDrawable2.paint.color = strokecolor
                shapeDrawable2.paint.style = Paint.Style.STROKE
                shapeDrawable2.paint.strokeWidth = strokewidth

                val shapeDrawable = ShapeDrawable()
                shapeDrawable.shape = RoundRectShape(
                    floatArrayOf(
                        pixels, pixels, pixels, pixels, pixels, pixels, pixels, pixels
                    ), null, null
                )
                shapeDrawable.paint.color = fill
                shapeDrawable.paint.style = Paint.Style.FILL_AND_STROKE
                val layerDrawable = LayerDrawable(arrayOf(shapeDrawable, shapeDrawable2))
                rootLayout?.background = layerDrawable
            }
            CornerStates.TOP_ROUNDED->{
                val shapeDrawable2 = ShapeDrawable()
                shapeDrawable2.shape = RoundRectShape(
                    floatArrayOf(
                        pixels, pixels, pixels, pixels, 0f, 0f, 0f, 0f
                    ), null, null
                )
                shapeDrawable2.paint.color = strokecolor
                shapeDrawable2.paint.style = Paint.Style.STROKE
                shapeDrawable2.paint.strokeWidth = strokewidth

                val shapeDrawable = ShapeDrawable()
                shapeDrawable.shape = RoundRectShape(
                    floatArrayOf(
                        pixels, pixels, pixels, pixels, 0f, 0f, 0f, 0f
                    ), null, null
                )
                shapeDrawable.paint.color = fill
                shapeDrawable.paint.style = Paint.Style.FILL_AND_STROKE
                val layerDrawable = LayerDrawable(arrayOf(shapeDrawable, shapeDrawable2))
                rootLayout?.background = layerDrawable
            }
            CornerStates.BOTTOM_ROUNDED->{
                val shapeDrawable2 = ShapeDrawable()
                shapeDrawable2.shape = RoundRectShape(
                    floatArrayOf(
                        0f, 0f, 0f, 0f, pixels, pixels, pixels, pixels
                    ), null, null
                )
                shapeDrawable2.paint.color = strokecolor
                shapeDrawable2.paint.style = Paint.Style.STROKE
                shapeDrawable2.paint.strokeWidth = strokewidth

                val shapeDrawable = ShapeDrawable()
                shapeDrawable.shape = RoundRectShape(
                    floatArrayOf(
                        0f, 0f, 0f, 0f, pixels, pixels, pixels, pixels
                    ), null, null
                )
                shapeDrawable.paint.color = fill
                shapeDrawable.paint.style = Paint.Style.FILL_AND_STROKE
                val layerDrawable = LayerDrawable(arrayOf(shapeDrawable, shapeDrawable2))
                rootLayout?.background = layerDrawable
            }
            CornerStates.SQUARE->{
                val shapeDrawable2 = ShapeDrawable()
                shapeDrawable2.shape = RoundRectShape(
                    floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f
                    ),
                    null,
                    null
                )
                shapeDrawable2.paint.color = strokecolor
                shapeDrawable2.paint.style = Paint.Style.STROKE
                shapeDrawable2.paint.strokeWidth = strokewidth

                val shapeDrawable = ShapeDrawable()
                shapeDrawable.shape = RoundRectShape(
                    floatArrayOf(
                        0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f
                    ), null, null
                )
                shapeDrawable.paint.color = fill
                shapeDrawable.paint.style = Paint.Style.FILL_AND_STROKE
                val layerDrawable = LayerDrawable(arrayOf(shapeDrawable, shapeDrawable2))
                rootLayout?.background = layerDrawable
            }

        }

    }

    /**
     * Throws if the edit text was not found in the inflated layout.
     */
    fun getEditText(): CitiMenuDisabledEditText = editText!!

    /**
     * Returns whatever the message row shows, which may be help, error or success text. Because
     * toString runs on a nullable value, a missing TextView gives the text "null".
     */
    fun getHintErrorSuccess(): String = errorMsg?.text.toString()

    /**
     * Reads the label view, so a label changed through setFilledSingleDate or setFilledRangeDate
     * is returned even though floatingLabelText is not updated.
     */
    fun getFloatingLabelText(): String = txtlabel?.text.toString()

    fun getSelectionEditText(): String = editText?.text.toString()

    /**
     * Runs the validator and picks the message: ERROR shows str_error, SUCCESS shows str_success,
     * and anything else returns to help text with a focus or plain border depending on focus. When
     * the first answer is not ERROR the validator is called once more. Without a validator, only
     * the border is refreshed.
     */
    private fun checkValidation() {
        if (validator != null) {
            if (validator != null) {
                if (validator!!.isValidationSuccess(editText).equals(CUTextField.TEXTRESULT.ERROR)) {
                    Log.e("11 ", "validation error")
                    showError(str_error)
                } else if (validator!!.isValidationSuccess(editText).equals(CUTextField.TEXTRESULT.SUCCESS)) {
                    showSuccessMsg(str_success)
                } else {
                    showHint(str_helphintText)
                    // With help off, showHint above did nothing, so the row, its text and icon are
                    // hidden here to clear an earlier error or success.
                    if (!selection_helpVisible) {
                        errorll?.visibility = GONE
                        errorMsg?.visibility = GONE
                        errorImageView?.visibility = GONE
                    }
                    if (editText!!.hasFocus()) {
                        setonfoucseBackgroundResource()
                    } else {
                        setBackgroundResource()
                    }
                }
            }
        } else {
            if (editText!!.hasFocus()) {
                setonfoucseBackgroundResource()
            } else {
                setBackgroundResource()
            }
        }
    }

    /**
     * Masks typed dates in place, with rangeCount holding the length after the last pass. Single
     * date, typing "1" then "2": length 2 ≥ 1, so the text becomes "12/" and the cursor moves to
     * the end. The rewritten length 3 matches no trigger, so a re-entrant callback edits nothing.
     * Deleting the slash from "12/" leaves "12", length 2 ≤ 3, so the last digit goes too and "1"
     * remains.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        changeText(s, start, before, count)
        if (isSingleDate) {
            // Separators go after the 2nd and 5th characters, giving a two, two and four digit
            // layout of 10 characters, which is the limit setSingleDate sets.
            if (editText?.text.toString().trim().length >= rangeCount && (editText?.text.toString().trim().length == 2 || editText?.text.toString().trim().length == 5)) {
                editText?.setText(editText?.text.toString().trim() + "/")
                if (editText != null) {
                    editText?.setSelection(editText?.text.toString().trim().length)
                }
            } else if (editText?.text.toString().trim().length <= rangeCount && (editText?.text.toString().trim().length == 2 || editText?.text.toString().trim().length == 5)) {
                editText?.setText(editText?.text.toString().substring(0, editText?.text.toString().length - 1))
                if (editText != null) {
                    editText?.setSelection(editText?.text.toString().trim().length)
                }
            }
            // Recorded after any rewrite, so the next call compares against the text as it now
            // stands.
            rangeCount = editText?.text.toString().length
        } else if (isRangeDate) {
            // Range mode adds "/" at lengths 2, 5, 13 and 16 and "-" at 10, so two 10-character
            // dates join as 21 characters, which is the limit setRangeDate sets.
            if (editText?.text.toString().trim().length >= rangeCount && (editText?.text.toString().trim().length == 2 || editText?.text.toString().trim().length == 5 || editText?.text.toString().trim().length == 13 || editText?.text.toString().trim().length == 16)) {
                editText?.setText(editText?.text.toString().trim() + "/")
                if (editText != null) {
                    editText?.setSelection(editText?.text.toString().trim().length)
                }
            } else if (editText?.text.toString().trim().length >= rangeCount && editText?.text.toString().trim().length == 10) {
                editText?.setText(editText?.text.toString().trim() + "-")
                if (editText != null) {
                    editText?.setSelection(editText?.text.toString().trim().length)
                }
            } else if (editText?.text.toString().trim().length <= rangeCount && (editText?.text.toString().trim().length == 2 || editText?.text.toString().trim().length == 5 || editText?.text.toString().trim().length == 10 || editText?.text.toString().trim().length == 13 || editText?.text.toString().trim().length == 16)) {
                editText?.setText(
                    editText?.text.toString().substring(0, editText?.text.toString().length - 1)
                )
                if (editText != null) {
                    editText?.setSelection(editText?.text.toString().trim().length)
                }
            }
            rangeCount = editText?.text.toString().length
        }
    }

    /**
     * Every keystroke first switches the edit text to the typed style, and afterTextChanged then
     * swaps it to the focused style.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        beforeTextDataChange()
    }

    fun beforeTextDataChange() {
        editText!!.setTextAppearance(R.style.citiSelectionFloatingEditTextTyped)
    }

    /**
     * Returns the text as a string; onTextChanged ignores the result.
     */
    fun changeText(s: CharSequence, start: Int, before: Int, count: Int): String {
        return s.toString()
    }

    override fun afterTextChanged(editable: Editable) {
        afterTextDataChange()
    }

    /**
     * Runs validation on each change, then picks the bold font for non-empty text and the regular
     * font for blank text. Whitespace-only text counts as blank because of the trim.
     */
    fun afterTextDataChange() {
        editText!!.setTextAppearance(R.style.citiSelectionTextStyleFocused)
        checkValidation()
        val text = editText?.text.toString().trim()
        if (text.length != 0) {
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstatebold)
        } else {
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstateregular)
        }
    }

    /**
     * Focus matters only when editable. Gaining focus moves the cursor to the end and draws the
     * focus border; losing it validates, which also restores the plain border when no message
     * applies.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        super<OnTextFocusChange>.onFocusChange(v, hasFocus)
        if (isEditable) {
            if (hasFocus) {
                editText?.setSelection(editText?.text.toString().length)
                setonfoucseBackgroundResource()
            } else {
                checkValidation()
            }
        }
    }

    /**
     * Focused look: the shimmer is hidden, the focus stroke is drawn, the label shows above, and
     * the spaced placeholder becomes the hint. Margins go to 0/0 in help mode and to 0/12dp when
     * no message row shows; with an error or success row visible they are left as they were.
     */
    fun setonfoucseBackgroundResource() {
        hideTextFieldShimmer()
        setRootLayoutFocusBackground()
        txtlabel?.visibility = VISIBLE
        editText?.hint = editTexthintText
        if (selection_helpVisible) {

            val params = editText?.layoutParams as LayoutParams
            params.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
        } else {
            if (errorll?.visibility != VISIBLE) {
                val params = editText?.layoutParams as LayoutParams
                params.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
                params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size12dp)
            }
        }
        editText?.setTextAppearance(R.style.citiSelectionTextStyleFocused)
        val text = editText?.text.toString().trim()
        if (text.length != 0) {
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstatebold)
        } else {
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstateregular)
        }
    }

    /**
     * Draws the error stroke and sets zero margins so the message row fits below. The typeface is
     * chosen again after setTextAppearance because an appearance style can set its own typeface.
     */
    fun setErrorBackgroundResource() {
        setRootLayoutErrorBackground()
        val params = editText?.layoutParams as LayoutParams
        params.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
        val text = editText?.text.toString().trim()
        if (text.length != 0) {
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstatebold)
        } else {
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstateregular)
        }
        errorMsg?.setTextAppearance(R.style.citiSelectionFloatingErrorText)
        editText?.setTextAppearance(R.style.citiSelectionFloatingEditTextTyped)

        val text2 = editText?.text.toString().trim()
        if (text2.length != 0) {
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstatebold)
        } else {
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstateregular)
        }
    }

    /**
     * Success keeps the plain white border with no stroke and marks success only through the
     * message row's success style.
     */
    fun setSuccessBackgroundResource() {
        setRootLayoutBackground()
        val params = editText?.layoutParams as LayoutParams
        params.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
        errorMsg?.setTextAppearance(R.style.citiSelectionFloatingSuccessText)
        editText?.setTextAppearance(R.style.citiSelectionFloatingEditTextTyped)
        val text = editText?.text.toString().trim()
        if (text.length != 0) {
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstatebold)
        } else {
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstateregular)
        }
    }

    /**
     * Resting look, rebuilt from the current text. With text, the label shows above and every
     * margin path ends at 0/0. Empty text hides the label and puts the floating label back as the
     * hint. Its margins are 22/22dp with no help and no message row, 22/10dp in help mode, and 0/0
     * when a message row shows without help.
     */
    fun setBackgroundResource() {
        hideTextFieldShimmer()
        setRootLayoutBackground()
        str_edittext = editText?.text.toString().trim()
        if (!str_edittext.isNullOrEmpty()) {
            if (selection_helpVisible) {
                val params = editText?.layoutParams as LayoutParams
                params.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
                params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
            } else {
                if (errorll?.visibility == GONE) {
                    if (str_edittext == null) {
                        val params = editText?.layoutParams as LayoutParams
                        params.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
                        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size12dp)
                    } else {
                        val params = editText?.layoutParams as LayoutParams
                        params.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
                        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
                    }
                } else {
                    val params = editText?.layoutParams as LayoutParams
                    params.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
                    params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
                }
            }
            txtlabel?.visibility = VISIBLE

            editText?.setTextAppearance(R.style.citiSelectionFloatingEditTextTyped)
            val text1 = editText?.text.toString().trim()
            if (text1.length != 0) {
                editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstatebold)
            } else {
                editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstateregular)
            }
        } else {
            txtlabel?.visibility = GONE
            if (!selection_helpVisible) {
                if (errorll?.visibility == GONE) {
                    val params = editText?.layoutParams as LayoutParams
                    params.topMargin = resources.getDimensionPixelSize(R.dimen.size22dp)
                    params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size22dp)
                } else {
                    val params = editText?.layoutParams as LayoutParams
                    params.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
                    params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
                }
            } else if (errorll?.visibility == GONE) {
                val params = editText?.layoutParams as LayoutParams
                params.topMargin = resources.getDimensionPixelSize(R.dimen.size22dp)
                params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size10dp)
            } else if (selection_helpVisible) {
                val params = editText?.layoutParams as LayoutParams
                params.topMargin = resources.getDimensionPixelSize(R.dimen.size22dp)
                params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size10dp)
            } else {
                val params = editText?.layoutParams as LayoutParams
                params.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
                params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
            }
            // The label text returns as the hint, replacing the placeholder set while focused.
            editText?.setHint(floatingLabelText)
            editText?.setTextAppearance(R.style.citiSelectionFloatingEditTextTyped)
            val text = editText?.text.toString().trim()
            if (text.length != 0) {
                editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstatebold)
            } else {
                editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstateregular)
            }
        }
    }

    /**
     * Label part of the spoken text. It is empty when there is no label; otherwise it is the
     * custom label description when set, or the label itself, followed by a space.
     */
    private fun getFloatingTextContentDesc(): String {
        return if (TextUtils.isEmpty(getFloatingLabelText())) {
            ""
        } else {
            if (floatingContentDesc != null && floatingContentDesc!!.length != 0) floatingContentDesc + " "
            else getFloatingLabelText() + " "
        }
    }

    /**
     * Text part, led by ", ". When set, dateRangeContentDesc is spoken instead of the typed text
     * with its separators.
     */
    private fun getEditTextContentDesc(): String {
        return if (TextUtils.isEmpty(getSelectionEditText())) {
            ""
        } else {
            if (dateRangeContentDesc != null && dateRangeContentDesc!!.length != 0) ", " + dateRangeContentDesc + " "
            else ", " + getSelectionEditText() + " "
        }
    }

    /**
     * Message part, led by ", "; a custom description replaces the visible help, error or success
     * text when set.
     */
    private fun getHintErrorSuccessContentDesc(): String {
        return if (TextUtils.isEmpty(getHintErrorSuccess())) {
            ""
        } else {
            if (hintErrorSuccessContentDesc != null && hintErrorSuccessContentDesc!!.length != 0) ", " + hintErrorSuccessContentDesc + " "
            else ", " + getHintErrorSuccess() + " "
        }
    }

    /**
     * Joins the three parts. Label L, text T and message M give "L , T , M "; empty parts vanish,
     * so text alone yields ", T ".
     */
    private fun getAccesibilityText(): String {
        var sb = ""
        sb += getFloatingTextContentDesc()
        sb += getEditTextContentDesc()
        sb += getHintErrorSuccessContentDesc()
        return sb
    }

    /**
     * Space-joined variant used by setTextFieldRoledesc: label L, text T and message M give "L T M
     * ", and empty parts are skipped.
     */
    private fun getStringresult(): String {
        var sb = ""
        sb+= if(TextUtils.isEmpty(getFloatingLabelText())) ""
        else getFloatingLabelText() + " "

        sb+=if(TextUtils.isEmpty(getSelectionEditText())) ""
        else getSelectionEditText() + " "

        sb+=if(TextUtils.isEmpty(getHintErrorSuccess())) ""
        else getHintErrorSuccess() + " "

        return sb
    }

    /**
     * Stores and shows the error message, reveals the whole message row with its icon, turns help
     * mode off and draws the error border. With accessibility on, the message view sends an
     * accessibility focus event.
     */
    fun showError(errorToShow: String) {
        hideHint()
        setFlErrorText(errorToShow)
        if (errorll != null) {
            errorll!!.visibility = VISIBLE
        }
        if (errorImageView != null) {
            errorImageView!!.visibility = VISIBLE
        }
        if (errorMsg != null) {
            errorMsg!!.visibility = VISIBLE
        }
        ll_error_icon.visibility = VISIBLE
        // Turning help mode off makes later showHint calls do nothing until resetView enables it
        // again.
        selection_helpVisible = false
        setErrorBackgroundResource()
        if(AccessibilityManager.getAccessibilityEnabled()) {
            errorMsg?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
    }

    /**
     * Like showError, but leaves help mode as it is and uses the plain border with the success
     * text style; the accessibility event is sent before the redraw.
     */
    fun showSuccessMsg(errorToShow: String) {
        hideHint()
        setSuccessText(errorToShow)
        if (errorll != null) {
            errorll!!.visibility = VISIBLE
        }
        if (errorImageView != null) {
            errorImageView!!.visibility = VISIBLE
        }
        if (errorMsg != null) {
            errorMsg!!.visibility = VISIBLE
        }
        ll_error_icon.visibility = VISIBLE
        if(AccessibilityManager.getAccessibilityEnabled()) {
            errorMsg?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
        setSuccessBackgroundResource()
    }

    /**
     * Acts only in help mode. The row and the message copy this view's own visibility, so a hidden
     * field keeps its help row hidden. The icon is hidden because help text is shown without one.
     */
    fun showHint(hintToShow: String) {
        if (selection_helpVisible) {
            str_helphintText = hintToShow
            if (errorll != null) {
                errorll!!.visibility = this.visibility
            }
            if (errorMsg != null) {
                errorMsg!!.visibility = this.visibility
            }
            ll_error_icon.visibility = GONE
            errorMsg?.text = str_helphintText
            errorMsg?.setTextAppearance(R.style.citiSelectionInstructionHelpText)
            setBackgroundResource()
        }
    }

    /**
     * Swaps the content row for the shimmer placeholder on a plain background. The hint bar shows
     * only in help mode; without it, the label bar gets a 26dp bottom margin instead of 0.
     */
    fun showTextFieldShimmer() {
        setRootLayoutBackground()
        shimmer_banner?.visibility = VISIBLE
        if (selection_helpVisible) {
            txthint_shimmer?.visibility = VISIBLE
            val params = txtlabel_shimmer?.layoutParams as LayoutParams

            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
        } else {
            txthint_shimmer?.visibility = GONE
            val params = txtlabel_shimmer?.layoutParams as LayoutParams

            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size26dp)
        }
        if (ll_selection != null) {
            ll_selection!!.visibility = GONE
        }
    }

    /**
     * Reverse of showTextFieldShimmer. The focus and resting background paths call it first, so
     * any redraw of real content ends the shimmer.
     */
    fun hideTextFieldShimmer() {
        if (ll_selection != null) {
            ll_selection!!.visibility = VISIBLE
        }
        if (shimmer_banner != null) {
            shimmer_banner!!.visibility = GONE
        }
    }

    /**
     * Clears and hides the message row, redraws the resting background, then sets the margins to
     * 0/12dp, replacing what setBackgroundResource picked. In help mode the text is cleared only
     * if the row was visible; the help text itself stays in str_helphintText.
     */
    fun hideError() {
        if (selection_helpVisible) {
            if (errorll != null && errorll!!.visibility == VISIBLE) {
                errorMsg?.text = ""
            }
            if (errorll != null) {
                errorll!!.visibility = GONE
            }
            errorMsg!!.visibility = GONE
            errorImageView!!.visibility = GONE
            setBackgroundResource()
            val params = editText?.layoutParams as LayoutParams
            params.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size12dp)
        } else {
            errorMsg?.text = ""
            if (errorll != null) {
                errorll!!.visibility = GONE
            }
            errorMsg!!.visibility = GONE
            errorImageView!!.visibility = GONE
            setBackgroundResource()
            val params = editText?.layoutParams as LayoutParams
            params.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size12dp)
        }
    }

    fun hideHint() {}


    /**
     * Runs for accessibility events coming from child views. Hover and accessibility focus events
     * close the soft keyboard. Clicked and view focus events, while
     * isNeedRequestSendAccessibilityEvent returns false, focus the edit text, request the keyboard
     * implicitly and put the cursor at the end. Every event is still passed on to the default
     * handling.
     */
    override fun onRequestSendAccessibilityEvent(
        child: View?,
        event: AccessibilityEvent
    ): Boolean {
        if (editText != null) {
            if (event.eventType == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER
                || event.eventType == AccessibilityEvent.TYPE_VIEW_HOVER_EXIT
                || event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
            ) {
                KeyboardListener.forceCloseKeyboard(child)
            }
            if (!isNeedRequestSendAccessibilityEvent(event)
                && (event.eventType == AccessibilityEvent.TYPE_VIEW_CLICKED
                        || event.eventType == AccessibilityEvent.TYPE_VIEW_FOCUSED)
            ) {
                editText!!.requestFocus()
                val imm: InputMethodManager =
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

                editText!!.setSelection(editText!!.text!!.length)
            }
        }
        return super.onRequestSendAccessibilityEvent(child, event)
    }

    /**
     * Returns true to keep [onRequestSendAccessibilityEvent] from focusing the field for the event.
     */
    fun isNeedRequestSendAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        return false
    }

    /**
     * Although declared here, it is initialized before any constructor body runs, so it is false
     * during setAttributeValues; only setEditable changes it.
     */
    private var isEditable = false
    /**
     * The listener passed in is not kept. When editable, a fixed listener goes on the border box:
     * on focus it shows the focus border, and on blur it validates and then redraws the resting
     * border. When not editable, nothing is registered.
     */
    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        if (isEditable) {
            rootLayout?.let {
                it.setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        setonfoucseBackgroundResource()
                    } else {
                        checkValidation()
                        setBackgroundResource()
                    }
                }
            }
        }
    }

    fun setAccessibilityDateField(
        altText: String = "",
        onlyReadAltText: Boolean = false,
        actionClickRequired: Boolean = true,
        enableParentAccessibility: Boolean = true,
        enableLowerParentAccessibility: Boolean = false
    ) {
        // Does nothing with accessibility off. Unless onlyReadAltText is set, the built text leads
        // and altText follows: built text B and altText A give "B , A", or just B when A is empty.
        var altText = altText
        if (AccessibilityManager.getAccessibilityEnabled()) {
            if (!onlyReadAltText) {
                val contentDesc: String = getAccesibilityText()
                altText = if (TextUtils.isEmpty(altText)) contentDesc
                else "$contentDesc , $altText"
            }
            // Sets importance for both containers first, then gives each its own delegate with the
            // same text and click setting.
            setParentImportantAccessibility(enableParentAccessibility)
            setLowerParentImportantAccessibility(enableLowerParentAccessibility)
            parentLL?.let {
                ViewCompat.setAccessibilityDelegate(
                    it,
                    accessibilityDelegateCompat(
                        contentDesc = altText,
                        actionClickRequired = actionClickRequired
                    )
                )
            }
            rootLayout?.let {
                ViewCompat.setAccessibilityDelegate(
                    it,
                    accessibilityDelegateCompat(
                        contentDesc = altText,
                        actionClickRequired = actionClickRequired
                    )
                )
            }
        }
    }

        /**
         * Creates a new delegate on each call, so each host gets its own instance.
         */
        private fun accessibilityDelegateCompat(
            contentDesc: String,
            actionClickRequired: Boolean
        ): CuDateFieldAccessibilityDelegate {
            return CuDateFieldAccessibilityDelegate(actionClickRequired, contentDesc)
        }

        fun setAccessibilityDisabledShimmerDateField(
            accessibilityRequired: Boolean = false,
            altText: String = ""
        ) {
            // Hides every inner view from accessibility. With accessibilityRequired, the parent
            // becomes the only node and, when accessibility is on, gets a delegate that states
            // altText directly with no click action; otherwise the parent is hidden too.
            ll_RightIcon?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            rightImageView?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            txtlabel?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            editText?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            ll_error_icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            errorMsg?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            if (accessibilityRequired) {
                parentLL?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
                if (AccessibilityManager.getAccessibilityEnabled()) {
                    parentLL?.let {
                        ViewCompat.setAccessibilityDelegate(
                            it,
                            accessibilityDelegateCompat(altText, false)
                        )
                    }
                }
            } else {
                parentLL?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            }
        }

    fun setEditTextParentContentDesc(desc: String?) {
        // Ignored when accessibility is off or desc is null; an empty desc is still applied.
        if (AccessibilityManager.getAccessibilityEnabled() && desc != null) parentLL?.contentDescription = desc
    }

    fun setTextFieldRoledesc(btnText: String) {
        // Appends btnText after a bare comma, so label L, text T, message M and button text B give
        // "L T M ,B".
        if (!TextUtils.isEmpty(btnText)) {
            AccessibilityManager.addAccessInfoContentDesc(parentLL, "${getStringresult()},$btnText")
        } else AccessibilityManager.addAccessInfoContentDesc(parentLL, getStringresult())
    }

    fun setSuccessIcon(icon: Drawable) {
        // An XML success icon wins over the passed drawable, and either way the icon is tinted
        // with the success color. The error and success icons share one view, so whichever of
        // setSuccessIcon and setErrorIcon runs last decides.
        if (DEFAULT_SUCCESS_ICON != NORESOURCE) {
            errorImageView?.setImageResource(DEFAULT_SUCCESS_ICON)
        } else {
            errorImageView?.setImageDrawable(icon)
        }
        errorImageView?.setColorFilter(ContextCompat.getColor(context, R.color.citi_success_text_color))
    }

    fun setErrorIcon(icon: Drawable) {
        // An XML error icon wins over the passed drawable, and either way the icon is tinted with
        // the error color.
        if (DEFAULT_ERROR_ICON != NORESOURCE) {
            errorImageView?.setImageResource(DEFAULT_ERROR_ICON)
        } else {
            errorImageView?.setImageDrawable(icon)
        }
        errorImageView?.setColorFilter(ContextCompat.getColor(context, R.color.citi_error_text_color))
    }

    fun setTextFieldRoleText(selectionText: String) {
        // Lets setTextFieldRoledesc run only with accessibility on.
        if (AccessibilityManager.getAccessibilityEnabled()) setTextFieldRoledesc(selectionText)
    }

    /**
     * @param s {@link ComponentState}
     * @param contentDescription
     * @param role
     * Setter component to handle particular work set for TextFields
     */
    fun setState(s: ComponentState, contentDescription: String? = null, role: String = "") {
        // Each branch redraws and then, when a description is given, rebuilds the spoken text for
        // the new state. FILLED falls to the empty branch and only updates currentState.
        currentState = s
        when (currentState) {
            ComponentState.ENABLED -> {
                // The enable pass after setBackgroundResource restores opacity and clickability
                // and runs setBackgroundResource a second time.
                setBackgroundResource()
                setDisableBackgroundResource(false)
                contentDescription?.let {
                    setDateFieldAccessibility(s, it, role)
                }
            }
            ComponentState.FOCUSED -> {
                // Turns the edit text on even after setEditable(false), then requests focus.
                // onFocusChange draws nothing unless isEditable is set, so the focused look comes
                // from the call below.
                editText?.isEnabled = true
                editText?.isClickable = true
                editText?.requestFocus()
                setonfoucseBackgroundResource()
                contentDescription?.let {
                    setDateFieldAccessibility(s, it, role)
                }
            }
            ComponentState.DISABLED -> {
                setDisableBackgroundResource(true)
                contentDescription?.let {
                    setDateFieldAccessibility(s, it, role)
                }
            }
            ComponentState.READONLY -> {
                setReadonly()
                contentDescription?.let {
                    setDateFieldAccessibility(s, it, role)
                }
            }
            ComponentState.SHIMMER -> {
                showTextFieldShimmer()
                contentDescription?.let {
                    setDateFieldAccessibility(s, it, role)
                }
            }
            ComponentState.SUCCESS -> {
                // Shows the stored message; call setSuccessText first to change it.
                showSuccessMsg(str_success)
                contentDescription?.let {
                    setDateFieldAccessibility(s, it, role)
                }
            }
            ComponentState.ERROR -> {
                // Shows the stored message and turns help mode off; call setFlErrorText first to
                // change the text.
                showError(str_error)
                contentDescription?.let {
                    setDateFieldAccessibility(s, it, role)
                }
            }
            else -> {}
        }
    }

    fun setParentFocused() {
        // parentLL is a child of this view, so with accessibility on this focus event passes
        // through onRequestSendAccessibilityEvent, which focuses the edit text and asks for the
        // keyboard.
        parentLL?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    private fun addCustomShadow() {
        // Turns off clipping on this view so the border box's elevation shadow can draw outside
        // it. The elevation is 24 pixels, not dp, and both shadow colors come from the black color
        // resource passed with 0.05 to ShadowUtils.getColorWithAlpha.
        setClipChildren(false)
        setClipToPadding(false)
        rootLayout?.elevation = 24f
        // Add outline spot shadow

        val customSpotShadowColor: Int = ShadowUtils.getColorWithAlpha(
            resources.getColor(
                R.color.citiBlack
            ),
            0.05f
        )
        rootLayout?.outlineSpotShadowColor = customSpotShadowColor
        rootLayout?.outlineAmbientShadowColor = customSpotShadowColor
    }

    fun setRightIconContentDescription(desc: String) {
        if (AccessibilityManager.getAccessibilityEnabled()) {
            AccessibilityManager.addAccessInfoContentDesc(
                rightImageView,
                desc
            )
        }
    }

    fun setFloatingLabelText(data: String) {
        // Updates the stored label, the label view and the hint together; it throws if either view
        // was not found.
        this.floatingLabelText = data
        this.txtlabel!!.text = floatingLabelText
        editText!!.hint = (data)
    }

    fun setFlErrorText(flErrorText: String) {
        // Also replaces str_error, so later ERROR states and failed validations show this text.
        str_error = flErrorText
        errorMsg?.text = flErrorText
        errorMsg?.lineCount
    }

    /*Set Icon on rightHand*/
    fun setRightIcon(icon: Drawable) {
        // Only the drawable changes; the container's visibility still follows the XML flag.
        rightImageView?.setImageDrawable(icon)
    }

    fun setRightIconClickableInReadOnly(isClickable: Boolean) {
        // Must be called before setState(READONLY), because setReadonly reads the flag only at the
        // moment it runs.
        isClickableInReadOnly = isClickable
    }

    fun setFloatingTextContentDesc(floatingTextContentDesc: String?) {
        // Used by getFloatingTextContentDesc the next time the spoken text is built; it does not
        // update an existing description.
        floatingContentDesc = floatingTextContentDesc
    }

    fun setHintErrorSuccessContentDesc(hintErrorContentDesc: String?) {
        hintErrorSuccessContentDesc = hintErrorContentDesc
    }

    fun setActionOnClickListener(l: OnClickListener?) {
        // For a non-editable field, the edit text is enabled but stays non-focusable, so a tap
        // reaches l without raising the keyboard. The same listener goes on five views; on
        // parentLL it replaces the accessibility click forwarding installed earlier.
        if (!isEditable) {
            editText?.isEnabled = true
            editText?.isFocusable = false
        }
        parentLL?.setOnClickListener(l)
        rootLayout?.setOnClickListener(l)
        editText?.setOnClickListener(l)
        rightImageView?.setOnClickListener(l)
        ll_RightIcon?.setOnClickListener(l)
    }

    fun setRightActionIconOnClickListener(l: OnClickListener?) {
        // Only the icon and its container get the listener, leaving the rest of the field
        // untouched.
        rightImageView?.setOnClickListener(l)
        ll_RightIcon?.setOnClickListener(l)
    }

    fun setInputType(inputType: Int) {
        editText?.inputType = inputType
    }

    fun setMaxLength(maxLength: Int) {
        // Replaces every existing input filter with a single length filter.
        editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    fun setEditable(isEnable: Boolean) {
        // Sets the flag that onFocusChange and setOnFocusChangeListener check; the edit text's
        // enabled and focusable states follow it.
        editText?.isEnabled = (isEnable)
        editText?.isFocusable = (isEnable)
        isEditable = isEnable
    }

    fun setSingleDate(isSingleDate: Boolean) {
        // Turns on single-date masking with a 10-character limit; passing false clears the flag
        // but keeps the limit.
        this.isSingleDate = isSingleDate
        if (isSingleDate) {
            setMaxLength(10)
        }
    }

    fun setRangeDate(isRangeDate: Boolean) {
        // The 21-character limit fits two 10-character dates joined by "-". If single mode is also
        // on, single masking wins in onTextChanged.
        this.isRangeDate = isRangeDate
        if (isRangeDate) {
            setMaxLength(21)
        }
    }

    fun setFilledSingleDate(filledText: String, floatingText: String?) {
        // Shows a preset value. The label is made visible and takes floatingText unless it is
        // blank, and the text goes into the edit text. Margins are set, then setBackgroundResource
        // redraws and, for non-empty text, sets 0/0 margins again. An empty filledText clears the
        // hint while the label stays shown.
        str_edittext = filledText
        isFilled = true
        setRootLayoutBackground()
        txtlabel?.visibility = VISIBLE
        if (floatingText != null && floatingText.trim().length > 0) {
            txtlabel?.text = floatingText
        }
        editText?.setText(str_edittext)

        if (selection_helpVisible) {
            val params = editText?.layoutParams as LayoutParams
            params.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
        } else {
            if (errorll?.visibility == GONE) {
                val params = editText?.layoutParams as LayoutParams
                params.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
                params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size12dp)
            } else {
                val params = editText?.layoutParams as LayoutParams
                params.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
                params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
            }
        }
        setBackgroundResource()

        editText?.setTextAppearance(R.style.citiSelectionFloatingEditTextTyped)
        val text = editText?.text.toString().trim()
        if (text.length != 0) {
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstatebold)
        } else {
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstateregular)
            if (editText != null) {
                editText!!.hint = ""
            }
            txtlabel?.visibility = View.VISIBLE
            editText?.visibility = View.VISIBLE
        }
    }

    fun setFilledRangeDate(startDate: String, endDate: String?, floatingText: String?) {
        // A null endDate shows startDate alone; otherwise the value is joined as "start-end", so
        // "A" and "B" give "A-B".
        if (endDate == null) {
            str_edittext = startDate
            isStartDate = true
        } else {
            str_edittext = "$startDate-$endDate"
            isStartDate = true
            isEndDate = true
        }
        isFilled = true
        setRootLayoutBackground()
        txtlabel?.visibility = VISIBLE
        if (floatingText != null && floatingText.trim().length > 0) {
            txtlabel?.text = floatingText
        }
        editText?.setText(str_edittext)

        // Unlike setFilledSingleDate, the margin choice here ignores whether the message row is
        // showing.
        if (selection_helpVisible) {
            val params = editText?.layoutParams as LayoutParams
            params.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
        } else {
            val params = editText?.layoutParams as LayoutParams
            params.topMargin = resources.getDimensionPixelSize(R.dimen.size0dp)
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.size12dp)
        }
        setBackgroundResource()

        editText?.setTextAppearance(R.style.citiSelectionFloatingEditTextTyped)
        val text = editText?.text.toString().trim()
        if (text.length != 0) {
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstatebold)
        } else {
            editText?.typeface = ResourcesCompat.getFont(context, R.font.citiinterstateregular)
            if (editText != null) {
                editText!!.hint = ""
            }
            txtlabel?.visibility = View.VISIBLE
            editText?.visibility = View.VISIBLE
        }
    }

    fun setDateRangeContentDesc(dateRangeContentDesc: String?) {
        this.dateRangeContentDesc = dateRangeContentDesc
    }

    fun setSuccessText(flErrorText: String) {
        // Also replaces str_success, which SUCCESS and successful validations use.
        str_success = flErrorText
        errorMsg?.text = flErrorText
    }

    fun setValidation(validator: CitiEditTextValidator) {
        // Once set, every text change, and every blur of an editable field, runs it through
        // checkValidation; passing another validator is the only way to replace it.
        this.validator = validator
    }

    fun setCorners(state: CornerStates){
        // Stores the shape only. It shows at the next background rebuild, such as any setState,
        // focus change or validation.
        this.cornerState = state
    }



}
