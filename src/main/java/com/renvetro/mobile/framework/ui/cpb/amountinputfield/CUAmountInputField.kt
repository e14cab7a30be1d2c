/*
 * A composite amount-entry view: it inflates its layout, keeps references to the parts, and
 * redraws them whenever setState runs. Callers first pass configuration through setInputFieldData
 * and the other setters. Most of those setters only store values, so changes show up on the next
 * setState. setState runs the state-specific method and then re-applies the right icon, label,
 * currency indicator, hint, accessibility and background from the stored fields. The inner edit
 * text reports focus and text changes back here; this view swaps the edit/clear icon, updates the
 * border and forwards text events to an optional watcher. In dropdown mode a popup list of
 * currencies opens and closes from the selector button, and closing it converts the entered amount
 * to the chosen currency's separators.
 */
package com.renvetro.mobile.framework.ui.cpb.amountinputfield

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.text.Editable
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.utils.CurrencyUtils
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.utils.KeyboardListener
import com.renvetro.mobile.framework.ui.utils.ShadowUtils
import com.renvetro.mobile.framework.ui.views.CUTertiaryButton
import com.renvetro.mobile.framework.ui.views.CitiMenuDisabledEditText
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The lint suppression covers the click listeners set on the icon, container and selector views
 * below.
 */
@SuppressLint("ClickableViewAccessibility")
class CUAmountInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), OnInputFocusChange, OnAmountChangeWatcher {

    /**
     * View references stay null until initViews runs in init; the methods below dereference most
     * of them with !!, so they rely on the inflated layout containing every id looked up there.
     */
    private var rootLayout: LinearLayout? = null
    private var outerContainer: ConstraintLayout? = null
    private var innerContainer: LinearLayout? = null
    private var label: TextView? = null
    private var currencyContainer: RelativeLayout? = null
    private var currencyPrefixText: TextView? = null
    internal var currencyEditText: CitiMenuDisabledEditText? = null
    private var currencySuffixText: TextView? = null
    private var instructionContainer: LinearLayout? = null
    private var instructionIconContainer: RelativeLayout? = null
    private var instructionIcon: ImageView? = null
    private var instructionText: TextView? = null
    private var rightIconContainer: RelativeLayout? = null
    private var rightIcon: ImageView? = null
    private var readOnlyIconContainer: RelativeLayout? = null
    private var readOnlyIcon: ImageView? = null
    private var currencySelectorBtnContainer: ConstraintLayout? = null
    private var currencySelectorBtn: CUTertiaryButton? = null
    private var shimmerContainer: CitiShimmerLayout? = null
    private var shimmerRect2: ImageView? = null
    private var shimmerRect3: ImageView? = null

    /**
     * The currency list for dropdown mode, set by setInputFieldData; setCurrencyType picks the
     * current currency from it on every setState.
     */
    private var dropDownMenuItems: List<CuAmountInputFieldCurrencyData>? = null
    /**
     * Colour int resolved from the theme in readAttributes. setRightIconImages needs it, so it
     * must be set before icons are loaded.
     */
    private var iconTintColor: Int? = null
    private var editIconDrawable: Drawable? = null
    private var clearIconDrawable: Drawable? = null

    private var readOnlyIconDrawable: Drawable? = null

    /**
     * -1 means no icon; setStateError and setStateSuccess skip the instruction icon in that case.
     * setInputFieldData maps a null resource to -1.
     */
    private var defaultErrorIcon: Int = -1
    private var defaultSuccessIcon: Int = -1
    private var tBtnRightImage: Int? = null
    private var tBtnLeftImage: Int? = null
    private var isSignedValueSupported: Boolean = false
    /**
     * Given to the read-only icon container when entering READ_ONLY. It is not attached to the
     * editable right icon.
     */
    private var rightIconClickListener: View.OnClickListener? = null
    /**
     * When set, a selector tap calls this instead of opening or closing the built-in dropdown
     * popup.
     */
    private var selectorBtnClickListener: View.OnClickListener? = null

    /**
     * Hint and message strings; the setters below ignore empty input, so once one is set it cannot
     * be cleared back to empty through them.
     */
    private var hintText: String = ""
    private var errorText: String = ""
    private var successText: String = ""
    private var instructionMessageText: String = ""
    private var topLabelText: String = ""
    private var tBtnText: String = ""
    internal var formattedCurrencyText: String = ""

    private var contentDesc: String = ""
    private var roleDescription: String = ""
    private var shimmerDesc: String = ""

    private var editBtnDesc: String = ""
    private var editBtnRole: String = ""
    private var clearBtnDesc: String = ""
    private var clearBtnRole: String = ""
    private var readOnlyBtnDesc: String = ""
    private var readOnlyBtnRole: String = ""
    private var errorMessageDescription: String = ""
    private var successMessageDescription: String = ""

    private var selectorBtnDesc: String = ""
    private var selectorBtnRole: String = ""
    private var selectActionText: String = ""
    private var selectReadOutText: String = ""
    private var dropDownCloseBtnContentDesc: String = ""
    private var dropDownCloseBtnRoleDesc: String = ""
    private var dropDownCloseActionText: String = ""

    /**
     * Tracks whether the dropdown popup is open. The selector click listener uses it to choose
     * between closing and applying the selection, or opening the popup.
     */
    private var isDropDownMenuVisible = false
    internal var shouldShowDecimal: Boolean = true
    internal var isTextFilled: Boolean = false

    private var currentFieldState: AmountFieldStates = AmountFieldStates.ENABLED
    private var currentHeightType = CurrencyIndicatorHeightType.SMALL
    private var currentIndicatorType = CurrencyIndicatorType.STANDARD_PREFIX
    private var currentInstructionVisibility = InstructionMessageVisibility.INSTRUCTION_ON
    internal var currentCurrencySet = CuAmountInputFieldCurrencyData()
    /**
     * Stays -1 until DROPDOWN mode runs setCurrencyType. After that it holds the index of the
     * first item flagged selected, or 0.
     */
    private var currentSelectedIndex: Int = -1
    internal var onTextWatcher: OnAmountChangeWatcher? = null
    internal var isMultiKeyValuesSupported = true

    /**
     * Chooses text size, cursor drawable, container height and shimmer rectangle size in the
     * height-dependent methods below.
     */
    enum class CurrencyIndicatorHeightType {
        SMALL,
        MEDIUM,
        LARGE
    }

    enum class InstructionMessageVisibility {
        INSTRUCTION_ON,
        INSTRUCTION_OFF
    }

    /**
     * PREFIX and SUFFIX show the currency name before or after the amount, NONE hides it, and
     * DROPDOWN replaces it with the selector button and popup list.
     */
    enum class CurrencyIndicatorType {
        STANDARD_PREFIX,
        STANDARD_SUFFIX,
        STANDARD_NONE,
        DROPDOWN
    }

    /**
     * Each value has a matching setState* method. SHIMMER swaps the input row for a loading
     * placeholder.
     */
    enum class AmountFieldStates {
        ENABLED,
        DISABLED,
        ERROR,
        SUCCESS,
        READ_ONLY,
        SHIMMER
    }

    /**
     * The order matters. The layout must be inflated before initViews can find its children, and
     * the edit text must exist before the focus and text helpers are attached and the font and
     * editor listener are set.
     */
    init {
        val inflateService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val layoutInflater = inflateService as LayoutInflater
        layoutInflater.inflate(
            R.layout.cu_amount_input_field,
            this,
            true
        )

        initViews()
        readAttributes(context, attrs)
        // Both helpers receive the edit text and this view as callback, so focus changes reach
        // onFocusChange and text edits reach the three watcher methods below.
        CuAmountFieldFocus(currencyEditText!!).setOnInputFocusChange(this)
        CuAmountInputFieldWatcher(currencyEditText!!).setOnTextWatcher(this)
        currencyEditText!!.typeface =
            ResourcesCompat.getFont(context, R.font.citiinterstateregular)
        addKeyboardEditActionListener()
    }

    private fun initViews() {
        rootLayout = findViewById(R.id.amount_field_root_layout)
        outerContainer = findViewById(R.id.amount_field_container)
        innerContainer = findViewById(R.id.amount_field_inner_container_ll)
        label = findViewById(R.id.amount_field_label)
        currencyContainer =
            findViewById(R.id.amount_field_currency_ll)
        currencyPrefixText = findViewById(R.id.amount_field_currency_tv)
        currencyEditText = findViewById(R.id.amount_field_edit_text)
        currencySuffixText = findViewById(R.id.amount_field_currency_suffix)
        instructionContainer =
            findViewById(R.id.amount_field_instruction_ll)
        instructionIconContainer =
            findViewById(R.id.amount_field_instruction_icon_rl)
        instructionIcon = findViewById(R.id.amount_field_instruction_icon_iv)
        instructionText = findViewById(R.id.amount_field_instruction_text)
        rightIconContainer = findViewById(R.id.amount_field_right_icon_rl)
        rightIcon = findViewById(R.id.amount_field_right_icon_iv)
        readOnlyIconContainer = findViewById(R.id.amount_field_read_only_icon_rl)
        readOnlyIcon = findViewById(R.id.amount_field_ready_only_icon_iv)
        currencySelectorBtnContainer =
            findViewById(R.id.amount_field_currency_container_cl)
        currencySelectorBtn = findViewById(R.id.amount_field_tertiary_btn)
        shimmerContainer = findViewById(R.id.amount_field_shimmer_container)
        shimmerRect2 = findViewById(R.id.amount_field_shimmer_rect_2)
        shimmerRect3 = findViewById(R.id.amount_field_shimmer_rect_3)

        addCustomShadow()
    }

    /**
     * Turning off clipping on this FrameLayout lets the outer container's elevation shadow draw
     * outside its bounds. The shadow colours are black with a 0.05 alpha factor, applied to both
     * the spot and ambient shadow.
     */
    private fun addCustomShadow() {
        clipChildren = false
        clipToPadding = false
        outerContainer?.elevation = 24f
        val shadowColor = ShadowUtils.getColorWithAlpha(
            resources.getColor(R.color.citiBlack),
            0.05f
        )
        outerContainer?.outlineSpotShadowColor = shadowColor
        outerContainer?.outlineAmbientShadowColor = shadowColor
    }

    /**
     * Reads the signed-input flag from the CUSelection styleable (default false). It then resolves
     * the icon tint attribute from the theme; with resolveRefs true, typedValue.data holds the
     * final colour int used to tint the edit and read-only icons.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CUSelection,
            0, 0
        )
        isSignedValueSupported = typedArray.getBoolean(R.styleable.CUSelection_signed, false)
        try {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(
                R.attr.citiSelectionRightIconColor,
                typedValue,
                true
            )
            iconTintColor = typedValue.data
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * DISABLED greys the field to 0.3 alpha through enableField(false), keeps the right icon
     * visible but unclickable, and shows the normal instruction message.
     */
    private fun setStateDisabled() {
        currentFieldState = AmountFieldStates.DISABLED
        enableField(false)
        changeTopLabelStyle(false)
        rightIconContainer?.visibility = VISIBLE
        readOnlyIconContainer?.visibility = GONE
        setBottomMessage()
    }

    private fun setStateEnabled() {
        currentFieldState = AmountFieldStates.ENABLED
        enableField(true)
        changeTopLabelStyle(false)
        rightIconContainer?.visibility = VISIBLE
        readOnlyIconContainer?.visibility = GONE
        setBottomMessage()
    }

    /**
     * ERROR does not call setBottomMessage; it fills the instruction row itself. With no error
     * icon configured, the icon container keeps whatever visibility the previous state left. With
     * an empty errorText, the previous message text stays.
     */
    private fun setStateError() {
        currentFieldState = AmountFieldStates.ERROR
        enableField(true)
        changeTopLabelStyle(false)
        rightIconContainer?.visibility = VISIBLE
        readOnlyIconContainer?.visibility = GONE

        instructionContainer!!.visibility = VISIBLE

        if (defaultErrorIcon != -1) {
            instructionIconContainer!!.visibility = VISIBLE
            instructionIcon!!.visibility = VISIBLE
            instructionIcon!!.setImageResource(defaultErrorIcon)
            instructionIcon!!.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.citi_error_text_color
                )
            )
        }
        if (errorText.isNotEmpty()) {
            instructionText!!.visibility = VISIBLE
            instructionText!!.text = errorText
            instructionText!!.setTextAppearance(R.style.citiSelectionFloatingErrorText)
        }
    }

    /**
     * Mirrors setStateError with the success icon, colour and text style. Empty successText
     * likewise leaves the previous message in place.
     */
    private fun setStateSuccess() {
        currentFieldState = AmountFieldStates.SUCCESS
        enableField(true)
        changeTopLabelStyle(false)
        rightIconContainer?.visibility = VISIBLE
        readOnlyIconContainer?.visibility = GONE

        instructionContainer!!.visibility = VISIBLE
        if (defaultSuccessIcon != -1) {
            instructionIconContainer!!.visibility = VISIBLE
            instructionIcon!!.visibility = VISIBLE
            instructionIcon!!.setImageResource(defaultSuccessIcon)
            instructionIcon!!.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.citi_success_text_color
                )
            )
        }
        if (successText.isNotEmpty()) {
            instructionText!!.visibility = VISIBLE
            instructionText!!.text = successText
            instructionText!!.setTextAppearance(R.style.citiSelectionFloatingSuccessText)
        }
    }

    /**
     * enableField(true) first restores the container and opacity; the edit text is then switched
     * off one by one so it cannot be focused or typed into. The edit/clear icon is hidden and the
     * read-only icon shown.
     */
    private fun setStateReadOnly() {
        currentFieldState = AmountFieldStates.READ_ONLY
        enableField(true)
        changeTopLabelStyle(true)
        currencyEditText?.isClickable = false
        currencyEditText?.isEnabled = false
        currencyEditText?.isFocusable = false
        rightIconContainer?.visibility = GONE
        rightIconContainer?.isClickable = false
        readOnlyIconContainer?.visibility = VISIBLE
        readOnlyIcon?.visibility = VISIBLE

        // The read-only icon takes over the right-icon click listener, if one was registered
        // before this state was entered.
        if (rightIconClickListener != null) {
            readOnlyIconContainer?.setOnClickListener(rightIconClickListener)
        }

        if (AccessibilityManager.accessibilityEnabled) {
            readOnlyIconContainer!!.contentDescription = readOnlyBtnDesc
            AccessibilityManager.addAccessInfoRoleDesc(readOnlyIconContainer, readOnlyBtnRole)
        }

        setBottomMessage()
    }

    /**
     * enableField(false) sets 0.3 alpha and shows the input row, so the two lines after it must
     * undo both. The placeholder stays fully opaque and the input row is hidden behind the
     * shimmer.
     */
    private fun setStateShimmer() {
        currentFieldState = AmountFieldStates.SHIMMER
        enableField(false)
        outerContainer!!.alpha = 1f
        innerContainer?.visibility = GONE
        shimmerContainer?.visibility = VISIBLE
        var heightRect2 = 0f
        var marginTop = 0f
        var marginBottom = 0f

        // Rectangle 2 stands in for the amount line. Example: DROPDOWN with SMALL gives 20dp
        // height, 12dp top and 4dp bottom margin; with the instruction on, the bottom margin
        // becomes 12dp as well.
        if (currentIndicatorType == CurrencyIndicatorType.DROPDOWN) {
            when (currentHeightType) {
                CurrencyIndicatorHeightType.SMALL -> {
                    heightRect2 = 20f
                    marginTop = 12f
                    marginBottom = 4f
                }

                CurrencyIndicatorHeightType.MEDIUM -> {
                    heightRect2 = 24f
                    marginTop = 10f
                    marginBottom = 4f
                }

                CurrencyIndicatorHeightType.LARGE -> {
                    heightRect2 = 40f
                    marginTop = 4f
                    marginBottom = 4f
                }
            }
        } else {
            when (currentHeightType) {
                CurrencyIndicatorHeightType.SMALL -> {
                    heightRect2 = 16f
                    marginTop = 4f
                    marginBottom = 4f
                }

                CurrencyIndicatorHeightType.MEDIUM -> {
                    heightRect2 = 24f
                    marginTop = 4f
                    marginBottom = 4f
                }

                CurrencyIndicatorHeightType.LARGE -> {
                    heightRect2 = 40f
                    marginTop = 4f
                    marginBottom = 4f
                }
            }
        }

        // With the instruction off, rectangle 3 is hidden and the smaller bottom margin stays.
        // Otherwise the bottom margin copies the top margin to leave room above the third
        // rectangle.
        if (currentInstructionVisibility == InstructionMessageVisibility.INSTRUCTION_OFF) {
            shimmerRect3!!.visibility = GONE
        } else {
            marginBottom = marginTop
        }

        val shimmerRectParams = shimmerRect2!!.layoutParams as ViewGroup.MarginLayoutParams

        shimmerRectParams.height = DisplayUtils.dpToPx(context, heightRect2)
        shimmerRectParams.setMargins(
            0,
            DisplayUtils.dpToPx(context, marginTop),
            0,
            DisplayUtils.dpToPx(context, marginBottom)
        )
        shimmerRect2!!.layoutParams = shimmerRectParams

        shimmerContainer!!.startShimmerAnimation()
    }

    /**
     * ERROR always uses the error border, even while focused. Every other state picks the focused
     * or normal border from the edit text's current focus, so it must be re-run on each focus
     * change.
     */
    private fun changeFieldBackground(state: AmountFieldStates) {
        when (state) {
            AmountFieldStates.ERROR ->
                outerContainer!!.setBackgroundResource(
                    R.drawable.citi_selection_error_bg
                )

            else -> {
                if (currencyEditText?.hasFocus() == true) {
                    outerContainer!!.setBackgroundResource(
                        R.drawable.citi_selection_focused_bg
                    )
                } else {
                    outerContainer!!.setBackgroundResource(
                        R.drawable.citi_selection_normal_border
                    )
                }
            }
        }
    }

    /**
     * Both branches show the input row and hide the shimmer, so any state set through this method
     * leaves the shimmer placeholder. Disabled renders at 30% opacity and makes the edit text,
     * icons and currency selector unclickable.
     */
    private fun enableField(enable: Boolean) {
        innerContainer?.visibility = VISIBLE
        shimmerContainer?.visibility = GONE

        if (enable) {
            rootLayout?.isEnabled = true
            rootLayout?.isFocusable = true
            outerContainer!!.alpha = 1f
            currencyEditText?.isEnabled = true
            currencyEditText?.isClickable = true
            currencyEditText?.isFocusable = true
            rightIconContainer?.isClickable = true
            rightIcon?.isClickable = true
            currencySelectorBtnContainer?.isEnabled = true
            currencySelectorBtnContainer?.isClickable = true
        } else {
            rootLayout?.isEnabled = false
            rootLayout?.isFocusable = false
            outerContainer!!.alpha = 0.3f
            currencyEditText?.isEnabled = false
            currencyEditText?.isClickable = false
            currencyEditText?.isFocusable = false
            rightIconContainer?.isClickable = false
            rightIcon?.isClickable = false
            currencySelectorBtnContainer?.isClickable = false
            currencySelectorBtnContainer?.isEnabled = false
        }
    }

    /**
     * A non-empty message replaces the stored instruction; an empty call re-shows the stored one.
     * When the stored text is empty, the instruction views keep the text and visibility left by
     * the previous state.
     */
    private fun setBottomMessage(message: String = "") {
        if (message.isNotEmpty()) {
            instructionMessageText = message
        }

        instructionContainer?.visibility = VISIBLE
        when (currentInstructionVisibility) {
            InstructionMessageVisibility.INSTRUCTION_OFF ->
                instructionContainer!!.visibility = GONE

            InstructionMessageVisibility.INSTRUCTION_ON -> {
                if (instructionMessageText.isNotEmpty()) {
                    instructionIconContainer!!.visibility = GONE
                    instructionIcon!!.visibility = GONE
                    instructionText!!.visibility = VISIBLE
                    instructionText!!.text = instructionMessageText
                    instructionText!!.setTextAppearance(R.style.citiSelectionInstructionHelpText)
                }
            }

            else ->
                instructionContainer!!.visibility = GONE
        }
    }

    /**
     * Each height type has its own cursor drawable so the cursor matches the text size chosen in
     * changeTextHeightByType. The invalidate makes the edit text redraw with the new cursor.
     */
    private fun changeCursorHeightByType(heightType: CurrencyIndicatorHeightType) {
        when (heightType) {
            CurrencyIndicatorHeightType.SMALL ->
                currencyEditText!!.textCursorDrawable =
                    ContextCompat.getDrawable(context, R.drawable.amount_field_cursor_s)

            CurrencyIndicatorHeightType.MEDIUM ->
                currencyEditText!!.textCursorDrawable =
                    ContextCompat.getDrawable(context, R.drawable.amount_field_cursor_m)

            CurrencyIndicatorHeightType.LARGE ->
                currencyEditText!!.textCursorDrawable =
                    ContextCompat.getDrawable(context, R.drawable.amount_field_cursor_l)
        }

        currencyEditText?.invalidate()
    }

    /**
     * An empty argument keeps the stored label, so setState can call this with no argument to
     * re-apply it. The label is hidden only while no label text has ever been stored.
     */
    fun setTopLabel(text: String = "") {
        if (text.isNotEmpty()) {
            topLabelText = text
        }

        if (topLabelText.isEmpty()) {
            label!!.visibility = GONE
        } else {
            label!!.visibility = VISIBLE
            label!!.text = topLabelText
        }
    }

    /**
     * Read-only uses a different theme colour attribute and the light font. All other states use
     * the icon colour attribute and the regular font, so calling this with false undoes the
     * read-only look.
     */
    private fun changeTopLabelStyle(isStateReadOnly: Boolean) {
        val theme = context.theme
        val labelTextColor = TypedValue()

        if (isStateReadOnly) {
            theme.resolveAttribute(
                R.attr.citiColorU6,
                labelTextColor,
                true
            )
            label?.let {
                it.setTextColor(labelTextColor.data)
                it.typeface = ResourcesCompat.getFont(
                    it.context,
                    R.font.citiinterstatelight
                )
            }
        } else {
            theme.resolveAttribute(
                R.attr.citiSelectionRightIconColor,
                labelTextColor,
                true
            )
            label?.let {
                it.setTextColor(labelTextColor.data)
                it.typeface = ResourcesCompat.getFont(
                    it.context,
                    R.font.citiinterstateregular
                )
            }
        }
    }

    /**
     * Runs only when accessibility is enabled. DISABLED clears the root description. SHIMMER uses
     * the shimmer description if one was given, and every other state builds a spoken summary from
     * getCurrentContentDescription. The root role description is applied in all states once set.
     */
    internal fun setAccessibilityContents() {
        if (AccessibilityManager.accessibilityEnabled) {
            when (currentFieldState) {
                AmountFieldStates.SHIMMER -> {
                    if (shimmerDesc.isNotEmpty()) {
                        rootLayout!!.contentDescription = shimmerDesc
                    }
                }

                AmountFieldStates.DISABLED -> {
                    rootLayout?.contentDescription = ""
                }

                else -> {
                    rootLayout!!.contentDescription = getCurrentContentDescription()

                    if (selectorBtnDesc.isNotEmpty()) {
                        currencySelectorBtnContainer?.contentDescription = selectorBtnDesc
                    }

                    if (selectorBtnRole.isNotEmpty()) {
                        AccessibilityManager
                            .addAccessInfoRoleDesc(currencySelectorBtnContainer, selectorBtnRole)
                    }
                }
            }

            if (roleDescription.isNotEmpty()) {
                AccessibilityManager.addAccessInfoRoleDesc(rootLayout, roleDescription)
            }
        }
    }

    /**
     * Joins label, currency and amount (or the hint when empty) with the state message. Example:
     * label "Amount", prefix "$", text "12.50", ENABLED, instruction on with "Max 100" gives
     * "Amount. $ 12.50. Max 100". When contentDesc is set, it replaces the label and the message
     * is left out.
     */
    private fun getCurrentContentDescription(): String {
        val editTextText = if (currencyEditText?.text != null
            && currencyEditText?.text?.isNotEmpty() == true
        ) {
            currencyEditText?.text
        } else {
            hintText
        }

        val currencyTextContentDesc = when (currentIndicatorType) {
            CurrencyIndicatorType.STANDARD_PREFIX -> {
                "${currencyPrefixText?.text} $editTextText"
            }

            // The suffix form puts two spaces between amount and currency text, unlike the single
            // space in the prefix form.
            CurrencyIndicatorType.STANDARD_SUFFIX -> {
                "$editTextText  ${currencySuffixText?.text}"
            }

            CurrencyIndicatorType.STANDARD_NONE -> {
                "$editTextText"
            }

            CurrencyIndicatorType.DROPDOWN -> {
                "${currentCurrencySet.ccyName} $editTextText"
            }
        }

        // In ERROR and SUCCESS a custom spoken message wins; otherwise the visible instruction
        // text is read. Other states read the instruction text only while the instruction is on.
        val messageContentDesc = when (currentFieldState) {
            AmountFieldStates.ERROR -> {
                if (errorMessageDescription.isNotEmpty()) {
                    errorMessageDescription
                } else {
                    instructionText?.text
                }
            }

            AmountFieldStates.SUCCESS -> {
                if (successMessageDescription.isNotEmpty()) {
                    successMessageDescription
                } else {
                    instructionText?.text
                }
            }

            else -> {
                when (currentInstructionVisibility) {
                    InstructionMessageVisibility.INSTRUCTION_OFF ->
                        ""

                    InstructionMessageVisibility.INSTRUCTION_ON ->
                        instructionText?.text
                }
            }
        }

        return if (contentDesc.isNotEmpty()) {
            "$contentDesc. $currencyTextContentDesc"
        } else {
            "$topLabelText. $currencyTextContentDesc. $messageContentDesc"
        }
    }

    /**
     * Called on every setState. It re-applies text size, cursor and allowed keys for the current
     * height type and currency before switching the indicator. In DROPDOWN mode a new adapter,
     * popup content and selector click listener are built each time.
     */
    private fun setCurrencyType() {
        currencySelectorBtn!!.visibility = GONE
        currencyContainer!!.visibility = VISIBLE
        changeTextHeightByType(currentHeightType)
        changeCursorHeightByType(currentHeightType)
        setEditTextKeys()

        when (currentIndicatorType) {
            CurrencyIndicatorType.STANDARD_PREFIX -> {
                currencyPrefixText!!.visibility = VISIBLE
                currencySuffixText!!.visibility = GONE
                currencyPrefixText!!.text = currentCurrencySet.ccyName
            }

            CurrencyIndicatorType.STANDARD_SUFFIX -> {
                currencyPrefixText!!.visibility = GONE
                currencySuffixText!!.visibility = VISIBLE
                currencySuffixText!!.text = currentCurrencySet.ccyName
            }

            CurrencyIndicatorType.STANDARD_NONE -> {
                currencySuffixText!!.visibility = GONE
                currencyPrefixText!!.visibility = GONE
                currencySelectorBtn!!.visibility = GONE
            }

            CurrencyIndicatorType.DROPDOWN -> {
                currencySuffixText!!.visibility = GONE
                currencyPrefixText!!.visibility = GONE
                currencySelectorBtn!!.visibility = VISIBLE
                // In dropdown mode the current currency always comes from the list's selected
                // flag. A value passed to updateCurrencyData is therefore replaced here on the
                // next setState.
                currentSelectedIndex = getSelectedIndexFromDropDownList()
                currentCurrencySet = dropDownMenuItems!![currentSelectedIndex]

                val amountFieldDropDownAdapter = CUAmountInputFieldDropDownAdapter(
                    context,
                    dropDownMenuItems!!,
                    currentSelectedIndex,
                    selectActionText
                )

                amountFieldDropDownAdapter.setOnSelectListener(
                    object : CuAmountFieldOnSelectListener {
                        // Selection inside the list only triggers the spoken read-out. The chosen
                        // item is read back from the adapter when the popup closes through the
                        // selector click path.
                        override fun onItemSelected(lastIndex: Int, newIndex: Int) {
                            if (AccessibilityManager.accessibilityEnabled
                                && selectReadOutText.isNotEmpty()
                            ) {
                                announceForAccessibility(selectReadOutText)
                            }
                        }
                    }
                )

                val dropDownMainLayout = LinearLayout(context)
                dropDownMainLayout.orientation = LinearLayout.VERTICAL
                dropDownMainLayout.setPadding(
                    0,
                    DisplayUtils.dpToPx(dropDownMainLayout.context, 8f),
                    0,
                    DisplayUtils.dpToPx(dropDownMainLayout.context, 8f)
                )

                val recyclerView = RecyclerView(context)
                recyclerView.layoutParams =
                    RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                recyclerView.adapter = amountFieldDropDownAdapter
                recyclerView.addItemDecoration(CUAmountInputFieldDropDownAdapter.AmountFieldItemDecoration())
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.setBackgroundResource(R.drawable.general_drop_shadow)

                // The close control is a full-width 1dp row at the bottom of the popup. Screen
                // readers can focus it to dismiss the list; it closes the window captured in
                // dropDownMenuWindow below.
                val closeBtn = ConstraintLayout(context)
                val buttonHeight = DisplayUtils.dpToPx(closeBtn.context, 1f)
                closeBtn.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight)
                closeBtn.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                closeBtn.contentDescription = dropDownCloseBtnContentDesc

                // This variable is shared by the close-button and selector closures from this
                // setCurrencyType call. It stays null until the selector first opens the popup.
                var dropDownMenuWindow: PopupWindow? = null

                closeBtn.setOnClickListener {
                    dropDownMenuWindow?.dismiss()
                }

                // The delegate is added only when a close action label or role text exists. It
                // labels the click action and sets the role description on the close control.
                if (dropDownCloseActionText.isNotEmpty() || dropDownCloseBtnRoleDesc.isNotEmpty()) {
                    ViewCompat.setAccessibilityDelegate(
                        closeBtn,
                        object : AccessibilityDelegateCompat() {
                            override fun onInitializeAccessibilityNodeInfo(
                                host: View,
                                info: AccessibilityNodeInfoCompat
                            ) {
                                super.onInitializeAccessibilityNodeInfo(host, info)
                                info.addAction(
                                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                                        dropDownCloseActionText
                                    )
                                )
                                info.roleDescription = dropDownCloseBtnRoleDesc
                            }
                        })
                }

                dropDownMainLayout.addView(recyclerView)
                dropDownMainLayout.addView(closeBtn)

                // Measuring with UNSPECIFIED specs gives the list's natural size, which sizes the
                // PopupWindow when it is created.
                dropDownMainLayout.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

                val selectorBtn = currencySelectorBtn!!

                // The flag/name button is filled only for a non-empty list. A currency without a
                // flag falls back to the generic circle icon.
                if (dropDownMenuItems?.size != 0 && dropDownMenuItems?.size != null) {
                    val leftIcon = ContextCompat.getDrawable(
                        selectorBtn.context,
                        currentCurrencySet.ccyCountryFlag
                            ?: R.drawable.circle_icon_u5
                    )!!
                    val rightIcon: Drawable = ContextCompat.getDrawable(
                        selectorBtn.context,
                        tBtnRightImage!!
                    )!!

                    selectorBtn.setBothIconsVisible(leftIcon, rightIcon, currentCurrencySet.ccyName)
                }

                selectorBtn.setStyleSmall()
                selectorBtn.removeLeftImageTint()
                currencySelectorBtnContainer!!.setOnClickListener {

                    if (selectorBtnClickListener != null) {
                        selectorBtnClickListener?.onClick(it)
                    } else {
                        // Closing path: dismiss the popup, take the adapter's selected item, and
                        // convert the amount only if the currency actually changed. The button
                        // then gets the flag and name back in place of the open-state icon and
                        // text.
                        if (isDropDownMenuVisible) {
                            dropDownMenuWindow?.dismiss()

                            val prevCurrencySet = currentCurrencySet
                            currentCurrencySet = amountFieldDropDownAdapter.selectedItem

                            if (prevCurrencySet != currentCurrencySet) {
                                // The allowed keys switch to the new currency's separators before
                                // setText, so the converted amount can still be edited with them.
                                setEditTextKeys()

                                // An empty field is treated as "0". The previous currency's
                                // separators are used to read the number; its decimal separator is
                                // then replaced with the new one. For example, if the helper
                                // returns "1234.5" and the new decimal separator is ",", the field
                                // becomes "1234,5".
                                val amountValue = currencyEditText!!.text.toString().let {
                                    if (it.isEmpty()) "0" else it
                                }
                                val formattedAmount = CurrencyUtils.getNumberFromFormattedCurrency(
                                    amountValue,
                                    prevCurrencySet.amountValueSeparator,
                                    prevCurrencySet.decimalSeparator
                                )
                                currencyEditText!!.setText(
                                    formattedAmount.replace(
                                        prevCurrencySet.decimalSeparator,
                                        currentCurrencySet.decimalSeparator
                                    )
                                )
                            }

                            currencySelectorBtn?.setBothIconsVisible(
                                ContextCompat.getDrawable(
                                    context,
                                    currentCurrencySet.ccyCountryFlag
                                        ?: R.drawable.circle_icon_u5
                                )!!,
                                ContextCompat.getDrawable(
                                    context, tBtnRightImage!!
                                )!!,
                                currentCurrencySet.ccyName
                            )
                            isDropDownMenuVisible = false
                        } else {
                            // The popup is recreated on each opening with the measured content
                            // size. Focusable plus outside-touchable lets a tap outside close it,
                            // and that dismissal is routed through the listener below.
                            dropDownMenuWindow = PopupWindow(
                                dropDownMainLayout,
                                dropDownMainLayout.measuredWidth,
                                dropDownMainLayout.measuredHeight
                            )

                            dropDownMenuWindow?.setBackgroundDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.transparent_bg
                                )
                            )

                            dropDownMenuWindow?.isFocusable = true
                            dropDownMenuWindow?.isOutsideTouchable = true

                            dropDownMenuWindow!!.showAsDropDown(currencySelectorBtn, 0, 0)
                            isDropDownMenuVisible = true

                            // Dismissing from outside goes through the selector's click path to apply the selection
                            dropDownMenuWindow?.setOnDismissListener {
                                // Forcing the flag to true makes the re-entered click run the
                                // closing branch, even when the popup was closed by an outside tap
                                // or the close control.
                                isDropDownMenuVisible = true
                                currencySelectorBtnContainer?.performClick()
                            }

                            // While open, the button shows the configured left image and button
                            // text instead of the currency flag and name.
                            currencySelectorBtn!!.setLeftIconVisible(
                                ContextCompat.getDrawable(
                                    context,
                                    tBtnLeftImage!!
                                )!!,
                                tBtnText
                            )

                            if (AccessibilityManager.accessibilityEnabled) {
                                dropDownMenuWindow!!.contentView.isFocusable = true
                                dropDownMenuWindow!!.contentView.isClickable = true
                                dropDownMenuWindow!!.contentView.importantForAccessibility =
                                    IMPORTANT_FOR_ACCESSIBILITY_YES
                            }
                        }
                    }
                }
                // Sets the selector row's height and top margin. It is only reached in DROPDOWN
                // mode, so the other indicator types keep the layout's own container size.
                changeContainerHeightByType(currentHeightType)
            }
        }
    }

    /**
     * Returns the first item with isSelected set, or 0 when none is flagged.
     */
    private fun getSelectedIndexFromDropDownList(): Int {
        var selectedIndex: Int
        selectedIndex = 0
        for (index in 0 until dropDownMenuItems!!.size) {
            if (dropDownMenuItems!![index].isSelected) {
                selectedIndex = index
                break
            }
        }
        return selectedIndex
    }

    /**
     * Example: LARGE gives a 48dp currency row with no top margin, and SMALL gives 28dp with 8dp.
     * The instruction container receives the same top margin.
     */
    private fun changeContainerHeightByType(heightType: CurrencyIndicatorHeightType) {
        val containerHeight: Float
        val containerTopMargin: Float
        when (heightType) {
            CurrencyIndicatorHeightType.SMALL -> {
                containerTopMargin = 8f
                containerHeight = 28f
            }

            CurrencyIndicatorHeightType.MEDIUM -> {
                containerTopMargin = 6f
                containerHeight = 32f
            }

            CurrencyIndicatorHeightType.LARGE -> {
                containerTopMargin = 0f
                containerHeight = 48f
            }
        }

        val currencyParams =
            currencyContainer!!.layoutParams as ViewGroup.MarginLayoutParams
        currencyParams.setMargins(
            0,
            DisplayUtils.dpToPx(context, containerTopMargin),
            0,
            0
        )
        currencyParams.height = DisplayUtils.dpToPx(context, containerHeight)
        currencyContainer!!.layoutParams = currencyParams

        val instructionLLParams = instructionContainer!!.layoutParams as ViewGroup.MarginLayoutParams
        instructionLLParams.topMargin = DisplayUtils.dpToPx(context, containerTopMargin)
    }

    /**
     * textSize on a TextView is in sp, while heights and gaps go through dpToPx. Prefix, amount
     * and suffix share one size and letter spacing; the gap sits on the prefix's end and the
     * suffix's start, so it always falls between currency text and amount.
     */
    private fun changeTextHeightByType(heightType: CurrencyIndicatorHeightType) {
        val textSize: Float
        val containerHeight: Float
        var textPadding: Float
        var letterSpace: Float

        when (heightType) {
            CurrencyIndicatorHeightType.SMALL -> {
                letterSpace = 0f
                textSize = 16f
                containerHeight = 24f
                textPadding = 4f
            }

            CurrencyIndicatorHeightType.MEDIUM -> {
                textSize = 22f
                containerHeight = 32f
                textPadding = 8f
                letterSpace = -0.009090909f
            }

            CurrencyIndicatorHeightType.LARGE -> {
                textSize = 40f
                containerHeight = 48f
                textPadding = 12f
                letterSpace = -0.005f
            }
        }

        currencyPrefixText!!.textSize = textSize
        currencyPrefixText!!.letterSpacing = letterSpace
        val currencyPrefixTextParams = currencyPrefixText!!.layoutParams as ViewGroup.MarginLayoutParams
        currencyPrefixTextParams.marginEnd = DisplayUtils.dpToPx(context, textPadding)
        currencyPrefixTextParams.height = DisplayUtils.dpToPx(context, containerHeight)
        currencyPrefixText!!.layoutParams = currencyPrefixTextParams

        currencyEditText!!.textSize = textSize
        currencyEditText!!.letterSpacing = letterSpace

        val currencyEditTextParams = currencyEditText!!.layoutParams
        currencyEditTextParams.height = DisplayUtils.dpToPx(context, containerHeight)
        currencyEditText!!.layoutParams = currencyEditTextParams

        currencySuffixText!!.textSize = textSize
        currencySuffixText!!.letterSpacing = letterSpace

        val currencySuffixParams = currencySuffixText!!.layoutParams as ViewGroup.MarginLayoutParams
        currencySuffixParams.marginStart = DisplayUtils.dpToPx(context, textPadding)
        currencySuffixParams.height = DisplayUtils.dpToPx(context, containerHeight)
        currencySuffixText!!.layoutParams = currencySuffixParams
    }

    /**
     * Done and Search close the keyboard and drop focus; returning true consumes the action. Other
     * actions return false, so the platform handles them. Losing focus then triggers
     * onFocusChange, which switches back to the edit icon.
     */
    private fun addKeyboardEditActionListener() {
        currencyEditText?.let { editText ->
            editText.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH,
                    EditorInfo.IME_ACTION_DONE -> {
                        KeyboardListener.forceCloseKeyboard(editText)
                        currencyEditText?.clearFocus()
                        true
                    }

                    else ->
                        false
                }
            }
        }
    }

    /**
     * Shimmer and read-only manage their own icons, so they return early. Otherwise a focused
     * field shows the clear icon and an unfocused one the edit icon.
     */
    private fun setRightIcon() {
        when (currentFieldState) {
            AmountFieldStates.SHIMMER,
            AmountFieldStates.READ_ONLY ->
                return

            else -> {
                if (currencyEditText?.hasFocus() == true) {
                    setRightIconAsClearIcon()
                } else {
                    setRightIconAsEditIcon()
                }
            }
        }
    }

    /**
     * In the edit-icon mode, tapping the icon or anywhere on the outer container focuses the
     * amount field.
     */
    private fun setRightIconAsEditIcon() {
        rightIcon!!.setImageDrawable(editIconDrawable)
        rightIcon!!.setOnClickListener {
            currencyEditText!!.requestFocus()
        }
        outerContainer?.setOnClickListener {
            currencyEditText?.requestFocus()
        }
        if (AccessibilityManager.accessibilityEnabled) {
            rightIcon!!.contentDescription = editBtnDesc
            AccessibilityManager.addAccessInfoRoleDesc(rightIcon!!, editBtnRole)
        }
    }

    /**
     * In the clear-icon mode, the icon empties the text, and the container click is removed while
     * the field is focused.
     */
    private fun setRightIconAsClearIcon() {
        rightIcon!!.setImageDrawable(clearIconDrawable)
        rightIcon!!.setOnClickListener {
            clearInputText()
        }
        outerContainer?.setOnClickListener(null)
        if (AccessibilityManager.accessibilityEnabled) {
            rightIcon!!.contentDescription = clearBtnDesc
            AccessibilityManager.addAccessInfoRoleDesc(rightIcon, clearBtnRole)
        }
    }

    /**
     * With no argument, the allowed keys are the digits, a leading minus when signed input is on,
     * and the current currency's group and decimal separators. For example, signed with "," and
     * "." gives "-0123456789,.". A non-empty argument replaces that set entirely.
     */
    fun setEditTextKeys(keys: String = "") {
        if (keys.isEmpty()) {
            val additionOperators =
                if (isSignedValueSupported) "-0123456789" else "0123456789"
            currencyEditText!!.keyListener = DigitsKeyListener.getInstance(
                additionOperators +
                        currentCurrencySet.amountValueSeparator +
                        currentCurrencySet.decimalSeparator
            )
        } else {
            currencyEditText!!.keyListener = DigitsKeyListener.getInstance(keys)
        }
    }

    val textFromAmountField: String
        get() = currencyEditText!!.text.toString()

    /**
     * Reads the default input method id from secure settings and checks it for the given
     * substring; the result is computed on every access.
     */
    val isSamsungKeyboard: Boolean
        get() = Settings.Secure.getString(context.contentResolver, "default_input_method")!!
            .contains("samsung")

    /**
     * The focused hint gets one leading space and the plain hint returns on blur. The soft
     * keyboard is shown or hidden to match, and the border is recomputed because it depends on
     * focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        super.onFocusChange(v, hasFocus)
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        if (hasFocus) {
            currencyEditText!!.hint = " $hintText"
            imm.showSoftInput(currencyEditText, InputMethodManager.SHOW_FORCED)
            setRightIconAsClearIcon()
        } else {
            currencyEditText!!.hint = hintText
            imm.hideSoftInputFromWindow(windowToken, 0)
            setRightIconAsEditIcon()
        }
        changeFieldBackground(currentFieldState)
    }

    /**
     * While focused, any edit keeps the clear icon. While unfocused, only an emptied field
     * switches back to the edit icon. The event is then passed to the external watcher.
     */
    override fun afterTextChanged(editable: Editable) {
        if (currencyEditText!!.hasFocus()) {
            setRightIconAsClearIcon()
        } else {
            if (editable.toString().isEmpty()) {
                setRightIconAsEditIcon()
            }
        }
        onTextWatcher?.afterTextChanged(editable)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        onTextWatcher?.beforeTextChanged(s, start, count, after)
    }

    /**
     * This callback is forwarded through a newly launched main-dispatcher coroutine, unlike the
     * other two, so the watcher runs after this callback returns rather than inside it.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            onTextWatcher?.onTextChanged(s, start, before, count)
        }
    }

    /**
     * Puts the cursor after the last character so further typing appends.
     */
    internal fun setTextAndSelection(text: String) {
        currencyEditText!!.setText(text)
        currencyEditText!!.setSelection(text.length)
    }

    fun setTextChangeListener(onTextChangeWatcher: OnAmountChangeWatcher) {
        onTextWatcher = onTextChangeWatcher
    }

    /**
     * Clearing also resets the filled flag; setText("") still fires the watcher callbacks above.
     */
    fun clearInputText() {
        currencyEditText!!.setText("")
        isTextFilled = false
    }

    /**
     * With the check on, asking for the current state again does nothing, so nothing is redrawn
     * and no dropdown is rebuilt. Pass false to force a full re-apply, for example after changing
     * stored data.
     */
    fun setStateWithCheck(state: AmountFieldStates, checkCurrentState: Boolean = true) {
        if (checkCurrentState) {
            if (state != currentFieldState) {
                setState(state)
            }
        } else {
            setState(state)
        }
    }

    fun getCurrentState(): AmountFieldStates = currentFieldState

    /**
     * Empty text keeps the previous success message. The spoken description is always replaced, so
     * omitting it clears any earlier one.
     */
    fun setSuccessText(text: String, successContentDesc: String = "") {
        if (text.isNotEmpty()) {
            this@CUAmountInputField.successText = text
        }
        successMessageDescription = successContentDesc
    }

    fun setSelectorBtnClickListener(onClickListener: View.OnClickListener) {
        selectorBtnClickListener = onClickListener
    }

    fun setMultipleInputSupport(isMultiKeyValuesSupported: Boolean) {
        this@CUAmountInputField.isMultiKeyValuesSupported = isMultiKeyValuesSupported
    }

    fun updateCurrencyData(data: CuAmountInputFieldCurrencyData) {
        currentCurrencySet = data
    }

    /**
     * Only stored; the key set changes on the next setEditTextKeys call, which setState makes
     * through setCurrencyType.
     */
    fun enableSignedInput(shouldEnable: Boolean) {
        this@CUAmountInputField.isSignedValueSupported = shouldEnable
    }

    /**
     * Empty text is ignored; use clearInputText to empty the field.
     */
    fun setFilledText(text: String) {
        if (text.isNotEmpty()) {
            currencyEditText!!.setText(text)
        }
    }

    /**
     * Stores configuration only; call setState afterwards to apply it. dropDownMenuItems must be
     * non-null and non-empty, because its first item becomes the current currency for every
     * indicator type. Missing button images fall back to the themed circle icon.
     */
    fun setInputFieldData(data: CuAmountInputFieldData) {
        currentHeightType = data.heightType
        currentIndicatorType = data.currencyIndicatorType
        currentInstructionVisibility = data.instructionMessageVisibility
        instructionMessageText = data.instructionText
        defaultErrorIcon = data.errorIconRes ?: -1
        defaultSuccessIcon = data.successIconRes ?: -1
        errorText = data.errorText
        successText = data.successText
        topLabelText = data.topLabelText
        currentCurrencySet = data.dropDownMenuItems!![0]
        shouldShowDecimal = data.shouldShowDecimal
        hintText = data.hintText
        dropDownMenuItems = data.dropDownMenuItems
        tBtnRightImage = data.tBtnRightImage
            ?: R.drawable.circle_icon_with_theme
        tBtnLeftImage = data.tBtnLeftImage
            ?: R.drawable.circle_icon_with_theme
        tBtnText = data.tBtnText
        setRightIconImages(
            data.editIconRes,
            data.clearIconRes,
            data.readOnlyIconRes
        )
    }

    /**
     * The edit and read-only icons are tinted with iconTintColor; the clear icon keeps its own
     * colours. A null resource leaves the earlier drawable in place, and the read-only image view
     * is refreshed either way.
     */
    fun setRightIconImages(editIcon: Int?, clearIcon: Int?, readOnlyIcon: Int?) {
        editIcon?.let {
            editIconDrawable = ContextCompat.getDrawable(context, it)
            DrawableCompat.setTint(editIconDrawable!!, iconTintColor!!)
        }

        clearIcon?.let {
            clearIconDrawable = ContextCompat.getDrawable(context, it)
        }
        readOnlyIcon?.let {
            readOnlyIconDrawable = ContextCompat.getDrawable(context, it)
            DrawableCompat.setTint(readOnlyIconDrawable!!, iconTintColor!!)
        }

        this@CUAmountInputField.readOnlyIcon!!.setImageDrawable(readOnlyIconDrawable)
    }

    fun setRightIconClickListener(onClickListener: View.OnClickListener) {
        rightIconClickListener = onClickListener
    }

    /**
     * As with setSuccessText, empty text keeps the old message but the spoken description is
     * always overwritten.
     */
    fun setErrorText(text: String, errorContentDesc: String = "") {
        if (text.isNotEmpty()) {
            this@CUAmountInputField.errorText = text
        }
        errorMessageDescription = errorContentDesc
    }

    /**
     * An empty hint keeps the stored one, but the hint is re-applied to the edit text in both
     * cases.
     */
    fun setEditTextHint(hint: String) {
        if (hint.isNotEmpty()) {
            this@CUAmountInputField.hintText = hint
        }
        currencyEditText!!.hint = this@CUAmountInputField.hintText
    }

    /**
     * The state method runs first because the steps after it read currentFieldState. The
     * background is applied last so it reflects both the new state and the current focus.
     */
    fun setState(state: AmountFieldStates) {
        when (state) {
            AmountFieldStates.DISABLED -> {
                setStateDisabled()
            }

            AmountFieldStates.SHIMMER -> {
                setStateShimmer()
            }

            AmountFieldStates.ENABLED -> {
                setStateEnabled()
            }

            AmountFieldStates.READ_ONLY -> {
                setStateReadOnly()
            }

            AmountFieldStates.ERROR -> {
                setStateError()
            }

            AmountFieldStates.SUCCESS -> {
                setStateSuccess()
            }
        }
        setRightIcon()
        setTopLabel()
        setCurrencyType()
        setEditTextHint(hintText)
        setAccessibilityImportance()
        setAccessibilityContents()
        changeFieldBackground(currentFieldState)
        addCustomShadow()
    }

    fun getSelectorBtnView(): CUTertiaryButton? = currencySelectorBtn

    /**
     * Only stored; the new height applies on the next setState.
     */
    fun setCurrencyIndicatorHeightType(heightType: CurrencyIndicatorHeightType) {
        currentHeightType = heightType
    }

    /**
     * Each argument is applied only when non-empty, so one call can update a few descriptions and
     * leave the rest. None of them can be reset to empty this way.
     */
    fun setAccessibilityContentDescriptions(
        contentDesc: String = "",
        roleDesc: String = "",
        shimmerDesc: String = "",
        editBtnDesc: String = "",
        editBtnRole: String = "",
        clearBtnDesc: String = "",
        clearBtnRole: String = "",
        readOnlyBtnDesc: String = "",
        readOnlyBtnRole: String = ""
    ) {
        if (contentDesc.isNotEmpty()) {
            this@CUAmountInputField.contentDesc = contentDesc
        }
        if (roleDesc.isNotEmpty()) {
            this@CUAmountInputField.roleDescription = roleDesc
        }
        if (shimmerDesc.isNotEmpty()) {
            this@CUAmountInputField.shimmerDesc = shimmerDesc
        }
        if (editBtnDesc.isNotEmpty()) {
            this@CUAmountInputField.editBtnDesc = editBtnDesc
        }
        if (editBtnRole.isNotEmpty()) {
            this@CUAmountInputField.editBtnRole = editBtnRole
        }
        if (clearBtnDesc.isNotEmpty()) {
            this@CUAmountInputField.clearBtnDesc = clearBtnDesc
        }
        if (clearBtnRole.isNotEmpty()) {
            this@CUAmountInputField.clearBtnRole = clearBtnRole
        }
        if (readOnlyBtnDesc.isNotEmpty()) {
            this@CUAmountInputField.readOnlyBtnDesc = readOnlyBtnDesc
        }
        if (readOnlyBtnRole.isNotEmpty()) {
            this@CUAmountInputField.readOnlyBtnRole = readOnlyBtnRole
        }
    }

    fun setAccessibilityContentDescriptionForSelector(
        selectorBtnDesc: String = "",
        selectorBtnRole: String = "",
        selectActionText: String = "",
        selectReadOutText: String = "",
        dropDownCloseBtnContentDesc: String = "",
        dropDownCloseBtnRoleDesc: String = "",
        dropDownCloseActionText: String = ""
    ) {
        if (selectorBtnDesc.isNotEmpty()) {
            this@CUAmountInputField.selectorBtnDesc = selectorBtnDesc
        }
        if (selectorBtnRole.isNotEmpty()) {
            this@CUAmountInputField.selectorBtnRole = selectorBtnRole
        }
        if (selectActionText.isNotEmpty()) {
            this@CUAmountInputField.selectActionText =
                selectActionText
        }
        if (selectReadOutText.isNotEmpty()) {
            this@CUAmountInputField.selectReadOutText =
                selectReadOutText
        }
        if (dropDownCloseBtnContentDesc.isNotEmpty()) {
            this@CUAmountInputField.dropDownCloseBtnContentDesc =
                dropDownCloseBtnContentDesc
        }
        if (dropDownCloseBtnRoleDesc.isNotEmpty()) {
            this@CUAmountInputField.dropDownCloseBtnRoleDesc =
                dropDownCloseBtnRoleDesc
        }
        if (dropDownCloseActionText.isNotEmpty()) {
            this@CUAmountInputField.dropDownCloseActionText =
                dropDownCloseActionText
        }
    }

    /**
     * The root is the one accessible node that carries the spoken summary; the containers, edit
     * text and read-only icon are hidden from screen readers. The right icon stays reachable
     * unless disabled, and the currency selector is reachable only in DROPDOWN mode.
     */
    private fun setAccessibilityImportance() {
        rootLayout!!.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        outerContainer!!.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        innerContainer!!.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        currencyEditText!!.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        rightIconContainer!!.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        readOnlyIcon!!.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        if (currentFieldState == AmountFieldStates.DISABLED) {
            rightIcon!!.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            currencySelectorBtnContainer?.importantForAccessibility =
                IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            if (currentIndicatorType == CurrencyIndicatorType.DROPDOWN) {
                rightIcon!!.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                currencySelectorBtnContainer?.importantForAccessibility =
                    IMPORTANT_FOR_ACCESSIBILITY_YES
            } else {
                rightIcon!!.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                currencySelectorBtnContainer?.importantForAccessibility =
                    IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }
    }
}
