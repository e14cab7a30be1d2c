/*
 * Wraps a WidgetAmountEditText for entering an amount and publishes what is typed as a flow of
 * amount strings. When the view is inflated from XML, onFinishInflate configures the field and
 * attaches a TextWatcher. That watcher pushes the parsed amount into a shared flow that keeps only
 * the latest value. Callers can collect it debounced through singleInputChecker or immediately
 * through singleInputErrorChecker. Changes to the formatting properties are sent to the field
 * again through applyFieldConfig.
 */
package com.renvetro.mobile.paymentkit.presentation.widgets

import accessibility.AccessibilityManager2
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.paymentkit.common.extensions.currencyDisplayName
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce

class WidgetNonRefreshLcyAmountEntry @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This value is read once, when singleInputChecker is initialised during construction, so
     * assigning it later would not change the debounce.
     */
    private var debounceTimeMs: Long = 1000L
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails for lack of space, and a new collector
     * receives the latest amount straight away.
     */
    private val inputFlow = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private lateinit var amountEditText: WidgetAmountEditText
    private var accessibilityHelper: AccessibilityManager2? = null

    init {
        val inflater =
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.kit_widget_non_refresh_amount_entry_lcy, this)

        amountEditText = findViewById(R.id.kit_widget_non_refresh_trans_amt)
        amountEditText.setHintTextColor(resources.getColor(R.color.citiGreyHint))

        attrs?.let { applyAttributes(context, it) }

    }

    /**
     * A value is emitted only after 1000 ms without a newer one. For example, typing "1", "12" and
     * "123" within a second yields only "123".
     */
    val singleInputChecker: Flow<String> = inputFlow.debounce(debounceTimeMs)

    /**
     * Every value is passed on without delay, so checks can react to each keystroke.
     */
    val singleInputErrorChecker: Flow<String> = inputFlow.asSharedFlow()

    /**
     * Each assignment sends all five settings to the field again, not just the one that changed.
     */
    var decimalCount: Int = 2
        set(value) { field = value; applyFieldConfig() }

    var decimalMarker: String = "."
        set(value) { field = value; applyFieldConfig() }
    var thousandSeparator: String = ","
        set(value) { field = value; applyFieldConfig() }

    /**
     * A null assignment is ignored and the previous currency is kept. This setter does not call
     * applyFieldConfig, so setupConfig sees the new currency only on the next change to another
     * setting.
     */
    var currency: String? = ""
        set(value) {
            value?.let {
                field = it
                amountEditText.setPrefix(it)
            }
        }

    var amountMaxLength: Int = 15
        private set

    /**
     * The public route for changing the max length, since the property's setter is private. Null
     * leaves the current limit in place.
     */
    fun setAmountMaxLength(maxLength: Int?) {
        maxLength?.let {
            amountMaxLength = it
            applyFieldConfig()
        }
    }

    private fun applyFieldConfig() {
        amountEditText.setupConfig(decimalMarker, thousandSeparator, decimalCount, amountMaxLength, currency)
    }

    private fun setupAmountEditText(editText: WidgetAmountEditText) {
        editText.apply {
            isEnabled = true
            isFocusableInTouchMode = true
            isFocusable = true
            setEnableSizeCache(false)

            setMinTextSize(12f)

            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // This emits the field's parsed amount string rather than the raw Editable.
                override fun afterTextChanged(s: Editable?) {
                    inputFlow.tryEmit(amountEditText.getAmountString())
                }
            }

            // onFinishInflate runs only when the view is inflated from XML. Later changes to
            // decimalMarker, thousandSeparator, decimalCount or amountMaxLength are passed on by
            // their setters.
            setupConfig(
                decimalMarker,
                thousandSeparator,
                decimalCount,
                amountMaxLength,
                currency
            )

            setupTextWatcher(textWatcher)
        }
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {


    }

    private fun initEditText() {
        setupAmountEditText(amountEditText)
    }


    fun clearAmount() {
        amountEditText.text?.clear()
    }

    /**
     * The getter returns the parsed amount, whereas the setter writes raw text into the field.
     */
    var amount: String?
        get() = amountEditText.getAmountString()
        set(value) {
            amountEditText.setText(value)
        }

    /**
     * The description joins the currency display name with the amount at the time of the call and
     * is not refreshed as the text changes.
     */
    fun setAccessibility(accessibilityManager: AccessibilityManager2) {
        accessibilityHelper = accessibilityManager
        amountEditText.contentDescription =
            currency.currencyDisplayName() + amountEditText.getAmountString()
    }

    /**
     * This is where the field's configuration and text watcher get attached, so emissions depend
     * on it having run.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initEditText()
    }

}
