/*
 * Builds a compound text input: a floating label, an inner edit text, an optional trailing icon, a
 * message row (help, error or success text with an icon) and a shimmer placeholder that can take
 * the place of the content. Each constructor reads the styled attributes first, then inflates and
 * binds the child views and listeners, then applies the attribute values. Typing and focus changes
 * lead to checkValidation, which picks the error, success, help or plain border and layout.
 * Callers switch visual states through setState, and setTextFieldAccessibility builds the spoken
 * description on the outer container for each state. Optional formatting inserts a separator after
 * every step characters, and the length limit grows to make room for it.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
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
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.views.CitiMenuDisabledEditText
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

/**This component is for creating input field for your application.<br>
 *
 * It provides following states:
 * Enabled, Disabled, Focused, Filled, Read only, Shimmer, Error, Success, Accessibility
 * Text Field contains following elements:
 * Floating label, Text, Trailing icon, Error/Success icon, Help text
 */
class CUTextField: LinearLayout,OnTextWatcher,OnTextFocusChange {

    /**
     * Set to true by the click listener that setTextFieldAccessibility puts on parentLL for
     * ENABLED and FOCUSED. While it is true, onRequestSendAccessibilityEvent moves focus and the
     * keyboard to the inner edit text.
     */
    private var textFieldClickListener = false
    private var shimmer_banner: CitiShimmerLayout? = null
    /**
     * When true, the message row stays visible and shows help text. This changes the edit text
     * margins, and it stops checkValidation from hiding the row on a DEFAULT result.
     */
    private var selection_helpVisible: Boolean = false
    /**
     * Holds -1 when the XML attribute is absent and 0 with the one-argument constructor. Only
     * values above 0 install a LengthFilter. setInputFormatWithDash reads this value but never
     * writes it.
     */
    private var maxLength: Int = 0
    /**
     * Only the three-argument setRightActionIconOnClickListener assigns this.
     * onRequestSendAccessibilityEvent tests whether it is null.
     */
    private var setRightIconClickListener: View.OnClickListener? = null
    /**
     * Assigned only in readAttributes. With the one-argument constructor it stays uninitialised,
     * and reading it then throws.
     */
    lateinit var attributes: TypedArray
    private var selection_rightIconVisible: Boolean = false
    private var ll_selection: LinearLayout? = null
    private var txtlabel: TextView? = null
    /**
     * Bound to the view with id borderLL. Its background drawable shows the normal, focused or
     * error border.
     */
    private var rootLayout: LinearLayout? = null
    /**
     * Bound to the view with id rootLayout. Content descriptions, the accessibility delegate and
     * row-wide click listeners are set on this view.
     */
    private var parentLL: LinearLayout? = null
    /**
     * Message row that holds errorImageView and errorMsg. It is shared by help, error and success
     * messages.
     */
    private var errorll: LinearLayout? = null
    private lateinit var ll_error_icon: RelativeLayout
    private var editText: CitiMenuDisabledEditText? = null
    private var rightImageView: ImageView? = null
    private var ll_RightIcon: RelativeLayout? = null
    private var errorMsg: TextView? = null
    private var errorImageView: ImageView? = null
    /**
     * Placeholder from XML with a leading space. It is shown as the hint only while the field is
     * focused; otherwise the hint is floatingLabelText.
     */
    private var editTexthintText: String? = null
    private var floatingLabelText: String? = null
    private var str_helphintText: String = ""
    private var str_error: String = ""
    private var str_success: String = ""
    /**
     * Scratch copy of the field text, used by setBackgroundResource and setFilledText.
     */
    private var str_edittext: String? = null
    /**
     * Sentinel resource id meaning no icon came from XML. The three DEFAULT_*_ICON fields start at
     * this value.
     */
    private val NORESOURCE = -1
    private var DEFAULT_ICON = NORESOURCE
    private var DEFAULT_ERROR_ICON = NORESOURCE
    private var DEFAULT_SUCCESS_ICON = NORESOURCE
    private var DEFAULT_EDITTEXTHINT_TEXT = ""
    private var DEFAULT_FLOATING_LABEL_TEXT = ""
    /**
     * When null, checkValidation only switches between the focused and the normal border.
     */
    private var validator: CitiEditTextValidator? = null
    private var flErrorText: String? = null
    private var isMasked = false
    /**
     * Last state passed to setState. setFloatingLabelText reads it so the focused placeholder hint
     * is not overwritten.
     */
    private var currentState : ComponentState  = ComponentState.ENABLED
    private var specialChar = ""
    private var step = 0
    private var isInputFormatted = false
    private var isReadOnly = false
    private var isClickableInReadOnly = false
    private var imeOptions = 5
    /**
     * Field length after the last formatting pass. onTextChanged compares it with the new length
     * to tell a growing text from a shrinking one.
     */
    private var rangeCount = 0
    /**
     * Field length just after a separator was added or removed. The next group boundary is
     * expected at step + counter characters.
     */
    private var counter = 0
    private var originalMaxLength = -1
    /**
     * Character filters gathered by setInputCharacters. Each call adds one filter, and none is
     * ever removed.
     */
    private var inputFilters: Array<InputFilter> =  arrayOf()
    /**
     * Sends the before and after callbacks of the inner edit text to the same handlers as the
     * OnTextWatcher overrides. Its own onTextChanged does nothing, so formatting does not run
     * through this watcher.
     */
    private val textChangeListener: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            afterTextDataChange()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeTextDataChange()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }


    /**
     * Each value selects one InputFilter in setInputCharacters.
     */
    enum class TextInputTypes{
        ALPHANUMERIC,NUMERIC,TEXT,PASSWORD
    }

    enum class ComponentState{
        ENABLED,DISABLED,FOCUSED,FILLED,READONLY,SHIMMER,ERROR,SUCCESS
    }

    /**
     * Result type of CitiEditTextValidator. DEFAULT makes checkValidation show the help text and
     * the plain or focused border.
     */
    enum class TEXTRESULT{
        SUCCESS,ERROR,DEFAULT
    }

    /**
     * Skips readAttributes, so every field keeps its initial value: maxLength 0, no icons, and a
     * null label and placeholder.
     */
    constructor(context: Context) : super(context) {
        initViews()
        setAttributeValues()
    }

    /**
     * Order matters here. readAttributes fills the fields, initViews binds the children, and
     * setAttributeValues writes the fields into those children, so it cannot run before initViews.
     */
    constructor(context: Context,attrs: AttributeSet) : super(context,attrs) {
        readAttributes(context,attrs)
        initViews()
        setAttributeValues()
    }

    constructor(context: Context,attrs: AttributeSet,defStyleAttr: Int) : super(context,attrs,defStyleAttr) {
        readAttributes(context,attrs)
        initViews()
        setAttributeValues()
    }

    /**
     * attrs may be null here. obtainStyledAttributes then returns only the defaults passed to each
     * getter.
     */
    constructor(context: Context,attrs: AttributeSet?,defStyleAttr: Int, defStyleRes: Int) : super(context,attrs,defStyleAttr, defStyleRes) {
        readAttributes(context,attrs)
        initViews()
        setAttributeValues()
    }

    /**
     * Maps the validator result to a display. ERROR shows str_error, SUCCESS shows str_success,
     * and DEFAULT shows the help text and then the focused or normal border, chosen by focus. The
     * validator can be called twice in one check, once compared with ERROR and again with SUCCESS,
     * so it should return the same result both times.
     */
    private fun checkValidation() {
        if(validator!=null){

            if(validator?.isValidationSuccess(editText) == TEXTRESULT.ERROR) {
                Log.e("11 ","validation error")
                showError(str_error)
                return
            }
            else if(validator?.isValidationSuccess(editText) == TEXTRESULT.SUCCESS) {

                showSuccessMsg(str_success)
                return
            }else{
                showHint(str_helphintText)
                // Without help text, a DEFAULT result hides the whole row, which removes any error
                // or success message shown before.
                if (!selection_helpVisible) {
                    errorll?.setVisibility(View.GONE)
                    errorMsg?.setVisibility(View.GONE)
                    errorImageView?.setVisibility(View.GONE)
                }
                if (editText!!.hasFocus()){
                    setonfoucseBackgroundResource()
                    return
                }else {
                    setBackgroundResource()
                    return
                }
            }
        }else{
            if (editText!!.hasFocus()){
                setonfoucseBackgroundResource()
                return
            }else {
                setBackgroundResource()
                return
            }
        }

    }

    /**
     * Joins the label text, the field value with separators removed, and the message text, each
     * followed by a space when it is not empty. For example, label "Card", value "1234" and no
     * message give "Card 1234 ".
     */
    private fun getStringresult():String {

        var headText = ""
         headText += if(TextUtils.isEmpty(getFloatingLabelText())) ""  else getFloatingLabelText()+" "
         headText += if(TextUtils.isEmpty(getSelectionEditText())) ""  else getSelectionEditText()+" "
         headText += if(TextUtils.isEmpty(getHintErrorSuccess())) ""  else getHintErrorSuccess()+" "

        return headText
    }


    /**
     * Inflates the layout with attachToRoot true, so the inflated views become children of this
     * LinearLayout, and then binds every child the other methods use. A view missing from the
     * layout leaves its field null, and the later !! uses then throw.
     */
    private fun initViews() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(AppResources.layout.cu_textfield, this, true)
        shimmer_banner = findViewById(com.renvetro.mobile.framework.ui.AppResources.ViewIds.shimmer_banner)
        ll_selection = findViewById(com.renvetro.mobile.framework.ui.AppResources.ViewIds.ll_selection)
        txtlabel = findViewById(com.renvetro.mobile.framework.ui.AppResources.ViewIds.txtlabel)
        rootLayout = findViewById(com.renvetro.mobile.framework.ui.AppResources.ViewIds.borderLL)
        parentLL = findViewById(com.renvetro.mobile.framework.ui.AppResources.ViewIds.rootLayout)
        errorll = findViewById(com.renvetro.mobile.framework.ui.AppResources.ViewIds.errorll)
        ll_error_icon = findViewById(com.renvetro.mobile.framework.ui.AppResources.ViewIds.ll_error_icon)
        editText = findViewById(com.renvetro.mobile.framework.ui.AppResources.ViewIds.selection_edittext)
        rightImageView = findViewById(com.renvetro.mobile.framework.ui.AppResources.ViewIds.rightImageView)
        ll_RightIcon = findViewById(com.renvetro.mobile.framework.ui.AppResources.ViewIds.ll_RightIcon)
        errorMsg = findViewById(com.renvetro.mobile.framework.ui.AppResources.ViewIds.errorMsg)
        errorImageView = findViewById(com.renvetro.mobile.framework.ui.AppResources.ViewIds.errorImageView)
        txthint_shimmer = findViewById(com.renvetro.mobile.framework.ui.AppResources.ViewIds.txthint_shimmer)
        txtlabel_shimmer = findViewById(com.renvetro.mobile.framework.ui.AppResources.ViewIds.txtlabel_shimmer)

        // Registers this object for text and focus callbacks of the inner edit text.
        // textChangeListener is added as well and calls the same before and after handlers.
        CuTextFieldWatcher(editText).setOnTextWatcher(this)
        CuTextFieldFocus(editText).setOnTextFocusChange(this)
        editText?.addTextChangedListener(textChangeListener)
    }

     /**
      * obtainStyledAttributes is called with 0 for both default style arguments, so the
      * defStyleAttr and defStyleRes given to the constructors do not affect these attributes. A
      * missing string becomes an empty string or a default.
      */
     private  fun readAttributes(context: Context,attrs: AttributeSet?) {
        attributes = context.theme.obtainStyledAttributes(attrs, com.renvetro.mobile.framework.ui.AppResources.styleable.CUSelection, 0, 0)
        DEFAULT_ICON = attributes.getResourceId(com.renvetro.mobile.framework.ui.AppResources.styleable.CUSelection_selection_rightIcon, DEFAULT_ICON)
        DEFAULT_ERROR_ICON = attributes.getResourceId(com.renvetro.mobile.framework.ui.AppResources.styleable.CUSelection_selection_errorIcon, DEFAULT_ERROR_ICON)
        DEFAULT_SUCCESS_ICON = attributes.getResourceId(com.renvetro.mobile.framework.ui.AppResources.styleable.CUSelection_selection_suceesIcon, DEFAULT_SUCCESS_ICON)
        val mFloatingLabelText = attributes.getString(com.renvetro.mobile.framework.ui.AppResources.styleable.CUSelection_selection_floatingLabelText)
          val mErrorText = attributes.getString(com.renvetro.mobile.framework.ui.AppResources.styleable.CUSelection_selection_errorText)
        val mPlaceholder = attributes.getString(com.renvetro.mobile.framework.ui.AppResources.styleable.CUSelection_selection_placeholderText)
        val mHelpHint = attributes.getString(com.renvetro.mobile.framework.ui.AppResources.styleable.CUSelection_selection_hintText)
         // Falls back to NORESOURCE (-1) when absent, so no length filter is installed.
         maxLength = attributes.getInt(com.renvetro.mobile.framework.ui.AppResources.styleable.CUSelection_selection_maxLength, NORESOURCE)
         imeOptions = attributes.getInt(com.renvetro.mobile.framework.ui.AppResources.styleable.CUSelection_selection_imeOption, 5)
        isReadOnly = attributes.getBoolean(com.renvetro.mobile.framework.ui.AppResources.styleable.CUSelection_selection_readOnly, false)
         val mSuccessText = attributes.getString(com.renvetro.mobile.framework.ui.AppResources.styleable.CUSelection_selection_successText)
          selection_helpVisible = attributes.getBoolean(com.renvetro.mobile.framework.ui.AppResources.styleable.CUSelection_selection_helpVisible, false)
        selection_rightIconVisible = attributes.getBoolean(com.renvetro.mobile.framework.ui.AppResources.styleable.CUSelection_selection_rightIconVisible, false)

         floatingLabelText = if(mFloatingLabelText!=null) mFloatingLabelText else DEFAULT_FLOATING_LABEL_TEXT
         str_error = if(mErrorText!=null) mErrorText else ""
         // The placeholder gets a leading space. "Enter name" becomes " Enter name", and a missing
         // attribute becomes " ".
         editTexthintText = " " + (if(mPlaceholder!=null) mPlaceholder else DEFAULT_EDITTEXTHINT_TEXT)
         str_helphintText = if(mHelpHint!=null) mHelpHint else ""
         str_success = if(mSuccessText!=null) mSuccessText else ""

    }


    /**
     * Applies the values read from XML to the bound views. Until the field gains focus, the hint
     * is the floating label text, not the placeholder.
     */
    private fun setAttributeValues() {
        txtlabel?.setText(floatingLabelText)
        editText?.setHint(floatingLabelText)
        if(maxLength>0){
            editText?.setFilters( arrayOf<InputFilter>( InputFilter.LengthFilter( maxLength)))
        }
        errorMsg?.setText(str_helphintText)
        if (DEFAULT_ICON != NORESOURCE) rightImageView?.setImageResource(DEFAULT_ICON)
        if (DEFAULT_ERROR_ICON != NORESOURCE) errorImageView?.setImageResource(DEFAULT_ERROR_ICON)
        // Clears the focus listener of the container itself. Focus of the inner field reaches this
        // class through the onFocusChange override.
        onFocusChangeListener = null
        if (selection_rightIconVisible) {
            ll_RightIcon?.setVisibility(VISIBLE)
        }
        else {
            ll_RightIcon?.setVisibility(GONE)
        }

        // With help visible, the row shows the help text in help style with its icon hidden.
        // Otherwise the row is hidden and the edit text gets 22dp top and bottom margins.
        if (selection_helpVisible)
        {
            errorll?.setVisibility(VISIBLE)
            ll_error_icon.setVisibility(GONE)
            errorMsg?.setTextAppearance(com.renvetro.mobile.framework.ui.AppResources.style.citiSelectionInstructionHelpText)
        }
        else {
            errorll?.setVisibility(GONE)
            (editText?.getLayoutParams() as LinearLayout.LayoutParams).topMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size22dp)
            (editText?.getLayoutParams() as LinearLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size22dp)

        }
        // If the field already has focus, the caret is moved to the end of the text and the
        // focused border is applied.
        if (editText?.hasFocus() == true) {
            editText?.setSelection(editText?.text.toString().length)
            setonfoucseBackgroundResource()

        }
        if (maxLength > 0) editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        editText?.imeOptions = imeOptions
        // Read-only is applied last, so it overrides the enabled settings made above.
        if (isReadOnly) setReadonly()
    }

    /**
     * Alpha 77 out of 255 is about 30%, the same as the 0.3f view alpha given to the edit text.
     * Both branches end by hiding the shimmer and resetting the normal border, so an error or
     * success border does not survive enabling or disabling.
     */
    private fun setDisableBackgroundResource(disable: Boolean) {

        if (disable){
            rootLayout?.getBackground()?.setAlpha(77)
            if(errorMsg!=null)  errorMsg?.setTextColor(errorMsg?.getTextColors()?.withAlpha(77))
            if(editText!=null) editText?.setTextColor(errorMsg?.getTextColors()?.withAlpha(77))
            editText?.setAlpha(0.3f)
            rightImageView?.setImageAlpha(77)
            editText?.setEnabled(false)
            editText?.setClickable(false)
            ll_RightIcon?.setClickable(false)
            rightImageView?.setClickable(false)
        }
        else {
            rootLayout?.getBackground()?.setAlpha(255)
            if(errorMsg!=null) errorMsg?.setTextColor(errorMsg?.getTextColors()?.withAlpha(255))
            if(editText!=null)editText?.setTextColor(errorMsg?.getTextColors()?.withAlpha(255))
            editText?.setAlpha(1.0f)
            rightImageView?.setImageAlpha(255)
            editText?.setEnabled(true)
            editText?.setClickable(true)
            ll_RightIcon?.setClickable(true)
            rightImageView?.setClickable(true)
        }
        hideTextFieldShimmer()

        rootLayout?.setBackgroundResource(com.renvetro.mobile.framework.ui.AppResources.drawable.citi_selection_normal_border)
        setBackgroundResource()
    }

    /**
     * Disables the inner field. The trailing icon stays clickable only if
     * setRightIconClickableInReadOnly(true) was called before this runs. On the constructor path,
     * for an XML readOnly field, that flag is still false.
     */
    private fun setReadonly() {
        editText?.setClickable(false)
        editText?.setEnabled(false)
        editText?.setClickable(false)

        if (!isClickableInReadOnly){
            ll_RightIcon?.setClickable(false)
            rightImageView?.setClickable(false)

        }

        hideTextFieldShimmer()

        rootLayout?.setBackgroundResource(com.renvetro.mobile.framework.ui.AppResources.drawable.citi_selection_normal_border)
        setBackgroundResource()
        txtlabel?.setTextAppearance(com.renvetro.mobile.framework.ui.AppResources.style.citiSelectionFloatingEditTextLabelTopReadonly)

        // Marks the outer container important for accessibility and gives it a fixed read-only
        // description, only when AccessibilityManager.accessibilityEnabled is true.
        if(AccessibilityManager.accessibilityEnabled)
        {
            parentLL?.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            parentLL?.setContentDescription("Read Only State")
        }
    }

    override fun afterTextChanged(editable: Editable) {
        afterTextDataChange()
    }

    /**
     * Applies the focused text style, then validation, which may apply another style through the
     * border methods, and then the typeface: bold for text that is not blank, regular for blank or
     * empty text. The typeface is set after the styles because setTextAppearance can replace it.
     */
    fun afterTextDataChange(){
        editText!!.setTextAppearance(com.renvetro.mobile.framework.ui.AppResources.style.citiSelectionTextStyleFocused);
        checkValidation()
        if (editText?.getText().toString().trim().length != 0) {
            editText?.typeface = ResourcesCompat.getFont(context, com.renvetro.mobile.framework.ui.AppResources.font.citiinterstatebold)
            editText?.getText().toString()
            // Stores the untrimmed length. It is updated only for text that is not blank.
            rangeCount = editText?.getText().toString().length

        } else {
            editText?.typeface = ResourcesCompat.getFont(context, com.renvetro.mobile.framework.ui.AppResources.font.citiinterstateregular)
        }
    }
    override fun beforeTextChanged(s: CharSequence,start: Int,count: Int,after: Int) {
        beforeTextDataChange()
    }

    /**
     * Applies the typed text style before each edit. afterTextDataChange then applies the focused
     * style.
     */
    fun beforeTextDataChange(){
        editText!!.setTextAppearance(com.renvetro.mobile.framework.ui.AppResources.style.citiSelectionFloatingEditTextTyped)
    }
    /**
     * Returns the text unchanged. onTextChanged discards the result.
     */
    fun changeText(s: CharSequence,start: Int,before: Int,count: Int): String {
        return s.toString()
    }



    /**
     * Throws a NullPointerException if the edit text was not bound in initViews.
     */
    fun getEditText(): CitiMenuDisabledEditText {
        return editText!!
    }

    /**
     * Reads the label view, not the field. If txtlabel were null, the result would be the string
     * "null", because toString is called on a nullable value.
     */
    fun getFloatingLabelText(): String {
        return txtlabel?.getText().toString()
    }

    /**
     * Returns whatever the message row holds at the moment: help, error or success text.
     */
    fun getHintErrorSuccess(): String {
        return errorMsg?.getText().toString()
    }

    fun getInputMaskedStatus():Boolean {
        return isMasked
    }

    /**
     * With formatting on, removes every separator. For example, "1234-5678" with "-" becomes
     * "12345678".
     */
    fun getSelectionEditText(): String{
        val textToReturn = editText?.getText().toString()
        if(isInputFormatted )
        return textToReturn.replace(specialChar,"")
        else return textToReturn
    }

    fun hiddeHint() {
    }

    /**
     * Only the shown message is cleared; str_error is kept, so a later
     * showError(str_error), ERROR state or failed validation shows the stored error text
     * again.
     */
    fun hideError() {

        // With help visible, the text is cleared only if the row was showing. Both branches then
        // hide the row, the message and the icon, so the help text is hidden too until showHint
        // runs again.
        if (selection_helpVisible)  {
            if(errorll!=null && errorll?.visibility == VISIBLE){
                errorMsg?.setText("")
            }

            errorll?.setVisibility(View.GONE)
            errorMsg!!.setVisibility(View.GONE)
            errorImageView!!.setVisibility(View.GONE)
            setBackgroundResource()

        } else{
            errorMsg?.setText("")
            errorll?.setVisibility(View.GONE)
            errorMsg!!.setVisibility(View.GONE)
            errorImageView!!.setVisibility(View.GONE)
            setBackgroundResource()
        }

    }

    /**
     * Every border method calls this, so any state change also leaves the shimmer state.
     */
    fun hideTextFieldShimmer() {

        ll_selection?.visibility = View.VISIBLE
        shimmer_banner?.visibility  = View.GONE

    }

    fun isNeedRequestSendAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        return false
    }

    /**
     * Gaining focus shows the focused border and placeholder. Losing focus runs checkValidation,
     * so error and success results also appear when focus leaves the field, not only after typing.
     */
    override fun onFocusChange(v: View?,hasFocus: Boolean) {
        super.onFocusChange(v,hasFocus)
        if (hasFocus)  {

            setonfoucseBackgroundResource()
        }else {
            checkValidation()
        }
    }

    /**
     * Taken together, the two branches act whenever textFieldClickListener is true and the event
     * is a click or a focus, whether or not a right-icon listener is stored. They move focus to
     * the inner field, ask for the soft keyboard, and put the caret at the end. Exceptions are
     * printed and ignored, and the event is still passed to super.
     */
    override fun onRequestSendAccessibilityEvent(child: View?,event: AccessibilityEvent): Boolean {
        try
        {

            if (editText != null)
            {
                if (textFieldClickListener && setRightIconClickListener == null)
                {
                    if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED || event.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    {
                        editText!!.requestFocus()
                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(editText,InputMethodManager.SHOW_IMPLICIT)
                        editText!!.setSelection(editText!!.getText()!!.length)
                    }
                } else if (textFieldClickListener && (event.eventType == AccessibilityEvent.TYPE_VIEW_CLICKED || event.eventType == AccessibilityEvent.TYPE_VIEW_FOCUSED))
                {
                    editText!!.requestFocus()
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(editText,InputMethodManager.SHOW_IMPLICIT)
                    editText!!.setSelection(editText!!.getText()!!.length)
                }
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
        return super.onRequestSendAccessibilityEvent(child,event)
    }


    /**
     * With formatting on, a separator is appended when the length reaches a group boundary. With
     * step 4 and "-": typing the fourth digit gives "1234-" and counter 5; at length 9 (4 + 5) it
     * gives "1234-5678-" and counter 10. When the length shrinks onto a boundary, the last
     * character is removed instead.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int){
        changeText(s,start,before,count)
        if(isInputFormatted)
        {
            // Trimmed length of the current text. It is compared with step and with step +
            // counter.
            val byteLength = editText?.text.toString().trim().length
            // Append the separator after each completed group, drop it again when deleting
            if ((rangeCount <= byteLength && (byteLength == step ||(counter > 0 && byteLength == step+counter))) ){
                // setText calls onTextChanged again before counter is updated. In the example
                // above, that nested pass matches neither branch.
                if (editText != null)  editText?.setText("${editText?.text.toString().trim()}$specialChar")
                editText?.setSelection(editText?.text.toString().trim().length)
                counter = editText?.text.toString().length
            }
            else if ((rangeCount >= byteLength && (byteLength == step || (counter > 0 && byteLength == step+counter)) )){
                if (editText != null)  editText?.setText(editText?.text.toString().substring(0,editText?.text.toString().length-1))
                editText?.setSelection(editText?.text.toString().trim().length)
                counter = editText?.text.toString().length
            }
            // Recorded after every formatted change, so the next call can compare lengths.
            rangeCount = editText?.text.toString().length


        }else{
            // Without formatting, the caret is set again at its current start.
            val selectionStart = editText?.getSelectionStart()
            if(selectionStart!=null) {
                editText?.setSelection(selectionStart)
            }

        }

        // While the message row shows its icon and some text, every edit sends the message to
        // accessibility again.
        if(errorMsg!=null && errorMsg?.visibility == View.VISIBLE && ll_error_icon.visibility == View.VISIBLE){
            if(errorMsg?.text.toString().length !=0 ) setErrorAccessibility()

        }

    }


    /**
     * Turns the whole row into a button. The inner field is disabled, so it cannot be typed into,
     * and clicks are handled by the listener on parentLL.
     */
    fun setActionOnClickListener(l: View.OnClickListener?) {
        parentLL?.setOnClickListener(l)
        editText?.setEnabled(false)
    }

    /**
     * Sets the unfocused layout from the trimmed text. For text that is not blank, the label
     * shows, with margins of 0/12dp when help and row are hidden and 0/0 otherwise. For blank
     * text, the label hides, the hint becomes the label text, and the margins are 22/22dp without
     * help or 22/10dp with help.
     */
    fun setBackgroundResource() {

        hideTextFieldShimmer()
        rootLayout?.setBackgroundResource(com.renvetro.mobile.framework.ui.AppResources.drawable.citi_selection_normal_border)
        str_edittext = editText?.getText().toString().trim()
        if (str_edittext?.length!=0){

            if(!selection_helpVisible){
                // The row may be showing an error or success message even without help. In that
                // case no bottom margin is added, since the row takes that space.
                if(errorll!=null &&errorll?.visibility != VISIBLE){
                    (editText!!.getLayoutParams() as LinearLayout.LayoutParams).topMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size0dp)
                    (editText!!.getLayoutParams() as LinearLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size12dp)
                }else{
                    (editText!!.getLayoutParams() as LinearLayout.LayoutParams).topMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size0dp)
                    (editText!!.getLayoutParams() as LinearLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size0dp)
                }
            }
            else {
                (editText!!.getLayoutParams() as LinearLayout.LayoutParams).topMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size0dp)
                (editText!!.getLayoutParams() as LinearLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size0dp)
            }
            txtlabel?.setVisibility(VISIBLE)
            editText?.setTextAppearance(com.renvetro.mobile.framework.ui.AppResources.style.citiSelectionFloatingEditTextTyped)

            if (editText?.getText().toString().trim().length != 0) {
                editText?.typeface = ResourcesCompat.getFont(context, com.renvetro.mobile.framework.ui.AppResources.font.citiinterstatebold)
            } else {
                editText?.typeface = ResourcesCompat.getFont(context, com.renvetro.mobile.framework.ui.AppResources.font.citiinterstateregular);
            }

        }else {
            // An empty field shows the label text as its hint, so the label view itself is hidden.
            txtlabel?.setVisibility(View.GONE)
            if(!selection_helpVisible){
                (editText!!.getLayoutParams() as LinearLayout.LayoutParams).topMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size22dp)
                (editText!!.getLayoutParams() as LinearLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size22dp)
            }else {
                (editText!!.getLayoutParams() as LinearLayout.LayoutParams).topMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size22dp)
                (editText!!.getLayoutParams() as LinearLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size10dp)
            }

            editText?.setHint(floatingLabelText)
            editText?.setTextAppearance(com.renvetro.mobile.framework.ui.AppResources.style.citiSelectionFloatingEditTextTyped)
            if (editText?.getText().toString().trim().length != 0) {
                editText?.typeface = ResourcesCompat.getFont(context, com.renvetro.mobile.framework.ui.AppResources.font.citiinterstatebold)
            } else {
                editText?.typeface = ResourcesCompat.getFont(context, com.renvetro.mobile.framework.ui.AppResources.font.citiinterstateregular);
            }
        }

    }

    /**
     * Does nothing unless AccessibilityManager.accessibilityEnabled is true and desc is not null.
     */
    fun setEditTextParentContentDesc(desc : String?) {

        if(AccessibilityManager.accessibilityEnabled){
            if(desc !=null) {
                parentLL?.setContentDescription(desc)

            }
        }

    }

    /**
     * Error border with zero margins. The typeface is chosen twice, because the later
     * setTextAppearance can replace the first choice.
     */
    fun setErrorBackgroundResource() {

        rootLayout!!.setBackgroundResource(com.renvetro.mobile.framework.ui.AppResources.drawable.citi_selection_error_bg)

        (editText!!.getLayoutParams() as LinearLayout.LayoutParams).topMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size0dp)
        (editText!!.getLayoutParams() as LinearLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size0dp)

        if (editText?.getText().toString().trim().length != 0) {
            editText?.typeface = ResourcesCompat.getFont(context, com.renvetro.mobile.framework.ui.AppResources.font.citiinterstatebold)
        } else {
            editText?.typeface = ResourcesCompat.getFont(context, com.renvetro.mobile.framework.ui.AppResources.font.citiinterstateregular);
        }
        errorMsg?.setTextAppearance(com.renvetro.mobile.framework.ui.AppResources.style.citiSelectionFloatingErrorText)
        editText?.setTextAppearance(com.renvetro.mobile.framework.ui.AppResources.style.citiSelectionFloatingEditTextTyped)

        if (editText?.getText().toString().trim().length != 0) {
            editText?.typeface = ResourcesCompat.getFont(context, com.renvetro.mobile.framework.ui.AppResources.font.citiinterstatebold)
        } else {
            editText?.typeface = ResourcesCompat.getFont(context, com.renvetro.mobile.framework.ui.AppResources.font.citiinterstateregular);
        }
    }

    /**
     * Moves accessibility focus to the message and makes it a polite live region, so later changes
     * to the message text are also announced.
     */
    fun setErrorAccessibility()
    {

        if (AccessibilityManager.accessibilityEnabled)
        {
            errorMsg?.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,null)
            errorMsg?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            errorMsg?.setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_POLITE);
            errorMsg?.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * An error icon set in XML wins over the drawable argument. Either icon is tinted with the
     * error text color.
     */
    fun setErrorIcon(icon: Drawable) {
        if (DEFAULT_ERROR_ICON != NORESOURCE) {
            errorImageView?.setImageResource(DEFAULT_ERROR_ICON)
        } else {
            errorImageView?.setImageDrawable(icon)
        }
        errorImageView?.setColorFilter(ContextCompat.getColor(context,com.renvetro.mobile.framework.ui.AppResources.color.citi_error_text_color))


    }

    /**
     * Shows the label, changes it only if floatingText is not blank, and leaves floatingLabelText
     * as it was. With formatting, "12345678", step 4 and "-": i=4 inserts at index 4, giving
     * "1234-5678"; i=8 inserts at index 9, giving "1234-5678-". The range is fixed at the original
     * length before the loop starts.
     */
    fun setFilledText(filledText: String, floatingText: String?) {
        str_edittext = filledText
        rootLayout?.setBackgroundResource(com.renvetro.mobile.framework.ui.AppResources.drawable.citi_selection_normal_border)
        txtlabel?.setVisibility(VISIBLE)
        if (floatingText != null && floatingText.trim().count() > 0)   txtlabel?.setText(floatingText)
        if(isInputFormatted) {
            var counter = 0
            for (i in 1..str_edittext!!.length) {
                if (i % step == 0) {
                    str_edittext = str_edittext!!.replaceRange(i+counter,i+counter,specialChar).toString()
                    counter++
                }
            }
        }
        // setText triggers the text watchers, so formatting and validation run on the new text as
        // well.
        editText?.setText(str_edittext)
        if (selection_helpVisible)  {

        (editText!!.getLayoutParams() as LinearLayout.LayoutParams).topMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size0dp)
        (editText!!.getLayoutParams() as LinearLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size0dp)

        } else{

            (editText!!.getLayoutParams() as LinearLayout.LayoutParams).topMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size0dp)
            (editText!!.getLayoutParams() as LinearLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size12dp)
        }
        setBackgroundResource()
        editText?.setTextAppearance(com.renvetro.mobile.framework.ui.AppResources.style.citiSelectionFloatingEditTextTyped)

        if (editText?.getText().toString().trim().length != 0) {
            editText?.typeface = ResourcesCompat.getFont(context, com.renvetro.mobile.framework.ui.AppResources.font.citiinterstatebold)
        } else {
            editText?.typeface = ResourcesCompat.getFont(context, com.renvetro.mobile.framework.ui.AppResources.font.citiinterstateregular);
        }

    }

    /**
     * Also stores the text as str_error, so a later ERROR state or failed validation shows this
     * text again.
     */
    fun setFlErrorText(flErrorText: String) {

        str_error = flErrorText
        errorMsg?.setText(flErrorText)
        errorMsg?.lineCount
    }

    /**
     * The hint is not changed while FOCUSED, because the focused hint is the placeholder.
     * setBackgroundResource applies the new label as the hint later.
     */
    fun setFloatingLabelText(data: String){
            floatingLabelText = data
        txtlabel!!.text = floatingLabelText
        if (currentState != ComponentState.FOCUSED)   editText!!.hint = data
    }
    fun setInputCharacters(inputCharacters: TextInputTypes){
        // Keeps the active length limit, which assigning inputFilters below drops.
        val lengthFilters = editText?.filters?.filter { it is InputFilter.LengthFilter }.orEmpty()
        // Filters build up over calls. After NUMERIC and then TEXT, a digit fails the letters-only
        // filter and a letter fails the digits-only filter, so no character can be typed. Each
        // filter checks only inserted text, never text already in the field.
        when(inputCharacters){
            TextInputTypes.ALPHANUMERIC -> {
                // Every character of each inserted chunk is checked, so a pasted chunk is kept or
                // dropped as a whole.
                val inputFilter = InputFilter{ src, start, end, dst, dstart, dend ->
                    if (src.subSequence(start, end).any { !Character.isLetterOrDigit(it) }) { // letters and digits only
                        "" // if invalid, replace with empty string.
                    } else null // null keeps the input unchanged
                }
                // Assigns the whole accumulated array; the length limit is put back after the
                // when block. Filters from earlier calls stay, so every chosen type applies at once.
                inputFilters += inputFilter
                editText?.filters = inputFilters
                }
            TextInputTypes.NUMERIC -> {
                val inputFilter = InputFilter{ src, start, end, dst, dstart, dend ->
                    if (src.subSequence(start, end).any { !Character.isDigit(it) }) { // numerics only
                        "" // if invalid, replace with empty string.
                    } else null // null keeps the input unchanged
                }
                inputFilters += inputFilter
                editText?.filters = inputFilters
            }
            TextInputTypes.TEXT -> {
                val inputFilter = InputFilter{ src, start, end, dst, dstart, dend ->
                    if (src.subSequence(start, end).any { !Character.isLetter(it) }) { // letters only
                        "" // if invalid, replace with empty string.
                    } else null // null keeps the input unchanged
                }
                inputFilters += inputFilter
                editText?.filters = inputFilters
            }
            TextInputTypes.PASSWORD -> {
                val inputFilter = InputFilter{ src, start, end, dst, dstart, dend ->
                    if (src.subSequence(start, end).any { Character.isSpaceChar(it) }) { // do not allow spaces
                        "" // if invalid, replace with empty string.
                    } else null // null keeps the input unchanged
                }
                inputFilters += inputFilter
                editText?.filters = inputFilters
            }
        }
        // The final array is the accumulated character filters plus the preserved length limits,
        // so the limit stays in force.
        editText?.filters = inputFilters + lengthFilters

    }

    /**
     * step must be above 0 when enabling, since it is used with / and %. Existing text is
     * reformatted only if it does not already contain the separator. When disabling, the separator
     * removed is the specialChar argument, not the stored one, so callers pass the same character
     * again.
     */
    fun setInputFormatWithDash(isInputFormatted: Boolean,step: Int,specialChar: String) {
        this.isInputFormatted = isInputFormatted
        originalMaxLength = maxLength
        if(isInputFormatted) {
            this.step = step
            this.specialChar = specialChar
            // The limit grows by maxLength / step: 16 with step 4 becomes 20, and 10 with step 4
            // becomes 12. Only the filter changes; the maxLength field keeps the attribute value,
            // so repeated calls do not compound.
            if(maxLength >0 )setMaxLength(maxLength + maxLength / step)
            if (editText?.text.toString().length>0 &&  !editText?.text.toString().contains(specialChar)){
                var separatorCount = 0
                var str = editText?.text.toString()
                for (i in 1..str.length) {
                    if (i % step == 0) {
                        str = str.replaceRange(i+separatorCount,i+separatorCount,specialChar).toString()
                        separatorCount++
                    }
                }
                editText?.setText(str)
            }
        }else{
            // Restores the attribute limit. This has no effect when maxLength is 0 or -1.
            if(maxLength>0)setMaxLength(maxLength)
            if (editText?.text.toString().length>0){
                val str = editText?.text.toString()
                editText?.setText(str.replace(specialChar,""))
            }
        }
    }

    /**
     * Masked text uses the password transformation, and unmasked text is shown as typed. The caret
     * is put at the end after either switch.
     */
    fun setInputMasked(masked: Boolean) {
        isMasked = masked
        if(isMasked){ //masked
            editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
            val currentText = editText?.text
            if(currentText != null)editText?.setSelection(currentText.length)
        }
        else {
            editText!!.transformationMethod = HideReturnsTransformationMethod.getInstance()
            val currentText = editText?.text
            if(currentText != null)editText?.setSelection(currentText.length)
        }
    }

    fun setInputType(inputType: Int) {
        editText?.setInputType(inputType)
    }

    /**
     * Replaces only filters whose class is exactly InputFilter.LengthFilter, keeps all others, and
     * appends the new limit. For example, [letters-and-digits filter, LengthFilter(16)] with 20
     * becomes [the same filter, LengthFilter(20)]. The maxLength field is not changed.
     */
    fun setMaxLength(maxLength: Int) {
        val filters = editText!!.getFilters()
        val filtersList = ArrayList<InputFilter>()
        val it = filters.toList()
        for (e in it)  {
            if (e.javaClass != InputFilter.LengthFilter::class.java) {
                filtersList.add(e)
            }
        }

        val newFilters = (filtersList.toTypedArray() +  InputFilter.LengthFilter(maxLength))
        editText?.filters = newFilters
    }

    /**
     * Stores the listener so onRequestSendAccessibilityEvent sees it as set, shows the icon, and
     * sets the icon description to "desc , role" only when both strings are not empty. The
     * listener is set on both the icon container and the image.
     */
    fun setRightActionIconOnClickListener(contentDescription: String? = null,role: String? = null,l: View.OnClickListener?) {
        if(l!=null) {
            try {
                setRightIconClickListener = l
            } catch (e: NullPointerException) {
                e.printStackTrace();
            }
        }

        ll_RightIcon?.setVisibility(VISIBLE)
        rightImageView?.setVisibility(VISIBLE)
        if ((contentDescription != null && contentDescription.length != 0) && (role != null && role.length != 0))  ll_RightIcon?.setContentDescription(contentDescription + " , " + role)

        if (l != null){
            ll_RightIcon?.setOnClickListener(l)
            rightImageView?.setOnClickListener(l)
        }
    }


    /**
     * Shows the icon with the given drawable. Click listeners are left as they were.
     */
    fun setRightIcon(icon: Drawable) {
        ll_RightIcon?.visibility = View.VISIBLE
        rightImageView?.visibility = View.VISIBLE
        rightImageView?.setImageDrawable(icon)
    }

   /**
    * Only read when setReadonly runs, so call this before setState(READONLY).
    */
   fun setRightIconClickableInReadOnly(isClickable: Boolean) {

        isClickableInReadOnly = isClickable
    }

    fun setSaveEnable(enable: Boolean) {
        editText?.isSaveEnabled = enable
    }

    /**
     * Stores the state first, then applies the visuals for that state. The accessibility
     * description is updated only when both contentDescription and role are not empty. FILLED
     * changes nothing but accessibility. SUCCESS and ERROR show the stored str_success and
     * str_error, so set those first through XML, setSuccessText or setFlErrorText.
     */
    fun setState(s: ComponentState,contentDescription: String? = null,role: String? = null) {
        currentState  = s

        when(s) {

            ComponentState.ENABLED -> {
                // setDisableBackgroundResource(false) itself ends by calling
                // setBackgroundResource, so the layout follows the enabled state.
                setBackgroundResource()
                setDisableBackgroundResource(false)

                if ((contentDescription != null && contentDescription.length != 0) && (role != null && role.length != 0))
                {
                    setTextFieldAccessibility(s,contentDescription,role)

                }
            }

            // Enables the inner field before asking for focus, so focus works after a DISABLED or
            // READONLY state.
            ComponentState.FOCUSED -> {
                editText?.isEnabled = true
                editText?.isClickable = true
                editText?.requestFocus()
                setonfoucseBackgroundResource()
                if ((contentDescription != null && contentDescription.length != 0) && (role != null && role.length != 0))
                {
                    setTextFieldAccessibility(s,contentDescription,role)
                }
            }

            ComponentState.DISABLED -> {
                setDisableBackgroundResource(true)
                if ((contentDescription != null && contentDescription.length != 0) && (role != null && role.length != 0))
                {
                    setTextFieldAccessibility(s,contentDescription,role)
                }
            }
            ComponentState.READONLY -> {
                setReadonly()
                if ((contentDescription != null && contentDescription.length != 0) && (role != null && role.length != 0))
                {
                    setTextFieldAccessibility(s,contentDescription,role)

                }
            }
            ComponentState.SHIMMER -> {
                showTextFieldShimmer()
                if ((contentDescription != null && contentDescription.length != 0) && (role != null && role.length != 0))

                {
                    setTextFieldAccessibility(s,contentDescription,role)
                }
            }

            ComponentState.SUCCESS -> {
                showSuccessMsg(str_success)
                if ((contentDescription != null && contentDescription.length != 0) && (role != null && role.length != 0))
                {
                    setTextFieldAccessibility(s,contentDescription,role)

                }

            }

            ComponentState.ERROR -> {
                showError(str_error)
                if ((contentDescription != null && contentDescription.length != 0) && (role != null && role.length != 0))
                {
                    setTextFieldAccessibility(s,contentDescription,role)

                }
            }

            ComponentState.FILLED -> {


                if ((contentDescription != null && contentDescription.length != 0) && (role != null && role.length != 0))
                {
                    setTextFieldAccessibility(s,contentDescription,role)

                    }

            }
        }

    }

    /**
     * Success keeps the normal border, unlike error, and styles the message with the success text
     * appearance.
     */
    fun setSuccessBackgroundResource() {

        rootLayout!!.setBackgroundResource(com.renvetro.mobile.framework.ui.AppResources.drawable.citi_selection_normal_border)
        (editText!!.getLayoutParams() as LinearLayout.LayoutParams).topMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size0dp)
        (editText!!.getLayoutParams() as LinearLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size0dp)

        errorMsg?.setTextAppearance(com.renvetro.mobile.framework.ui.AppResources.style.citiSelectionFloatingSuccessText)
        editText?.setTextAppearance(com.renvetro.mobile.framework.ui.AppResources.style.citiSelectionFloatingEditTextTyped)
        if (editText?.getText().toString().trim().length != 0) {
            editText?.typeface = ResourcesCompat.getFont(context, com.renvetro.mobile.framework.ui.AppResources.font.citiinterstatebold)
        } else {
            editText?.typeface = ResourcesCompat.getFont(context, com.renvetro.mobile.framework.ui.AppResources.font.citiinterstateregular);
        }


    }


    /**
     * This method sets the success icon on text field
     * An icon set in the xml takes precedence over the passed one
     * @param icon custom Drawable used when no xml icon is set*/
    fun setSuccessIcon(icon: Drawable) {


        if (DEFAULT_SUCCESS_ICON != NORESOURCE) {
            errorImageView?.setImageResource(DEFAULT_SUCCESS_ICON)
        } else {
            errorImageView?.setImageDrawable(icon)
        }
        errorImageView?.setColorFilter(ContextCompat.getColor(context,com.renvetro.mobile.framework.ui.AppResources.color.citi_success_text_color))
    }

    /**
     * Stores the text as str_success, so a later SUCCESS state or successful validation shows it
     * again.
     */
    fun setSuccessText(flErrorText: String) {
        str_success = flErrorText
        errorMsg?.setText(flErrorText)
    }

    /**
     * Marks both containers important for accessibility, then returns at once unless
     * contentDescription and role are both non-empty. The spoken extra text is the help text when
     * help is visible, and it is replaced by the message when the message and its icon are both
     * visible.
     */
    fun setTextFieldAccessibility(state: ComponentState,contentDescription: String?,role: String?)
    {

         parentLL?.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
         rootLayout?.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        if (contentDescription == null || contentDescription.length == 0 || role == null || role.length == 0) {
            return
        }
        var helpText = ""
        if (selection_helpVisible) {
            helpText = str_helphintText

        }

        if ((errorMsg != null && errorMsg?.getVisibility() == VISIBLE))
        {
            if (errorImageView != null && errorImageView?.getVisibility() == VISIBLE)
            {
                if (errorMsg?.getText().toString().length != 0)
                {
                    helpText = errorMsg!!.getText().toString()
                }
            }
        }

        if (state == ComponentState.ENABLED || state == ComponentState.FOCUSED)
        {
            var flotinglabel = ""
            flotinglabel = getFloatingLabelText()


            if (flotinglabel.length != 0)
            {
                if (helpText.length > 0)
                {
                    // For example, label "Email", a visible error "Invalid" and role "edit box"
                    // give "Email , Invalid , edit box". contentDescription is left out whenever
                    // helpText is not empty.
                    parentLL?.setContentDescription(getFloatingLabelText() + " , " + helpText + " , " + role)
                }
                else
                {
                    parentLL?.setContentDescription(getFloatingLabelText() + " , " + contentDescription + " , " + role)
                }
            }
            else
            {
                parentLL?.setContentDescription(contentDescription + " , " + role)
            }


            // Replaces any listener set by setActionOnClickListener. A click marks the inner field
            // unimportant for accessibility and sends a click event from it.
            parentLL?.setOnClickListener {

                    textFieldClickListener = true
                editText?.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
                    editText?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
            }
        }
        else if (state == ComponentState.DISABLED || state == ComponentState.READONLY)
        {
            if (errorMsg != null && errorMsg?.getVisibility() == VISIBLE)
            {
                if (errorMsg?.getText().toString().length != 0)
                {
                    // Disabled and read-only descriptions also include the current value, and the
                    // message when it is visible and not empty.
                    parentLL?.setContentDescription(getFloatingLabelText() + " , " + editText?.getText() + " , " + errorMsg?.text + " , " + contentDescription + " , " + role)
                }
                else
                {
                    parentLL?.setContentDescription(getFloatingLabelText() + " , " + editText?.getText().toString() + " , " + contentDescription + " , " + role)

                }
            }
            else
            {
                parentLL?.setContentDescription(getFloatingLabelText() + " , " + editText?.getText().toString() + " , " + contentDescription + " , " + role)

            }

            parentLL?.let {
                // The delegate reports the container as not clickable to accessibility services.
                ViewCompat.setAccessibilityDelegate(it, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        // Disabled and read-only fields are not announced as clickable
                        info.isClickable = false
                    }
                })
            }

        }
        else if (state == ComponentState.SHIMMER)
        {
            // The shimmer description carries no label or value.
            parentLL?.setContentDescription(contentDescription + " , " + role)
        }

        // #error #filled #success
        else if (state == ComponentState.SUCCESS || state == ComponentState.ERROR || state == ComponentState.FILLED)
        {

            // SUCCESS, ERROR and FILLED build the description the same way as DISABLED and
            // READONLY, without the delegate.
            if (errorMsg != null && errorMsg?.getVisibility() == VISIBLE)
            {
                if (errorMsg?.getText().toString().length != 0)
                {

                    parentLL?.setContentDescription(getFloatingLabelText() + " , " + editText?.getText() + " , " + errorMsg?.text + " , " + contentDescription + " , " + role)
                }
                else
                {
                    parentLL?.setContentDescription(getFloatingLabelText() + " , " + editText?.getText().toString() + " , " + contentDescription + " , " + role)

                }
            }
            else
            {
                parentLL?.setContentDescription(getFloatingLabelText() + " , " + editText?.getText().toString() + " , " + contentDescription + " , " + role)

            }
        }

    }

     fun setTextFieldRoleText(selectionText : String){
        // Does nothing unless AccessibilityManager.accessibilityEnabled is true.
        if(AccessibilityManager.accessibilityEnabled) setTextFieldRoledesc(selectionText)
    }

    fun setTextFieldRoledesc(btnText : String) {
        // getStringresult ends with a space. For example, label "Card", value "1234", no message
        // and btnText "button" give "Card 1234 ,button".
        if(!TextUtils.isEmpty(btnText))  AccessibilityManager.addAccessInfoContentDesc(parentLL,getStringresult()+","+btnText)
        else  AccessibilityManager.addAccessInfoContentDesc(parentLL,getStringresult())

    }


    /**
     * This Method set validation for the edit text field.
     */
    fun setValidation(validator: CitiEditTextValidator) {

        // Nothing runs at once. The validator is first used on the next text change or when focus
        // is lost.
        this.validator = validator
    }

    /**
     * Focused border, visible label, and the placeholder as the hint. Margins become 0/0 with
     * help, or 0/12dp without help when the row is hidden; without help and with the row visible,
     * the margins are left as they were.
     */
    fun setonfoucseBackgroundResource() {

        hideTextFieldShimmer()

        rootLayout?.setBackgroundResource(com.renvetro.mobile.framework.ui.AppResources.drawable.citi_selection_focused_bg)
        txtlabel?.setVisibility(VISIBLE)
        editText?.hint = editTexthintText
        if (selection_helpVisible)  {

            (editText!!.getLayoutParams() as LinearLayout.LayoutParams).topMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size0dp)
            (editText!!.getLayoutParams() as LinearLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size0dp)

        } else{
            if(errorll!=null && errorll?.visibility != VISIBLE){
            (editText!!.getLayoutParams() as LinearLayout.LayoutParams).topMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size0dp)
            (editText!!.getLayoutParams() as LinearLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size12dp)
            }
        }
        editText?.setTextAppearance(com.renvetro.mobile.framework.ui.AppResources.style.citiSelectionTextStyleFocused)

        if (editText?.getText().toString().trim().length != 0) {
            editText?.typeface = ResourcesCompat.getFont(context, com.renvetro.mobile.framework.ui.AppResources.font.citiinterstatebold)
        } else {
            editText?.typeface = ResourcesCompat.getFont(context, com.renvetro.mobile.framework.ui.AppResources.font.citiinterstateregular);
        }
    }

    /**
     * The argument becomes the new str_error through setFlErrorText. The row, icon and message are
     * made visible before the error border is applied.
     */
    fun showError(errorToShow: String) {

        hiddeHint()
        setFlErrorText(errorToShow)

        errorll?.setVisibility(VISIBLE)
        errorImageView?.setVisibility(VISIBLE)
        errorMsg?.setVisibility(VISIBLE)
        ll_error_icon.setVisibility(VISIBLE)
        setErrorBackgroundResource()

        if ((AccessibilityManager.accessibilityEnabled) )
        {
            errorMsg?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);

        }
    }

    /**
     * Does nothing without help, and the text is not stored then either. With help, the row copies
     * this view's own visibility, so a hidden component leaves its row hidden.
     */
    fun showHint(hintToShow: String) {

        if (selection_helpVisible)
        {

            str_helphintText = hintToShow

            errorll?.setVisibility(getVisibility())
            errorMsg?.setVisibility(getVisibility())
            ll_error_icon.setVisibility(GONE)

            errorMsg?.setText(str_helphintText)
            errorMsg?.setTextAppearance(com.renvetro.mobile.framework.ui.AppResources.style.citiSelectionInstructionHelpText)
        }


    }

    /**
     * Same as showError, but stores the argument as str_success, and the success border is applied
     * last.
     */
    fun showSuccessMsg(errorToShow: String) {

        hiddeHint()
        setSuccessText(errorToShow)
        errorll?.setVisibility(VISIBLE)
        errorImageView?.setVisibility(VISIBLE)
        errorMsg?.setVisibility(VISIBLE)
        ll_error_icon.setVisibility(VISIBLE)
        if ((AccessibilityManager.accessibilityEnabled) )
        {   errorMsg?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);

        }
        setSuccessBackgroundResource()
    }

   /**
    * Hides the content and shows the shimmer. The hint placeholder shows only with help, and the
    * label placeholder gets a bottom margin of 0, or 26dp without help. Any border method or
    * hideTextFieldShimmer brings the content back.
    */
   fun showTextFieldShimmer() {
        rootLayout!!.setBackgroundResource(com.renvetro.mobile.framework.ui.AppResources.drawable.citi_selection_normal_border)
        shimmer_banner?.visibility = View.VISIBLE
        if (selection_helpVisible)  {

            txthint_shimmer?.visibility = View.VISIBLE
            (txtlabel_shimmer?.layoutParams as LinearLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size0dp)


        }else {
            txthint_shimmer?.visibility = View.GONE
            (txtlabel_shimmer?.layoutParams  as LinearLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(com.renvetro.mobile.framework.ui.AppResources.dimen.size26dp)
        }
        ll_selection?.setVisibility(View.GONE)
    }

    /**
     * Declared after the constructors, but every property initializer runs before any secondary
     * constructor body, so these are null before initViews binds them.
     */
    private var txthint_shimmer: ImageView? = null
    private var txtlabel_shimmer: ImageView? = null


    /**Decides the validation result for the current content of the field.*/

    interface CitiEditTextValidator {
        /**
         * checkValidation calls this on every text change and focus loss, and sometimes twice in
         * one check.
         */
        fun isValidationSuccess(editeText: CitiMenuDisabledEditText?): TEXTRESULT
    }
    /**
     * Does not store the listener, so setRightIconClickListener keeps its earlier value. The
     * description is set without a role.
     */
    fun setRightActionIconOnClickListener(contentDescription: String? = null, l: View.OnClickListener?) {
        ll_RightIcon?.setVisibility(VISIBLE)
        rightImageView?.setVisibility(VISIBLE)
        if (contentDescription != null && contentDescription.length != 0) {
            ll_RightIcon?.setContentDescription(contentDescription)
        }

            if (l != null){
                ll_RightIcon?.setOnClickListener(l)
                rightImageView?.setOnClickListener(l)

            }


    }

    /**
     * Shows the icon and sets the listener without changing any description.
     */
    fun setRightActionIconOnClickListener(l: View.OnClickListener?) {
        ll_RightIcon?.setVisibility(VISIBLE)
        rightImageView?.setVisibility(VISIBLE)

        if (l != null){
            ll_RightIcon?.setOnClickListener(l)
            rightImageView?.setOnClickListener(l)

        }


    }
}
