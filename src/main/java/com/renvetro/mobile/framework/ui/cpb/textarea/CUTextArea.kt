/*
 * A compound Android view for multi-line input. It inflates a layout holding a floating label, an
 * edit text, a right action icon, a help/error/success message row, a character counter and a
 * shimmer placeholder, and restyles them by state. Each constructor reads XML attributes into
 * fields, binds child views and listeners, then copies those fields into the views, so the three
 * steps must run in that order. Text edits and focus changes restyle the field and rerun the
 * optional validator, which picks the error, success or help display. setState records
 * currentState, dispatches to these styling helpers and can rebuild the container's accessibility
 * description.
 */
package com.renvetro.mobile.framework.ui.cpb.textarea

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat

import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.AppResources.ViewIds
import com.renvetro.mobile.framework.ui.AppResources.color
import com.renvetro.mobile.framework.ui.AppResources.dimen
import com.renvetro.mobile.framework.ui.AppResources.drawable
import com.renvetro.mobile.framework.ui.AppResources.font
import com.renvetro.mobile.framework.ui.AppResources.string
import com.renvetro.mobile.framework.ui.AppResources.style
import com.renvetro.mobile.framework.ui.AppResources.styleable
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.utils.ShadowUtils
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

/**
 *  Domain:
 *       It encapsulates  TextArea component single view which shows label,helptext, Edit text and right icon and defines component state changes in it. Below are the main elemts
 *       of the text area componet.
 *
 **/
/**
 *  Public constructors:
 *           @param context - the android context
 *           @param attrs - the android defined atributes that need to pass while constructing the view
 *           @param defStyleAttr - the android defined default style cutom that need to pass while constructing the view
 */

class CUTextArea : LinearLayout, OnTextWatcher, OnTextFocusChange, TextView.OnEditorActionListener {

    private var ll_selection: LinearLayout? = null
    private var parentLL: LinearLayout? = null
    private var errorImageView: ImageView? = null
    private var txtlabel: TextView? = null
    private var rootLayout: LinearLayout? = null
    private var errorll: LinearLayout? = null
    private var editText: AppCompatEditText? = null
    private var errorMsg: TextView? = null
    private var charCountMsg: TextView? = null
    /**
     * Optional validator. While it is null, checkValidation only switches between the focused and
     * normal backgrounds and never shows an error or success message.
     */
    private var validator: CitiEditTextValidator? = null
    private var rightImageView: ImageView? = null
    /**
     * Placeholder from XML with a space put in front, or just a space when the attribute is
     * absent. It becomes the hint only while the field looks focused; the unfocused hint is the
     * floating label text.
     */
    private var editTexthintText: String? = null
    /**
     * Texts for the shared message row. showHint shows the help text, showError the error and
     * showSuccessMsg the success text. setFlErrorText and setSuccessText overwrite the last two,
     * so later ERROR or SUCCESS states show whatever was stored last.
     */
    private var str_helphintText = ""
    private var str_error = ""
    private var str_success = ""
    /**
     * Marks an absent attribute. It is compared against icon resource ids, and a maxLength of -1
     * read from XML is replaced by defaultLength.
     */
    private val NORESOURCE = -1
    private var flErrorText: String? = null
    private var floatingLabelText: String? = null
    /**
     * Set to true by readAttributes, so the help row is on for every constructor that takes attrs.
     * Only the Context-only constructor leaves it false, which sends many margin and visibility
     * branches below to their no-help variants.
     */
    private var selection_helpVisible: Boolean = false
    private var selection_rightIconVisible: Boolean = false
    private var setRightIconClickListener: OnClickListener? = null
    private var ll_RightIcon: RelativeLayout? = null
    private var str_edittext: String? = null
    private var isReadOnly: Boolean = false
    /**
     * Assigned in initViews, which every constructor calls; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ll_error_icon: RelativeLayout
    /**
     * Set to true by the container click listeners that setTextAreaAccessibility installs. While
     * it is true, onRequestSendAccessibilityEvent turns a child click or focus event into focusing
     * the field and opening the keyboard. Nothing in this class sets it back to false.
     */
    private var textFieldClickListener: Boolean = false
    /**
     * Placeholder views inside the shimmer layout; showTextFieldShimmer shows or hides the help
     * placeholder and sets the bottom margin of the label placeholder.
     */
    private var txthint_shimmer: ImageView? = null
    private var txtlabel_shimmer: ImageView? = null
    private var shimmer_banner: CitiShimmerLayout? = null
    private var isMasked: Boolean = false
    /**
     * Grouping format state set by setInputFormatWithDash. When it is on, onTextChanged inserts
     * specialChar after every step characters, and selectionEditText strips it again.
     */
    private var isInputFormatted: Boolean = false
    private var step: Int = 0
    private var specialChar: String = ""
    /**
     * Read only inside setReadonly, so it must be set before READONLY is entered if the right icon
     * is to stay clickable.
     */
    private var isClickableInReadOnly = false
    /**
     * Limit shown in the counter and applied as a LengthFilter when it is positive. Constructors
     * with attrs give 256 unless XML sets another value; the Context-only constructor leaves 0,
     * which means no length filter.
     */
    private var maxLength: Int = 0

    /**
     * Icon resource ids from XML, or NORESOURCE. The error and success ids take priority over
     * drawables passed to setErrorIcon and setSuccessIcon.
     */
    private var DEFAULT_ICON = NORESOURCE
    private var DEFAULT_ERROR_ICON = NORESOURCE

    private var DEFAULT_SUCCESS_ICON = NORESOURCE
    private var DEFAULT_EDITTEXTHINT_TEXT = ""
    private var DEFAULT_FLOATING_LABEL_TEXT = ""
    /**
     * Editor action from XML, with Done as the default; onEditorAction closes the keyboard only
     * for Done.
     */
    private var imeOptions = EditorInfo.IME_ACTION_DONE

    /**
     * Text length after the previous change. onTextChanged compares it with the new length to tell
     * typing, where the length grew or stayed equal, from deleting.
     */
    private var rangeCount = 0
    /**
     * Length recorded right after the last separator was added or removed. onTextChanged acts
     * again when the trimmed length reaches step + counter.
     */
    private var counter = 0
    private var originalMaxLength: Int = -1
    /**
     * Character filters collected by setInputCharacters. Each call appends, so an insertion must
     * pass every filter added so far; after NUMERIC and then TEXT, neither digits nor letters get
     * through.
     */
    private var inputFilters: Array<InputFilter> = arrayOf()
    private var defaultLength = 256

    /**
     * Assigned only by readAttributes, so it stays uninitialized in a view built with the
     * Context-only constructor.
     */
    lateinit var attributes: TypedArray
    /**
     * Last state passed to setState. setFloatingLabelText reads it, and real focus changes do not
     * update it.
     */
    private var currentState: ComponentState = ComponentState.ENABLED

    /**
     * Text area vaidation results will comes
     */
    enum class TEXTRESULT {
        /**
         * Validator result: ERROR and SUCCESS pick the matching message display, and DEFAULT falls
         * back to the help text.
         */
        SUCCESS, ERROR, DEFAULT
    }

    /**
     * Text area component States
     */
    enum class ComponentState {
        /**
         * States accepted by setState. Each maps to one styling helper there, and FILLED changes
         * only the accessibility text.
         */
        ENABLED, DISABLED, FOCUSED, FILLED, READONLY, SHIMMER, ERROR, SUCCESS
    }


    enum class TextInputTypes {
        /**
         * Character sets that setInputCharacters enforces: letters or digits, digits only, letters
         * only, or for PASSWORD anything except space characters.
         */
        ALPHANUMERIC, NUMERIC, TEXT, PASSWORD
    }

    /**
     *  Public constructors:
     *           @param context - the android context
     */

    constructor(context: Context) : super(context) {
        // No attributes are read here, so the fields keep their initial values: no icons, no
        // length filter, an empty label and a hidden help row.
        initViews()
        setAttributeValues()
    }

    /**
     *  Public constructors:
     *           @param context - the android context
     *           @param attrs - the android defined atributes that need to pass while constructing the view
     */

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // readAttributes must come first. initViews builds the first counter text from maxLength,
        // and setAttributeValues copies every field it read into the views.
        readAttributes(context, attrs)
        initViews()
        setAttributeValues()
    }

    /**
     *  Public constructors:
     *           @param context - the android context
     *           @param attrs - the android defined atributes that need to pass while constructing the view
     *           @param defStyleAttr - the android defined default style cutom that need to pass while constructing the view
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
        initViews()
        setAttributeValues()
    }

    /**
     *  Public constructors:
     *           @param context - the android context
     *           @param attrs - the android defined atributes that need to pass while constructing the view
     *           @param defStyleAttr - the android defined default style cutom that need to pass while constructing the view
     *           @param defStyleRes - the android defined default style cutom that need to pass while constructing the view
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // attrs may be null here; obtainStyledAttributes then supplies only theme values, so the
        // same fallbacks apply.
        readAttributes(context, attrs)
        initViews()
        setAttributeValues()
    }

    /**
     *  Private Method:
     *          Create custom shadow for text view this method will create shadow for text view
     *
     */
    private fun addCustomShadow() {
        // With child clipping off, the container's elevation shadow can draw outside its bounds
        // instead of being cut off.
        clipChildren = false
        parentLL?.elevation = 24f
        // Both shadow colors use the black color resource combined with an alpha factor of 0.05 by
        // ShadowUtils.
        val shadowColor = ShadowUtils.getColorWithAlpha(resources.getColor(color.citiBlack), 0.05f)
        parentLL?.outlineSpotShadowColor = shadowColor
        parentLL?.outlineAmbientShadowColor = shadowColor
    }

    /**
     * custom textValidation checking.
     */
    private fun checkValidation() {
        // Runs after each text change and on blur, and may call the validator twice. An ERROR
        // result shows str_error and SUCCESS shows str_success. DEFAULT or null restores the help
        // text, then applies the focused or normal background depending on the field's current
        // focus.
        if (validator != null) {
            if (validator!!.isValidationSuccess(editText) === TEXTRESULT.ERROR) {
                Log.e("11 ", "validation failed")
                showError(str_error)
            } else if (validator!!.isValidationSuccess(editText) === TEXTRESULT.SUCCESS) {
                showSuccessMsg(str_success)

            } else {
                showHint(str_helphintText)

                if (editText!!.hasFocus()) {
                    setonfoucseBackgroundResource()
                } else {
                    setBackgroundResource()
                }


            }
        } else {
            // Without a validator only the background follows focus; the message row keeps its
            // current contents.
            if (editText!!.hasFocus()) {
                setonfoucseBackgroundResource()
            } else {
                setBackgroundResource()
            }
        }
    }

    /**
     * Method to custom string value.
     */
    private fun getStringresult(): String {
        // Joins the label text, the entered text (separators removed when formatting is on) and
        // the current message, each followed by a space and skipped when empty. Example: label
        // "Notes", text "abc" and message "Optional" give "Notes abc Optional ".
        var strValue = ""
        strValue += if (TextUtils.isEmpty(getFloatingLabelText())) "" else "${getFloatingLabelText()} "

        strValue += if (TextUtils.isEmpty(selectionEditText)) "" else "${selectionEditText} "

        strValue += if (TextUtils.isEmpty(hintErrorSuccess)) "" else "${hintErrorSuccess} "

        return strValue
    }

    /**
     * Method to initialise the view
     */
    private fun initViews() {
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so the lookups below search them.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(AppResources.layout.cu_textarea, this, true)
        shimmer_banner = findViewById(ViewIds.shimmer_banner)
        ll_selection = findViewById(ViewIds.ll_selection)
        txtlabel = findViewById(ViewIds.txtlabel)
        // The ids cross over. The field rootLayout holds the view with id borderLL, whose
        // background shows the state. parentLL holds the view with id rootLayout, which carries
        // the shadow, click listeners and content descriptions.
        rootLayout = findViewById(ViewIds.borderLL)
        parentLL = findViewById(ViewIds.rootLayout)
        errorll = findViewById(ViewIds.errorll)
        ll_error_icon = findViewById(ViewIds.ll_error_icon)
        editText = findViewById(ViewIds.selection_edittext)
        rightImageView = findViewById(ViewIds.rightImageView)
        ll_RightIcon = findViewById(ViewIds.ll_RightIcon)
        errorMsg = findViewById(ViewIds.errorMsg)
        charCountMsg = findViewById(ViewIds.charCountMsg)
        errorImageView = findViewById(ViewIds.errorImageView)
        txthint_shimmer = findViewById(ViewIds.txthint_shimmer)
        txtlabel_shimmer = findViewById(ViewIds.txtlabel_shimmer)
        // This view hands itself to the watcher and focus helpers as their OnTextWatcher and
        // OnTextFocusChange callbacks. textChangeListener is a separate watcher added directly to
        // the field, so both routes can reach the styling code.
        CUTextAreaWatcher(editText).setOnTextWatcher(this)
        CUTextAreaFocus(editText).setOnTextFocusChange(this)
        editText?.addTextChangedListener(textChangeListener)
        editText?.setOnEditorActionListener(this)
        // Needs editText bound and maxLength already read, because the first counter text is built
        // from them.
        addCharacterCountListener()

        // Custom accessibility delegates for the help text and the label
        errorMsg?.let {
            ViewCompat.setAccessibilityDelegate(it, object : AccessibilityDelegateCompat() {})
        }
        txtlabel?.let {
            ViewCompat.setAccessibilityDelegate(it, object : AccessibilityDelegateCompat() {})
        }
        addCustomShadow()
    }

    /**
     * Forwards text changes of the edit text to the styling and validation handlers.
     */
    private val textChangeListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeTextDataChange()
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            afterTextDataChange()
        }
    }

    /**
     * To get values from XML, it will read all the values configured in the EDIT Text component
     * while using in the XML.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Passing 0 for defStyleAttr and defStyleRes means only attrs and the theme supply values;
        // the style arguments given to the constructors play no part in reading these attributes.
        attributes = context.theme.obtainStyledAttributes(
            attrs, styleable.CUTextArea, 0, 0
        )
        val editHintText: String?
        val floatingText: String?

        DEFAULT_ICON = attributes.getResourceId(
            styleable.CUTextArea_textarea_rightIcon,
            DEFAULT_ICON
        )
        DEFAULT_ERROR_ICON = attributes.getResourceId(
            styleable.CUTextArea_textarea_errorIcon,
            DEFAULT_ERROR_ICON
        )
        DEFAULT_SUCCESS_ICON = attributes.getResourceId(
            styleable.CUTextArea_textarea_suceesIcon,
            DEFAULT_SUCCESS_ICON
        )

        floatingText =
            attributes.getString(styleable.CUTextArea_textarea_floatingLabelText)
        val error_text =
            attributes.getString(styleable.CUTextArea_textarea_errorText)
        editHintText =
            attributes.getString(styleable.CUTextArea_textarea_placeholderText)
        val helptext =
            attributes.getString(styleable.CUTextArea_textarea_hintText)

        // An absent attribute reads as -1 and becomes defaultLength (256). An explicit 0 stays 0,
        // which later skips the length filter because those checks require maxLength > 0.
        maxLength = attributes.getInt(styleable.CUTextArea_textarea_maxLength, NORESOURCE)
        if (maxLength == -1) {
            maxLength = defaultLength
        }

        imeOptions = attributes.getInt(styleable.CUTextArea_textarea_imeOption, EditorInfo.IME_ACTION_DONE)

        isReadOnly = attributes.getBoolean(styleable.CUTextArea_textarea_readOnly, false)

        val successText =
            attributes.getString(styleable.CUTextArea_textarea_successText)

        selection_helpVisible = true
        selection_rightIconVisible = attributes.getBoolean(
            styleable.CUTextArea_textarea_rightIconVisible,
            false
        )

        floatingLabelText = if (floatingText != null) {
            floatingText
        } else {
            DEFAULT_FLOATING_LABEL_TEXT
        }

        str_error = error_text ?: ""

        editTexthintText = if (editHintText != null) {
            " $editHintText"
        } else {
            " $DEFAULT_EDITTEXTHINT_TEXT"
        }

        str_helphintText = helptext ?: ""

        str_success = successText ?: ""

    }

    /**
     * After getting all the values, it will assign to all over View by this method
     */
    private fun setAttributeValues() {
        // The label text doubles as the unfocused hint; setonfoucseBackgroundResource swaps in the
        // placeholder on focus.
        txtlabel?.text = floatingLabelText
        editText?.setHint(floatingLabelText)
        // Assigning filters replaces the whole array with a single LengthFilter. Character filters
        // added later by setInputCharacters get the limit back through setMaxLength.
        if (maxLength > 0) editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        errorMsg?.text = str_helphintText

        if (DEFAULT_ICON != NORESOURCE) {
            rightImageView?.setImageResource(DEFAULT_ICON)
        }
        if (DEFAULT_ERROR_ICON != NORESOURCE) {
            errorImageView?.setImageResource(DEFAULT_ERROR_ICON)
        }
        // Clears the listener of this layout itself; the field's focus is followed through the
        // focus helper registered in initViews.
        onFocusChangeListener = null

        if (selection_rightIconVisible) {
            ll_RightIcon?.visibility = VISIBLE
        } else {
            ll_RightIcon?.visibility = GONE
        }
        // With help on, the message row is visible in the help style, but the icon container stays
        // hidden until an error or success is shown.
        if (selection_helpVisible) {
            errorll?.visibility = VISIBLE
            ll_error_icon.visibility = GONE
            errorMsg?.setTextAppearance(style.citiSelectionInstructionHelpText)
        } else {
            errorll?.visibility = GONE
            // The cast requires the edit text's parent in the layout to be a LinearLayout. Any
            // other parent type throws ClassCastException here and in every margin change below.
            val editTextParams = editText?.layoutParams as LinearLayout.LayoutParams
            editTextParams.topMargin = resources.getDimensionPixelSize(dimen.size12dp)
            editTextParams.bottomMargin = resources.getDimensionPixelSize(dimen.size12dp)

        }
        // If the field already has focus at construction, this puts the cursor at the end and
        // applies the focused look.
        if (editText?.hasFocus() == true) {
            editText?.setSelection(editText?.text.toString().length)
            setonfoucseBackgroundResource()
        }
        if (maxLength > 0) editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        editText?.imeOptions = imeOptions
        // Sets the keyboard input class to plain text without changing the field's other state,
        // which assigning inputType would do.
        editText?.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Applied last so that read-only disabling overrides the enabled setup above.
        if (isReadOnly) {
            setReadonly()
        }
    }

    /**
     * Fades the box, message, field, counter and icon (alpha 70 of 255, about 27%, or a view alpha
     * of 0.3) and toggles the enabled and clickable flags. The field's text color and its view
     * alpha both drop, so its text dims twice. Both paths end with the normal border and a
     * background reset, which also clears any shimmer.
     */
    private fun setDisableBackgroundResource(isdisable: Boolean) {
        if (isdisable) {
            rootLayout?.background?.alpha = 70
            // The !! throws a NullPointerException if the message view was not found at inflation.
            errorMsg?.setTextColor(errorMsg?.textColors?.withAlpha(70)!!)
            editText?.setTextColor(editText?.textColors?.withAlpha(70)!!)
            editText?.alpha = 0.3f
            charCountMsg?.alpha = 0.3f
            rightImageView?.imageAlpha = 70
            editText?.isEnabled = false
            editText?.isClickable = false
            ll_RightIcon?.isClickable = false
            rightImageView?.isClickable = false
        } else {
            rootLayout?.background?.alpha = 255
            errorMsg?.setTextColor(errorMsg?.textColors?.withAlpha(255)!!)
            editText?.setTextColor(editText?.textColors?.withAlpha(255)!!)
            editText?.alpha = 1.0f
            charCountMsg?.alpha = 1.0f
            rightImageView?.imageAlpha = 255
            editText?.isEnabled = true
            editText?.isClickable = true
            ll_RightIcon?.isClickable = true
            rightImageView?.isClickable = true
        }
        hideTextFieldShimmer()
        rootLayout?.setBackgroundResource(drawable.citi_selection_normal_border)
        // This is the no-argument setBackgroundResource of this class, not
        // View.setBackgroundResource(int). It recomputes the label, margins, hint and font from
        // the current text.
        setBackgroundResource()
    }

    /**
     * Disables the field but leaves currentState unchanged. The way out is setState(ENABLED),
     * whose setDisableBackgroundResource(false) re-enables the field and the icon.
     */
    private fun setReadonly() {
        editText?.isClickable = false
        editText?.isEnabled = false
        editText?.isClickable = false
        // The right icon stays clickable only if setRightIconClickableInReadOnly(true) was called
        // before this runs.
        if (!isClickableInReadOnly) {
            ll_RightIcon?.isClickable = false
            rightImageView?.isClickable = false
        }
        hideTextFieldShimmer()
        rootLayout?.setBackgroundResource(drawable.citi_selection_normal_border)
        setBackgroundResource()
        txtlabel?.setTextAppearance(style.citiSelectionFloatingEditTextLabelTopReadonly)
        // The description is a fixed English string, set on the container only when accessibility
        // is on.
        if (AccessibilityManager.getAccessibilityEnabled()) {
            parentLL?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            parentLL?.contentDescription = "Read Only State"
        }
    }


    /**
     * Success look: the normal border rather than a colored one, zero vertical margins and the
     * success message style. The font is picked after setTextAppearance so the style cannot
     * replace it: bold when the trimmed text is non-empty, regular otherwise.
     */
    private fun setSuccessBackgroundResource() {
        rootLayout!!.setBackgroundResource(drawable.citi_selection_normal_border)
        val editTextParams = editText?.layoutParams as LinearLayout.LayoutParams
        editTextParams.topMargin = resources.getDimensionPixelSize(dimen.size0dp)
        editTextParams.bottomMargin = resources.getDimensionPixelSize(dimen.size0dp)
        errorMsg?.setTextAppearance(style.citiSelectionFloatingSuccessText)
        editText?.setTextAppearance(style.citiSelectionFloatingEditTextTyped)
        if (editText?.text.toString().trim().isNotEmpty()) {
            editText?.typeface = ResourcesCompat.getFont(context, font.citiinterstatebold)
        } else {
            editText?.typeface = ResourcesCompat.getFont(context, font.citiinterstateregular)
        }
    }


    /**
     * An icon resource from XML takes priority over the drawable argument; either one is tinted
     * with the success text color.
     */
    private fun setSuccessIcon(icon: Drawable) {
        if (DEFAULT_SUCCESS_ICON != NORESOURCE) {
            errorImageView?.setImageResource(DEFAULT_SUCCESS_ICON)
        } else {
            errorImageView?.setImageDrawable(icon)
        }
        errorImageView?.setColorFilter(ContextCompat.getColor(context, color.citi_success_text_color))
    }

    /**
     * The text is stored as str_success despite the parameter name. The message row and icon
     * container are made visible, and with accessibility on the message gets an
     * accessibility-focused event.
     */
    private fun showSuccessMsg(errorToShow: String) {

        this.setSuccessText(errorToShow)
        errorll?.visibility = VISIBLE
        errorImageView?.visibility = VISIBLE
        errorMsg?.visibility = VISIBLE
        ll_error_icon.visibility = VISIBLE
        if (AccessibilityManager.getAccessibilityEnabled()) {
            errorMsg?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
        setSuccessBackgroundResource()
    }

    /**
     * Sets the counter text now and again on every change. It reads the current length, then the
     * character_count string, then maxLength; with a limit of 256 and 12 characters typed it shows
     * 12, that string, then 256. maxLength is read at each change, so setMaxLength and
     * setInputFormatWithDash change the shown limit from the next keystroke.
     */
    fun addCharacterCountListener() {
        editText?.let { editTextVal ->
            editTextVal.text?.let { editable ->
                charCountMsg?.text = if (editable.length > 0) {
                    ("" + editable.toString()) + (editTextVal.resources.getString(string.character_count)) + maxLength
                } else {
                    "" + ("0${editTextVal.resources.getString(string.character_count)}${maxLength}")
                }
            }
            editTextVal.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    charCountMsg?.let { charMsg ->
                        charMsg.text = "${s?.length}${editTextVal.resources.getString(string.character_count)}${maxLength}"

                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }
    }


    /**
     * OnTextWatcher callback that does the same work as textChangeListener.afterTextChanged.
     */
    override fun afterTextChanged(s: Editable) {
        afterTextDataChange()
    }

    /**
     * Restores the focused text style, validates, then picks the font last, because the style can
     * replace the typeface. rangeCount is updated only when the text is non-blank.
     */
    fun afterTextDataChange(){
        editText!!.setTextAppearance(style.citiSelectionTextStyleFocused)
        checkValidation()
        if (editText?.text.toString().trim().isNotEmpty()) {
            editText?.typeface = ResourcesCompat.getFont(context, font.citiinterstatebold)
            val strValue = editText?.text.toString()
            rangeCount = editText?.text.toString().length

        } else {
            editText?.typeface = ResourcesCompat.getFont(context, font.citiinterstateregular)

        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        beforeTextDataChange()
    }
    /**
     * Switches to the typed style before each edit; afterTextDataChange switches back to the
     * focused style.
     */
    fun beforeTextDataChange(){
        editText!!.setTextAppearance(style.citiSelectionFloatingEditTextTyped)
    }

    /**
     * With formatting on, separators are inserted or removed by comparing the trimmed length with
     * step, step + counter and rangeCount. With step 4 and "-", typing "1234" gives "1234-" and
     * counter 5, so the next separator comes at length 9 ("1234-5678-"). Deleting back to one of
     * those lengths drops the last character too, so erasing the "-" of "1234-" leaves "123". The
     * setText calls here fire the text watchers again.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val strValue =changeText(s,start,before,count)
        if (isInputFormatted) {
            val strValue : String = editText?.text.toString().trim()
            val length = strValue.length
            if (rangeCount <= length && (length == step || length == step + counter)) {
                editText?.setText("${editText?.text.toString().trim()}$specialChar")
                editText?.setSelection(editText?.text.toString().trim().length)
                counter = editText?.text.toString().length
            } else if (rangeCount >= length && (length == step || length == step + counter)) {
                editText?.let { textField ->
                    val text = textField.text.toString()
                    textField.setText(text.substring(0, text.length - 1))
                }
                editText?.setSelection(editText?.text.toString().trim().length)
                counter = editText?.text.toString().length
            }
            rangeCount = editText?.text.toString().length
        }else{
            val setect =editText?.selectionStart
            setect?.let { editText?.setSelection(setect) }
        }

        // Each change moves accessibility focus back to a visible, non-empty error or success message.
        if(errorMsg?.visibility == View.VISIBLE &&  errorMsg?.text.toString().length != 0 && ll_error_icon.visibility == View.VISIBLE)
        {
            setErrorAccessibility()
        }
    }

    /**
     * Returns the new text as a String, unchanged.
     */
    fun changeText(s: CharSequence, start: Int, before: Int, count: Int): String {
        return s.toString()
    }

    fun clearText() {
        // Setting null empties the field and fires the text watchers, so validation, styling and
        // the counter update as they do for a typed change.
        editText!!.setText(null)
    }

    fun getEditText() : AppCompatEditText {
        return editText!!
    }

    /**
     * @return the text of the floating label
     */
    fun getFloatingLabelText(): String {
        // Reads the label view rather than floatingLabelText, so it also reflects a label passed
        // to setFilledText.
        return txtlabel?.text.toString()
    }

    /**
     * @return If text area configured for error, hint or success then use this API to get the text in it.
     */
    val hintErrorSuccess: String
        get() {
            // Whatever the message row currently holds: help, error or success text.
            return errorMsg?.text.toString();
        }

    /**
     * @return: It returns the entered text in edit text field.
     */
    val selectionEditText: String
        get() {
            // With formatting on, every occurrence of specialChar is removed: "1234-5678" with "-"
            // gives "12345678".
            val text = editText?.text.toString()
            if (isInputFormatted) {
                return text.replace(specialChar, "")
            }
            return text
        }

    val inputMaskedStatus: Boolean
        get() = isMasked

    /**
     *  Public Method:
     *          Use this when no longer need to show the error. This will hide the error text and reset the background to selection(use this method when error text is not accessed through)
     */
    fun hideError() {
        // Both branches hide the row, message and icon and reset the background; the first clears
        // the stored error only when the row was visible. The row and message are then made
        // visible again with the icon container gone, which leaves an empty message line when the
        // text was cleared. Clearing also empties str_error, so a later setState(ERROR) shows no
        // text until setFlErrorText is called.
        if (selection_helpVisible) {
            if (errorll?.visibility == VISIBLE) {
                setFlErrorText("")
            }
            errorll?.visibility = GONE
            errorMsg!!.visibility = GONE
            errorImageView!!.visibility = GONE
            setBackgroundResource()

        } else {
            setFlErrorText("")
            errorll?.visibility = GONE
            errorMsg!!.visibility = GONE
            errorImageView!!.visibility = GONE
            setBackgroundResource()
        }
        errorll?.visibility = VISIBLE
        errorMsg?.visibility = VISIBLE
        ll_error_icon.visibility = GONE
    }

    /**
     * Method can be used to hide or close the key board.This will able hide  virtual key board for the instance where is currently open.
     */
    fun hideKeyboard() {
        // Uses the inner field's window token to choose which window's keyboard to close; flag 0
        // adds no extra conditions.
        val editinputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editinputMethodManager.hideSoftInputFromWindow(editText!!.windowToken, 0)
    }

    /**
     * Method can be used to hide or disable the shimmer effect can be used to hide the animation once the data is loaded in UI.
     */
    fun hideTextFieldShimmer() {
        // Reverses the visibility swap of showTextFieldShimmer. Every background helper calls it,
        // so any restyling ends the shimmer.
        ll_selection?.visibility = VISIBLE
        shimmer_banner?.visibility = GONE
    }

    fun isNeedRequestSendAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        return false
    }

    /**
     * Only the Done action is consumed: it closes the keyboard and returns true. Other actions
     * return false so the default handling runs.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard()
            return true
        }
        return false
    }

    /**
     * On focus the right icon is shown and the focused look applied. On blur the icon is hidden,
     * even when XML asked for it to be visible, and validation picks the resulting look.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        super.onFocusChange(v, hasFocus)
        if (hasFocus) {
            ll_RightIcon?.visibility = VISIBLE
            rightImageView?.visibility = VISIBLE
            setonfoucseBackgroundResource()
        } else {
            ll_RightIcon?.visibility = GONE
            rightImageView?.visibility = GONE
            checkValidation()
        }
    }

    /**
     * ViewGroup hook called when a child asks to send an accessibility event. Once a container
     * click has set textFieldClickListener, any child click or focus event focuses the field,
     * opens the keyboard and moves the cursor to the end. Exceptions are printed, and the event is
     * still passed on.
     */
    override fun onRequestSendAccessibilityEvent(child: View?, event: AccessibilityEvent): Boolean {
        try {
            if (editText != null) {
                if (textFieldClickListener) {
                    if (event.eventType === AccessibilityEvent.TYPE_VIEW_CLICKED || event.eventType === AccessibilityEvent.TYPE_VIEW_FOCUSED) {
                        // open keyboard
                        editText!!.requestFocus()
                        val editinputMethodManager =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        editinputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

                        // Move cursor to end of text
                        val len = editText!!.text!!.length
                        editText!!.setSelection(len)

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.onRequestSendAccessibilityEvent(child, event)
    }

    /**
     * Disables the field so that taps reach the container's listener. setTextAreaAccessibility
     * later replaces this listener for ENABLED, FOCUSED, SUCCESS, ERROR and FILLED when a role is
     * given.
     */
    fun setActionOnClickListener(l: OnClickListener?) {
        parentLL?.setOnClickListener(l)
        editText?.isEnabled = false

    }

    /**
     * Resets the field to the normal (non focused) background and adjusts label, margins and font to its content.
     */
    fun setBackgroundResource() {
        // Normal, unfocused look. With non-blank text, margins are 0/0 when help is on; when help
        // is off they are 0/12dp with the message row hidden and 0/0 with it shown. With blank
        // text, the label is hidden, the hint becomes the floating label, and margins are 12/12dp
        // with help off and 12/10dp with help on. The font is bold when the trimmed text is
        // non-empty.
        hideTextFieldShimmer()
        rootLayout?.setBackgroundResource(drawable.citi_selection_normal_border)
        val strText = editText?.text.toString().trim()
        // Stores the trimmed text; setFilledText later overwrites it with the untrimmed value.
        str_edittext = strText
        if (strText.isNotEmpty()) {
            if (!selection_helpVisible) {
                if (errorll != null && errorll!!.visibility != View.VISIBLE) {
                    val editTextParams = editText?.layoutParams as LinearLayout.LayoutParams
                    editTextParams.topMargin = resources.getDimensionPixelSize(dimen.size0dp)
                    editTextParams.bottomMargin = resources.getDimensionPixelSize(dimen.size12dp)
                } else {
                    val editTextParams = editText?.layoutParams as LinearLayout.LayoutParams
                    editTextParams.topMargin = resources.getDimensionPixelSize(dimen.size0dp)
                    editTextParams.bottomMargin = resources.getDimensionPixelSize(dimen.size0dp)
                }
            } else {
                val editTextParams = editText?.layoutParams as LinearLayout.LayoutParams
                editTextParams.topMargin = resources.getDimensionPixelSize(dimen.size0dp)
                editTextParams.bottomMargin = resources.getDimensionPixelSize(dimen.size0dp)
            }
            txtlabel?.visibility = View.VISIBLE
            editText?.setTextAppearance(style.citiSelectionFloatingEditTextTyped)
            if (editText?.text.toString().trim().isNotEmpty()) {
                editText?.typeface = ResourcesCompat.getFont(this.context, font.citiinterstatebold)
            } else {
                editText?.typeface = ResourcesCompat.getFont(this.context, font.citiinterstateregular)
            }
        } else {
            txtlabel?.visibility = View.GONE
            if (!selection_helpVisible) {
                val editTextParams = editText?.layoutParams as LinearLayout.LayoutParams
                editTextParams.topMargin = resources.getDimensionPixelSize(dimen.size12dp)
                editTextParams.bottomMargin = resources.getDimensionPixelSize(dimen.size12dp)
            } else {
                val editTextParams = editText?.layoutParams as LinearLayout.LayoutParams
                editTextParams.topMargin = resources.getDimensionPixelSize(dimen.size12dp)
                editTextParams.bottomMargin = resources.getDimensionPixelSize(dimen.size10dp)
            }
            editText?.setHint(floatingLabelText)
            editText?.setTextAppearance(style.citiSelectionFloatingEditTextTyped)
            if (editText?.text.toString().trim().isNotEmpty()) {
                editText?.typeface = ResourcesCompat.getFont(this.context, font.citiinterstatebold)
            } else {
                editText?.typeface = ResourcesCompat.getFont(this.context, font.citiinterstateregular)
            }
        }
    }

    /**
     * @param icon: Use this API to set error icon from code instead of XML
     */
    fun setErrorIcon(icon: Drawable) {
        // An error icon from XML takes priority over the argument; either one is tinted with the
        // error text color.
        if (DEFAULT_ERROR_ICON != NORESOURCE) {
            errorImageView?.setImageResource(DEFAULT_ERROR_ICON)
        } else {
            errorImageView?.setImageDrawable(icon)
        }
        errorImageView?.setColorFilter(ContextCompat.getColor(context, color.citi_error_text_color))
    }

    /**
     * Fills the field as if data had already been entered. With formatting on, specialChar goes
     * after every step characters, with counter shifting each later index. "12345678" with step 4
     * and "-" gives "1234-5678-", which ends with a separator because the length is a multiple of
     * step. With formatting on, a null filledText throws at the !! and a zero step throws in the
     * modulo.
     */
    fun setFilledText(filledText: String?, floatingText: String?) {
        str_edittext = filledText
        rootLayout?.setBackgroundResource(drawable.citi_selection_normal_border)
        txtlabel?.visibility = VISIBLE
        // A blank floatingText keeps the current label. floatingLabelText is not changed, so the
        // hint for a blank field still uses the old label.
        if (floatingText != null && floatingText.trim().isNotEmpty()) {
            txtlabel?.text = floatingText
        }
        if (isInputFormatted) {
            var counter = 0
            val length = str_edittext!!.length
            for (i in 1..length) {
                if (i % step == 0) {
                    str_edittext = str_edittext!!.replaceRange(
                        i + counter, i + counter, specialChar
                    ).toString()
                    counter++
                }
            }
        }
        // setText fires the text watchers, so validation and the onTextChanged formatting also run
        // on this text.
        editText?.setText(str_edittext)
        // setBackgroundResource below recomputes these margins from the same conditions.
        if (selection_helpVisible) {
            val editTextParams = editText?.layoutParams as LinearLayout.LayoutParams
            editTextParams.topMargin = resources.getDimensionPixelSize(dimen.size0dp)
            editTextParams.bottomMargin = resources.getDimensionPixelSize(dimen.size0dp)
        } else {
            val editTextParams = editText?.layoutParams as LinearLayout.LayoutParams
            editTextParams.topMargin = resources.getDimensionPixelSize(dimen.size0dp)
            editTextParams.bottomMargin = resources.getDimensionPixelSize(dimen.size12dp)
        }
        setBackgroundResource()
        editText?.setTextAppearance(style.citiSelectionFloatingEditTextTyped)
        if (editText?.text.toString().trim().isNotEmpty()) {
            editText?.typeface = ResourcesCompat.getFont(this.context!!, font.citiinterstatebold)
        } else {
            editText?.typeface = ResourcesCompat.getFont(this.context!!, font.citiinterstateregular)
        }
    }

    /**
     * @param flErrorText: set the error text  message in the text view
     */

    fun setFlErrorText(flErrorText: String) {
        // Stores the text as str_error for later ERROR states and validator failures, and shows it
        // in the message view without changing visibility or style.
        str_error = flErrorText
        errorMsg?.let {
            it.text = flErrorText
            it.lineCount
        }

    }

    /**
     * @param data : Use this API to apply floating label text(top label) for the edit text  , in which user configured the input.
     * text area.
     */
    fun setFloatingLabelText(data: String?) {
        // The focused hint is the placeholder, which is why the label is kept out of the hint in
        // that state. currentState changes only through setState, not through real focus.
        floatingLabelText = data
        txtlabel!!.text = floatingLabelText
        if (currentState != ComponentState.FOCUSED) {
            editText!!.setHint(data) // Hint setted If state is not focused state
        }
    }

    /**
     * Restricts the characters that can be typed in the text area.
     */
    fun setInputCharacters(inputCharacters: TextInputTypes) {
        // Each filter rejects a whole insertion when any of its characters fails: pasting "ab-1"
        // under ALPHANUMERIC adds nothing, while "ab1" goes through. Returning null keeps the
        // input unchanged.
        when (inputCharacters) {
            TextInputTypes.ALPHANUMERIC -> {
                val filter = InputFilter { source, start, end, _, _, _ ->
                    if (source!!.subSequence(start, end).any { !Character.isLetterOrDigit(it) }) "" else null
                }
                inputFilters = inputFilters.plus(filter)
                // Assigning inputFilters replaces the edit text's whole filter list, including the
                // LengthFilter from the XML maxLength. The current limit is added back after the
                // when block.
                editText?.filters = inputFilters
            }
            TextInputTypes.NUMERIC -> {
                val filter = InputFilter { source, start, end, _, _, _ ->
                    if (source!!.subSequence(start, end).any { !Character.isDigit(it) }) "" else null
                }
                inputFilters = inputFilters.plus(filter)
                editText?.filters = inputFilters
            }
            TextInputTypes.PASSWORD -> {
                // Only space characters are refused here; masking the text is done separately by
                // setInputMasked.
                val filter = InputFilter { source, start, end, _, _, _ ->
                    if (source!!.subSequence(start, end).any { Character.isSpaceChar(it) }) "" else null
                }
                inputFilters = inputFilters.plus(filter)
                editText?.filters = inputFilters
            }
            TextInputTypes.TEXT -> {
                val filter = InputFilter { source, start, end, _, _, _ ->
                    if (source!!.subSequence(start, end).any { !Character.isLetter(it) }) "" else null
                }
                inputFilters = inputFilters.plus(filter)
                editText?.filters = inputFilters
            }
        }
        if (maxLength > 0) setMaxLength(maxLength)
    }

    /**
     * Does nothing when accessibility is off or desc is null.
     */
    fun setEditTextParentContentDesc(desc: String?) {
        if (AccessibilityManager.getAccessibilityEnabled()) {
            if (desc != null) {
                parentLL?.contentDescription = desc
            }
        }
    }


    /**
     * Moves accessibility focus to the message and marks it a polite live region, so later text
     * changes in it are announced without interrupting other speech.
     */
    fun setErrorAccessibility() {
        if (AccessibilityManager.getAccessibilityEnabled()) {
            errorMsg?.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
            errorMsg?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            errorMsg?.accessibilityLiveRegion = ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE
            errorMsg?.importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES

        }
    }


    /**
     * Method to set the error background
     */
    fun setErrorBackgroundResource() {
        // Error border plus error message style. The font is picked again after setTextAppearance
        // because the style can reset the typeface.
        rootLayout!!.setBackgroundResource(drawable.citi_selection_error_bg)
        val editTextParams = editText?.layoutParams as LinearLayout.LayoutParams
        if (editText?.text.toString().trim().isNotEmpty()) {
            editText?.typeface = ResourcesCompat.getFont(this.context, font.citiinterstatebold)
        } else {
            editText?.typeface = ResourcesCompat.getFont(this.context, font.citiinterstateregular)
        }
        errorMsg?.setTextAppearance(style.citiSelectionFloatingErrorText)
        editText?.setTextAppearance(style.citiSelectionFloatingEditTextTyped)
        if (editText?.text.toString().trim().isNotEmpty()) {
            editText?.typeface = ResourcesCompat.getFont(this.context, font.citiinterstatebold)
        } else {
            editText?.typeface = ResourcesCompat.getFont(this.context, font.citiinterstateregular)
        }
    }

    /**
     * Method to set the success text
     */
    fun setSuccessText(flErrorText: String) {
        // Stores the text for later SUCCESS states and shows it without changing visibility or
        // style.
        this.str_success = flErrorText
        errorMsg?.text = flErrorText
    }

    /**
     * Method is used to set text area Accessibility
     */
    //Set Accessibility to Textfield
    fun setTextAreaAccessibility(contentDescription: String?, role: String?) {
        // Marks the label, message and field important for accessibility and sets a description on
        // the counter only. With accessibility on, it sends accessibility-focused events to the
        // label, counter, message and field, in that order.
        txtlabel?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        errorMsg?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        editText?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        charCountMsg?.contentDescription = contentDescription
        if (AccessibilityManager.getAccessibilityEnabled()) {
            txtlabel?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            charCountMsg?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            errorMsg?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            editText?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
    }

    /**
     * Method to set the role text for accessibility
     */
    fun setTextFieldRoleText(selectionText: String) {
        // Applies the role description only when accessibility is on.
        if (AccessibilityManager.getAccessibilityEnabled()) {
            this.setTextFieldRoledesc(selectionText)
        }
    }

    /**
     * Method to set the content description of the text area with its role
     */
    fun setTextFieldRoledesc(btnText: String) {
        // Builds the container description from getStringresult, adding "," and btnText when
        // btnText is non-empty. Label "Notes", text "abc", help "Optional" and "button" give
        // "Notes abc Optional ,button".
        if (!TextUtils.isEmpty(btnText)) {
            AccessibilityManager.addAccessInfoContentDesc(parentLL, "" + getStringresult() + "," + btnText)
        } else {
            AccessibilityManager.addAccessInfoContentDesc(parentLL, "" + getStringresult())
        }
    }

    /**
     * Method to set the validator
     */
    fun setValidation(validator: CitiEditTextValidator) {
        // Takes effect at the next text change or blur; nothing is validated at once.
        this.validator = validator
    }

    /**
     * Method to set the focused background
     */
    fun setonfoucseBackgroundResource() {
        // Focused look: focused border, the label shown even for an empty field, and the
        // placeholder as hint. Margins become 0/0 with help on. With help off they become 0/12dp
        // only when the message row is hidden; otherwise they keep their last values. The font is
        // chosen after the focused style, as elsewhere.
        hideTextFieldShimmer()
        rootLayout?.setBackgroundResource(drawable.citi_selection_focused_bg)
        txtlabel?.visibility = View.VISIBLE
        editText?.setHint(editTexthintText)
        if (selection_helpVisible) {
            val editTextParams = editText?.layoutParams as LinearLayout.LayoutParams
            editTextParams.topMargin = resources.getDimensionPixelSize(dimen.size0dp)
            editTextParams.bottomMargin = resources.getDimensionPixelSize(dimen.size0dp)
        } else {
            if (errorll != null) {
                if (errorll!!.visibility != View.VISIBLE) {
                    val editTextParams = editText?.layoutParams as LinearLayout.LayoutParams
                    editTextParams.topMargin = resources.getDimensionPixelSize(dimen.size0dp)
                    editTextParams.bottomMargin = resources.getDimensionPixelSize(dimen.size12dp)
                }
            }
        }

        editText?.setTextAppearance(style.citiSelectionTextStyleFocused)
        if (editText?.text.toString().trim().isNotEmpty()) {
            editText?.typeface = ResourcesCompat.getFont(this.context, font.citiinterstatebold)
        } else {
            editText?.typeface = ResourcesCompat.getFont(this.context, font.citiinterstateregular)
        }
    }

    /**
     * Method to show the error message
     */
    fun showError(errorToShow: String) {
        // Stores the text as str_error and shows the row, message, icon and icon container with
        // the error border. With accessibility on, it sends an accessibility-focused event to the
        // message. currentState is not changed.
        this.setFlErrorText(errorToShow)
        errorll?.visibility = VISIBLE
        errorImageView?.visibility = VISIBLE
        errorMsg?.visibility = VISIBLE
        ll_error_icon.visibility = VISIBLE
        setErrorBackgroundResource()
        if (AccessibilityManager.getAccessibilityEnabled()) {
            errorMsg?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
    }

    /**
     * Method to show the help text
     */
    fun showHint(hintToShow: String) {
        // Acts only when the help row is on. The row and message take this layout's own visibility
        // value, so they are visible whenever the text area is. The icon container is hidden and
        // the help style restored.
        if (selection_helpVisible) {
            str_helphintText = hintToShow
            errorll?.visibility = visibility
            errorMsg?.visibility = visibility
            ll_error_icon.visibility = GONE
            errorMsg?.text = str_helphintText
            errorMsg?.setTextAppearance(style.citiSelectionInstructionHelpText)
        }
    }

    /**
     * This method sets the character length for setting the format for the inputfield while entering editable from the keyboard
     *
     * @param isInputFormatted: If true it will enables to format the inputfield as per the parameters in step and pattern, false will remove the formatting applied to field
     * @param step:             number of digits each partition can hold
     * @param specialChar:      the separator that will be used between the format
     */

    fun setInputFormatWithDash(isInputFormatted: Boolean, step: Int, specialChar: String) {
        // Turning formatting on stores step and specialChar, enlarges the limit and formats any
        // existing text. Turning it off re-applies the current maxLength unchanged and strips the
        // last stored specialChar.
        this.isInputFormatted = isInputFormatted
        originalMaxLength = maxLength
        if (this.isInputFormatted) {
            this.step = step
            this.specialChar = specialChar
            if (maxLength > 0) {
                // Grows the limit by maxLength / step. Example: 10 with step 4 gives 12, 10 with
                // step 3 gives 13, and 256 with step 4 gives 320. Each call with true adds again,
                // so step 3 takes 10 to 13 and then to 17. A zero step throws here when maxLength
                // > 0.
                setMaxLength(maxLength + (maxLength / step))
            }
            // Existing text is formatted only if it has no specialChar yet, the same way
            // setFilledText does it: "12345678" with step 4 and "-" becomes "1234-5678-".
            val str = editText?.text.toString()
            if (str.isNotEmpty()) {
                var strFormat = editText?.text.toString()
                var counter = 0
                if (!strFormat.contains(specialChar)) {
                    val length = strFormat.length
                    for (i in 1..length) {
                        if (i % step == 0) {
                            strFormat = strFormat.replaceRange(i + counter, i + counter, specialChar).toString()
                            counter++
                        }
                    }
                    editText?.setText(strFormat)
                }
            }
        } else {
            if (maxLength > 0) {
                setMaxLength(maxLength)
            }
            val str = editText?.text.toString()
            if (str.isNotEmpty()) {
                val strTest = editText?.text.toString()
                editText?.setText(strTest.replace(specialChar, ""))
            }
        }
    }

    /**
     * Masking swaps in the password transformation. Unmasking uses the transformation that only
     * hides carriage returns, so the text shows. Both paths move the cursor to the end of the
     * text.
     */
    fun setInputMasked(masked: Boolean) {
        this.isMasked = masked
        if (this.isMasked) {
            editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
            editText?.text?.let { editText?.setSelection(it.length) }
        } else {
            editText!!.transformationMethod = HideReturnsTransformationMethod.getInstance()
            editText?.text?.let { editText?.setSelection(it.length) }
        }
    }

    fun setInputType(inputType: Int) {
        // Assigning inputType replaces the plain-text class set at setup and lets the field adjust
        // its key handling and display for the new type.
        editText?.inputType = inputType
    }

    /**
     * Drops every filter whose class is exactly LengthFilter, keeps the rest in order and appends
     * one new LengthFilter: [letters-or-digits, LengthFilter(10)] with 13 becomes
     * [letters-or-digits, LengthFilter(13)]. Subclasses of LengthFilter are kept because the class
     * comparison is exact. The new value also becomes the counter's limit, and the !! throws if
     * the field is missing.
     */
    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
        val existingFilters = editText?.filters!!
        var inputFilterArrayList = ArrayList<InputFilter>()
        for (existingFilter in existingFilters) {
            if (existingFilter.javaClass != InputFilter.LengthFilter::class.java) {
                inputFilterArrayList.add(existingFilter)
            }
        }
        val maxLengthArray = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        editText?.filters = (inputFilterArrayList.toTypedArray()).plus(maxLengthArray)
    }

    /**
     * Shows the icon and its container and gives both the listener, so a tap on either reaches it.
     * The description "desc , role" is set only when both parts are non-empty. A blur hides the
     * icon again through onFocusChange.
     */
    fun setRightActionIconOnClickListener(contentDescription: String? = null, role: String? = null, l: OnClickListener?) {
        try {
            if (l != null) {
                this.setRightIconClickListener = l
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        ll_RightIcon?.visibility = VISIBLE
        rightImageView?.visibility = VISIBLE
        if (contentDescription != null && contentDescription.isNotEmpty() && role != null && role.isNotEmpty()) {
            ll_RightIcon?.contentDescription = "$contentDescription , $role"
        }
        if (l != null) {
            ll_RightIcon?.setOnClickListener(l)
            rightImageView?.setOnClickListener(l)
        }
    }


    /**
     * Same as the three-argument form without a role; the description is set only when it is
     * non-empty.
     */
    fun setRightActionIconOnClickListener(contentDescription: String? = null, l: OnClickListener?) {
        ll_RightIcon?.visibility = VISIBLE
        rightImageView?.visibility = VISIBLE
        if (contentDescription != null && contentDescription.isNotEmpty()) {
            ll_RightIcon?.contentDescription = contentDescription
        }
        if (l != null) {
            ll_RightIcon?.setOnClickListener(l)
            rightImageView?.setOnClickListener(l)
        }
    }


    /**
     * Only wires the listener; visibility stays as it is, and a null listener leaves any earlier
     * one in place.
     */
    fun setRightActionIconOnClickListener(l: OnClickListener?) {
        if (l != null) {
            ll_RightIcon?.setOnClickListener(l)
            rightImageView?.setOnClickListener(l)
        }
    }

    /**
     * The icon shown here is hidden again on the next blur by onFocusChange.
     */
    fun setRightIcon(icon: Drawable) {
        ll_RightIcon?.visibility = VISIBLE
        rightImageView?.visibility = VISIBLE
        rightImageView?.setImageDrawable(icon)
    }

    /**
     * Sends an accessibility-focused event only when accessibility is on.
     */
    fun setRightIconAccessibility(contentDescription: String) {
        rightImageView?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        rightImageView?.contentDescription = contentDescription
        if (AccessibilityManager.getAccessibilityEnabled()) {
            rightImageView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
    }

    /**
     * Read only by setReadonly, so call it before entering READONLY; it does not change the
     * clickability of a view that is already read-only.
     */
    fun setRightIconClickableInReadOnly(isClickable: Boolean) {
        isClickableInReadOnly = isClickable
    }

    fun setSaveEnable(enable: Boolean) {
        // Controls whether the field's state, such as its text, is saved and restored with the
        // view hierarchy.
        editText?.isSaveEnabled = enable
    }

    /**
     * @param s sets the state of the text area. States are
     * ComponentState.ENABLED,
     * ComponentState.DISABLED,
     * ComponentState.FOCUSED,
     * ComponentState.FILLED,
     * ComponentState.READONLY,
     * ComponentState.SHIMMER,
     * ComponentState.ERROR,
     * ComponentState.SUCCESS
     */

    fun setState(s: ComponentState, contentDescription: String? = null, role: String? = null) {
        // currentState is recorded before any styling. Each branch calls one styling helper and
        // rebuilds the accessibility description only when role is non-empty. FILLED makes no
        // visual change, and ERROR and SUCCESS show the last stored str_error and str_success.
        currentState = s
        when (s) {
            ComponentState.FILLED -> if (role != null && role.isNotEmpty()) {
                this.setTextAreaAccessibility(s, contentDescription, role)
            }
            ComponentState.DISABLED -> {
                setDisableBackgroundResource(true)
                if (role != null && role.isNotEmpty()) {
                    this.setTextAreaAccessibility(s, contentDescription, role)
                }
            }
            ComponentState.ENABLED -> {
                // setDisableBackgroundResource(false) re-enables the field and icon, which is also
                // how READONLY is left. It resets the border and field but leaves the message row
                // as it is.
                setBackgroundResource()
                setDisableBackgroundResource(false)
                if (role != null && role.isNotEmpty()) {
                    this.setTextAreaAccessibility(s, contentDescription, role)
                }
            }
            ComponentState.ERROR -> {
                this.showError(str_error)
                if (role != null && role.isNotEmpty()) {
                    this.setTextAreaAccessibility(s, contentDescription, role)
                }
            }
            ComponentState.FOCUSED -> {
                // The field is enabled first because a disabled view cannot take focus.
                editText?.isEnabled = true
                editText?.isClickable = true
                editText?.requestFocus()
                setonfoucseBackgroundResource()
                if (role != null && role.isNotEmpty()) {
                    this.setTextAreaAccessibility(s, contentDescription, role)
                }
            }
            ComponentState.READONLY -> {
                this.setReadonly()
                if (role != null && role.isNotEmpty()) {
                    this.setTextAreaAccessibility(s, contentDescription, role)
                }
            }
            ComponentState.SHIMMER -> {
                this.showTextFieldShimmer()
                if (role != null && role.isNotEmpty()) {
                    this.setTextAreaAccessibility(s, contentDescription, role)
                }
            }
            ComponentState.SUCCESS -> {
                this.showSuccessMsg(str_success)
                if (role != null && role.isNotEmpty()) {
                    this.setTextAreaAccessibility(s, contentDescription, role)
                }
            }
        }
    }

    /**
     * @param role of the element, for eg button,text field, etc
     */

    fun setTextAreaAccessibility(state: ComponentState, contentDescription: String?, role: String?) {
        // Builds the container's spoken description. The message part is the help text when help
        // is on, replaced by the message view's text when that text is non-empty and both it and
        // the error icon are visible. With label "Notes", role "text field" and help "Optional",
        // ENABLED gives "Notes , text field , Optional , ". DISABLED with text "abc" and a hidden
        // or empty message gives "Notes , abc , text field".
        var normalmsg: String
        parentLL?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        rootLayout?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        if (role != null && role.isNotEmpty()) {
            normalmsg = if (selection_helpVisible) {
                str_helphintText
            } else {
                ""
            }
            if (errorMsg?.visibility == View.VISIBLE && errorImageView?.visibility == View.VISIBLE) {
                if (errorMsg?.text.toString().isNotEmpty()) {
                    normalmsg = errorMsg!!.text.toString()
                }
            }
            when (state) {
                ComponentState.ENABLED, ComponentState.FOCUSED -> {
                    if (getFloatingLabelText().isNotEmpty()) {
                        //Helptext is configured
                        if (normalmsg.isNotEmpty()) {
                            parentLL?.contentDescription =
                                getFloatingLabelText() + " , " + role + " , " + normalmsg + " , "
                        } else {
                            parentLL?.contentDescription =
                                getFloatingLabelText() + " , " + role
                        }
                    } else {
                        parentLL?.contentDescription = role
                    }
                    // Replaces any listener set by setActionOnClickListener. The click sets
                    // textFieldClickListener and sends a click event from the field, which
                    // onRequestSendAccessibilityEvent turns into focus and the keyboard.
                    parentLL?.setOnClickListener {
                        textFieldClickListener = true
                        editText?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        editText?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED)
                    }
                }
                ComponentState.DISABLED, ComponentState.READONLY -> {
                    // Any visible, non-empty message, help or error alike, is placed after the
                    // entered text.
                    if (errorMsg?.visibility == View.VISIBLE && errorMsg?.text.toString().isNotEmpty()) {
                        parentLL?.contentDescription =
                            getFloatingLabelText() + " , " + role + " , " + editText?.text + " , " + errorMsg?.text
                    } else {
                        parentLL?.contentDescription =
                            getFloatingLabelText() + " , " + editText?.text.toString() + " , " + role
                    }
                    // Installs an empty delegate; any click listener set on the container earlier
                    // stays in place.
                    parentLL?.let {
                        ViewCompat.setAccessibilityDelegate(it, object : AccessibilityDelegateCompat() {})
                    }
                }
                ComponentState.SUCCESS, ComponentState.ERROR, ComponentState.FILLED -> {
                    parentLL?.setOnClickListener {
                        textFieldClickListener = true
                        editText?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        editText?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED)
                    }
                    // With a message, the entered text and the message are joined with no
                    // separator: "Notes , text field ,  , abcToo long".
                    if (errorMsg?.visibility == View.VISIBLE && errorMsg?.text.toString().isNotEmpty()) {
                        parentLL?.contentDescription =
                            getFloatingLabelText() + " , " + role + " ,  , " + editText?.text + errorMsg?.text
                    } else {
                        parentLL?.contentDescription =
                            getFloatingLabelText() + " , " + editText?.text.toString() + " , " + role
                    }
                }
                ComponentState.SHIMMER -> {
                    parentLL?.contentDescription = role
                }
            }
        }
    }

    /**
     * Shows the shimmer in place of the hidden content, with the normal border. The label
     * placeholder gets a bottom margin of 0 when the help placeholder is shown and 26dp when it is
     * hidden. hideTextFieldShimmer or any background helper reverses this.
     */
    fun showTextFieldShimmer() {
        // Set root background normal color for shimmer
        rootLayout!!.setBackgroundResource(drawable.citi_selection_normal_border)
        shimmer_banner?.visibility = View.VISIBLE
        if (selection_helpVisible) {
            txthint_shimmer?.visibility = View.VISIBLE
            val paramsTxtLabel = txtlabel_shimmer?.layoutParams as LinearLayout.LayoutParams
            paramsTxtLabel.bottomMargin = resources.getDimensionPixelSize(
                dimen.size0dp
            )
        } else {
            txthint_shimmer?.visibility = View.GONE
            val paramsTxtLabel = txtlabel_shimmer?.layoutParams as LinearLayout.LayoutParams
            paramsTxtLabel.bottomMargin = resources.getDimensionPixelSize(
                dimen.size26dp
            )
        }
        ll_selection?.visibility = View.GONE
    }


    /**
     * Text area vaidation checker.
     */
    interface CitiEditTextValidator {
        /**
         * Receives the inner field and returns a result, where null counts like DEFAULT. It can be
         * called twice per check, so a result that changes between calls changes which branch
         * runs.
         */
        fun isValidationSuccess(editeText: AppCompatEditText?): TEXTRESULT?
    }
}
